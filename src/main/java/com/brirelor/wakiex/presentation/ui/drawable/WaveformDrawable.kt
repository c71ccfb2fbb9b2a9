/*
 * Draws a waveform as bottom-aligned bars in one paint color, each bar showing the largest sample
 * of its share of the array. setWaveform replaces the array and redraws; alpha is ignored, a color
 * filter goes to the paint.
 */
package com.brirelor.wakiex.presentation.ui.drawable

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import kotlin.math.max
import kotlin.math.min

class WaveformDrawable(color: Int, private val barWidth: Int, private val barPadding: Int) : Drawable() {

    private val paint = Paint()
    private var waveform: IntArray = IntArray(0)

    init {
        paint.color = color
    }

    fun setWaveform(value: IntArray) {
        waveform = value
        invalidateSelf()
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun draw(canvas: Canvas) {
        val width = bounds.width()
        val height = bounds.height()
        // As many bars as fit at barWidth plus barPadding each, but never more bars than samples,
        // so an empty array or too narrow bounds draws nothing.
        val barCount = min(waveform.size, width / (barWidth + barPadding))
        if (barCount == 0) return

        val minBarHeight = Resources.getSystem().displayMetrics.scaledDensity // 1sp
        val valuesPerBar = waveform.size.toFloat() / barCount
        var barNumber = 0
        var currentBarValue = 0
        var currentBarNum = 0
        // Example: 10 samples over 4 bars gives 2.5 per bar, so bars close after samples 3, 6, 8
        // and 10, the last by the end-of-array check.
        for (v in waveform) {
            currentBarValue = max(currentBarValue, v)
            currentBarNum++
            if (currentBarNum > (barNumber + 1) * valuesPerBar || currentBarNum == waveform.size) {
                if (barNumber < barCount) {
                    val left = barNumber * (barWidth + barPadding) + barPadding.toFloat() / 2
                    // A sample is read as a percentage of the height, raised to at least 1sp so
                    // silent parts still show.
                    val top = max(currentBarValue * height / 100f, minBarHeight)
                    canvas.drawRect(
                        left,
                        height.toFloat() - top,
                        left + barWidth,
                        height.toFloat(),
                        paint
                    )
                    barNumber++
                }
                // Reset so the next bar's max covers only its own samples.
                currentBarValue = 0
            }
        }
    }
}
