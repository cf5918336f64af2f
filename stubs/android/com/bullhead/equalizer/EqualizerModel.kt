// Stand-in for the equalizer library's model (the library is not served): the fields the app
// stores as JSON through Gson.
package com.bullhead.equalizer

import java.io.Serializable

class EqualizerModel : Serializable {
    var seekbarpos: IntArray = IntArray(5)
    var bassStrength: Short = 0
    var reverbPreset: Short = 0
}
