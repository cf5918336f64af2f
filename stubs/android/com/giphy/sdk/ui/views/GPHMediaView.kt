// Stand-in for the GIPHY UI SDK's media view (not served; the GIPHY service can't be reached):
// shows the media it is given as a plain placeholder, a solid colour named by the media.
package com.giphy.sdk.ui.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.giphy.sdk.core.models.Media

class GPHMediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    var media: Media? = null
        private set

    fun setMedia(media: Media?) {
        this.media = media
        contentDescription = media?.title
        setBackgroundColor(if (media == null) Color.TRANSPARENT else Color.HSVToColor(floatArrayOf((media.id.hashCode() and 0xffff) % 360f, 0.6f, 0.9f)))
    }
}
