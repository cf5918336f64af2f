/*
 * While attached, the view takes waveform captures from an android Visualizer and redraws from the
 * newest one. The capture callback only stores the array and posts an invalidate, so onDraw always
 * uses the last capture. Detaching releases the Visualizer, and a new one is made on the next
 * attach.
 */
package com.zallalor.timberx.ui.visualizer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.media.audiofx.Visualizer
import android.util.AttributeSet
import android.view.View
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * Draws the waveform of the output mix (session 0) as lines round a circle while it is attached.
 */
class CircleLineVisualizer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var visualizer: Visualizer? = null
    /**
     * The last captured waveform, replaced on each capture. It is null until the first capture,
     * and nothing is drawn until then.
     */
    private var waveform: ByteArray? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF4081")
        strokeWidth = 3f
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        visualizer = try {
            Visualizer(0).apply {
                setDataCaptureListener(object : Visualizer.OnDataCaptureListener {
                    override fun onWaveFormDataCapture(visualizer: Visualizer, bytes: ByteArray, samplingRate: Int) {
                        waveform = bytes
                        postInvalidate()
                    }

                    override fun onFftDataCapture(visualizer: Visualizer, fft: ByteArray, samplingRate: Int) {
                    }
                }, Visualizer.getMaxCaptureRate() / 2, true, false)
                // Capture starts only once the visualizer is enabled, after the listener is set.
                enabled = true
            }
        } catch (e: RuntimeException) {
            // The device refuses a visualizer without the audio permission: nothing is drawn.
            null
        }
    }

    override fun onDetachedFromWindow() {
        // Releasing frees the native visualizer, and setting null means a later attach creates a
        // fresh one.
        visualizer?.release()
        visualizer = null
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val bytes = waveform ?: return
        // The ring's radius is a third of the shorter side, and lines reach up to half the radius
        // further out.
        val radius = min(width, height) / 3f
        for (i in bytes.indices) {
            // Unsigned 8-bit samples: 128 is silence, so the line grows with the amplitude.
            val length = radius / 2 * Math.abs((bytes[i].toInt() and 0xff) - 128) / 128f
            // Samples are spread evenly by index over the full circle, starting on the positive x
            // axis and turning clockwise on screen, since y grows downward.
            val angle = 2 * Math.PI * i / bytes.size
            val cosine = cos(angle).toFloat()
            val sine = sin(angle).toFloat()
            canvas.drawLine(
                width / 2f + radius * cosine, height / 2f + radius * sine,
                width / 2f + (radius + length) * cosine, height / 2f + (radius + length) * sine, paint
            )
        }
    }
}
