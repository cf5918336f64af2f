/*
 * Data-binding adapters that turn the playback numbers in MediaData into icons and text. The play
 * state, repeat mode and shuffle mode each pick a drawable, and a duration in milliseconds becomes
 * m:ss.
 */
package com.zallalor.timberx.ui.bindings

import android.media.session.PlaybackState
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.zallalor.timberx.R

// Repeat and shuffle modes as the media session numbers them.
private const val REPEAT_MODE_ONE = 1
private const val REPEAT_MODE_ALL = 2
private const val SHUFFLE_MODE_NONE = 0

@BindingAdapter("playState")
fun setPlayState(view: ImageView, state: Int) {
    // Every state except playing, including paused, stopped and buffering, shows the play icon.
    view.setImageResource(if (state == PlaybackState.STATE_PLAYING) R.drawable.ic_pause else R.drawable.ic_play)
}

@BindingAdapter("repeatMode")
fun setRepeatMode(view: ImageView, mode: Int) {
    view.setImageResource(
        when (mode) {
            REPEAT_MODE_ONE -> R.drawable.ic_repeat_one
            // Any other mode, 0 included, falls to the off icon.
            REPEAT_MODE_ALL -> R.drawable.ic_repeat_all
            else -> R.drawable.ic_repeat_off
        }
    )
}

@BindingAdapter("shuffleMode")
fun setShuffleMode(view: ImageView, mode: Int) {
    view.setImageResource(if (mode == SHUFFLE_MODE_NONE) R.drawable.ic_shuffle_off else R.drawable.ic_shuffle_on)
}

/** Shows milliseconds as m:ss. */
@BindingAdapter("duration")
fun setDuration(view: TextView, duration: Int) {
    val seconds = duration / 1000
    // For example, 125000 ms is 125 seconds, shown as 2:05. Integer division drops the leftover
    // milliseconds.
    view.text = String.format("%d:%02d", seconds / 60, seconds % 60)
}
