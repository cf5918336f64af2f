// Stand-in for the GIPHY UI SDK (not served; the GIPHY service can't be reached): picker settings.
package com.giphy.sdk.ui

import com.giphy.sdk.ui.themes.GPHTheme
import com.giphy.sdk.ui.themes.GridType

class GPHSettings(var gridType: GridType = GridType.waterfall, var theme: GPHTheme = GPHTheme.Automatic) {
    var showCheckeredBackground = true
}

enum class GPHContentType { gif }
