package com.zallalor.timberx.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** A horizontal bar showing the playback position over the duration. */
class MediaProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal)
