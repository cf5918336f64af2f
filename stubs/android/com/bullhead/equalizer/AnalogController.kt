// Stand-in for the equalizer library's knob (the library is not served): a round knob with its
// label under it. Dragging round the centre sets progress 0..19 and reports it to the listener.
package com.bullhead.equalizer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class AnalogController @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var label: String = ""
    var progress: Int = 0
        set(value) {
            field = value.coerceIn(0, MAX)
            invalidate()
        }
    private var listener: ((Int) -> Unit)? = null
    private val knobPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY }
    private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF4081"); strokeWidth = 6f }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        textAlign = Paint.Align.CENTER
        textSize = 14 * resources.displayMetrics.scaledDensity
    }

    fun setOnProgressChangedListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val radius = min(width.toFloat(), height - textPaint.textSize * 2) / 2f - 4
        val cy = radius + 4
        canvas.drawCircle(cx, cy, radius, knobPaint)
        // The knob turns through 270 degrees, from the lower left (progress 0) to the lower right.
        val angle = Math.toRadians(135.0 + progress * 270.0 / MAX)
        canvas.drawLine(cx, cy, cx + (radius * cos(angle)).toFloat(), cy + (radius * sin(angle)).toFloat(), markPaint)
        canvas.drawText(label, cx, cy + radius + textPaint.textSize * 1.5f, textPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
            val radius = min(width.toFloat(), height - textPaint.textSize * 2) / 2f - 4
            val degrees = Math.toDegrees(atan2((event.y - radius - 4).toDouble(), (event.x - width / 2f).toDouble()))
            val turned = (degrees - 135 + 720) % 360
            if (turned <= 270) {
                val newProgress = (turned * MAX / 270).toInt()
                if (newProgress != progress) {
                    progress = newProgress
                    listener?.invoke(progress)
                }
            }
        }
        return true
    }

    companion object {
        private const val MAX = 19
    }
}
