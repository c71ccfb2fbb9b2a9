/*
 * Draws a span's characters as a pill-shaped badge, with horizontal padding on both sides. getSize
 * reports the padded width, and draw gives that same width to the rounded background. The badge's
 * colours are not taken from this span: draw copies the caller's paint, applies every
 * CharacterStyle that mSpanned holds over the same range, then fills a rounded rectangle in the
 * resulting background colour and draws the text on top.
 */
package com.brirelor.wakiex.presentation.ui.widget.spans

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.ReplacementSpan

class BadgeSpan(
        private val mSpanned: Spanned,
        private val horizontalPadding: Float
) : ReplacementSpan() {
    /**
     * A working copy is kept so styles can be applied without changing the caller's paint; it is
     * reset from that paint on every draw.
     */
    private val mWorkPaint = TextPaint()

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fmi: Paint.FontMetricsInt?): Int {
        // When metrics are requested, they are filled from the paint, and top is then raised to
        // the ascent so the line's top edge sits at the text's ascent.
        fmi?.apply {
            paint.getFontMetricsInt(this)
            top = ascent
        }
        return measureWidth(paint, text, start, end)
    }

    private fun measureWidth(paint: Paint, text: CharSequence, start: Int, end: Int): Int {
        val width = paint.measureText(text, start, end)
        // Text width and padding are truncated separately, e.g. 40.7 px of text with 8.5 px
        // padding gives 40 + 17 = 57.
        return width.toInt() + (horizontalPadding * 2).toInt()
    }

    override fun draw(
            canvas: Canvas,
            text: CharSequence?,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
    ) {
        // Get the paint object set up for this span.
        mWorkPaint.set(paint)
        // start and end refer to the drawn text, so mSpanned must hold the same characters for
        // these styles to line up.
        val otherSpans = mSpanned.getSpans(start, end, CharacterStyle::class.java)
        for (style in otherSpans!!) {
            style.updateDrawState(mWorkPaint)
        }

        // The badge fill appears only when a style has set a non-transparent background colour;
        // otherwise only the padded text is drawn.
        if (mWorkPaint.bgColor != Color.TRANSPARENT) {
            val prevColor: Int = mWorkPaint.color
            val prevStyle: Paint.Style = mWorkPaint.style
            mWorkPaint.color = mWorkPaint.bgColor
            mWorkPaint.style = Paint.Style.FILL
            val width = measureWidth(mWorkPaint, text!!, start, end)
            val rect = RectF(x, top.toFloat(), x + width, bottom.toFloat())
            // Half the line height fully rounds the ends, e.g. top 0 and bottom 40 give radius 20.
            val radius = (bottom - top) / 2f
            canvas.drawRoundRect(rect, radius, radius, mWorkPaint)
            // Restoring the foreground colour and style keeps the text from being drawn in the
            // fill colour.
            mWorkPaint.color = prevColor
            mWorkPaint.style = prevStyle
        }
        canvas.drawText(text!!, start, end, x + horizontalPadding, y.toFloat(), mWorkPaint)
    }

}
