package com.zallalor.timberx.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import com.zallalor.timberx.models.MediaData

/** A horizontal bar showing the playback position over the duration. */
class MediaProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal)

/** Sets a bar to the song's position over its duration. */
fun ProgressBar.showPosition(song: MediaData) {
    max = song.duration ?: 0
    progress = song.position ?: 0
}
