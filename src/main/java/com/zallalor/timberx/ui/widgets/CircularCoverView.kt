/*
 * Clips drawing to a circle centred in the view whose radius is half the shorter side, so a
 * non-square view leaves its corners empty. The path is rebuilt on each draw to follow size
 * changes, and save and restore keep the clip from outlasting super.onDraw.
 */
package com.zallalor.timberx.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.min

/** An image view that crops its image to a circle. */
class CircularCoverView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    private val circle = Path()

    override fun onDraw(canvas: Canvas) {
        circle.reset()
        circle.addCircle(width / 2f, height / 2f, min(width, height) / 2f, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(circle)
        super.onDraw(canvas)
        canvas.restore()
    }
}
