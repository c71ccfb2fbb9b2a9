/*
 * Draws a splash screen: a background image, a clock-like dial of two rings, twelve spokes and
 * twelve small two-tone marks, and a foreground image on top, all sized to the drawable's bounds.
 * onBoundsChange must run with non-empty bounds before draw has anything to paint, because it
 * decodes both images cropped to the bounds' aspect ratio and sets every dial size from them. The
 * dial turns by sweepAngle, which start drives through an inflated ObjectAnimator aimed at this
 * drawable. One Paint is shared by every drawing step, so each step sets its own style, colour and
 * width first.
 */
package com.brirelor.wakiex.presentation.ui.drawable

import android.animation.AnimatorInflater
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.util.Log

import androidx.core.graphics.component1
import androidx.core.graphics.component2
import androidx.core.graphics.component3
import androidx.core.graphics.component4

import com.brirelor.android.R

import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

class SplashDrawable(context: Context) : Drawable(), Animatable {
    private val appContext: Context = context.applicationContext
    private val primaryColor = context.resources.getColor(R.color.mill_color)
    private val darkColor = context.resources.getColor(R.color.mill_color_dark)

    /**
     * Both bitmaps are replaced on every non-empty bounds change and stay null until the first
     * one.
     */
    var backgroundBitmap: Bitmap? = null
        private set
    var foregroundBitmap: Bitmap? = null
        private set

    private val boundsRect = RectF()
    private val circleRect = RectF()
    private val dotRect = RectF()

    private var ringStrokeWidth = 0f
    private var dotStrokeWidth = 0f
    private var innerRadius = 0f
    private var outerRadius = 0f
    private var dotWidth = 0f
    private var dotHeight = 0f

    /**
     * Degrees added to every spoke and mark angle; setting it invalidates, so each new value
     * redraws the dial rotated by that much.
     */
    var sweepAngle = 0f
        set(value) {
            field = value
            invalidateSelf()
        }

    private val paint = Paint().also { it.isAntiAlias = true }
    private var animator: ObjectAnimator? = null

    override fun onBoundsChange(bounds: Rect) {
        bounds.let {
            // Zero-size bounds keep the previous bitmaps and geometry untouched.
            if (it.width() == 0 || it.height() == 0) return

            boundsRect.set(it)
            backgroundBitmap = decodeScaledBitmap(R.drawable.bg_background)
            foregroundBitmap = decodeScaledBitmap(R.drawable.bg_foreground)

            // All sizes are proportions of the larger side of the bounds
            val wHeight = max(it.width(), it.height()).toFloat()
            // Example with 1080x1920 bounds: the larger side is 1920, so the dial box is 600
            // square with its left at 540 - 790 = -250 and its top at 960 + 427 = 1387, partly
            // outside the bounds.
            val circleWidth = wHeight * 0.3125f
            val circleHeight = wHeight * 0.3125f
            val centerX = (it.centerX() - wHeight * 0.41145834f)
            val centerY = (it.centerY() + wHeight * 0.22239584f)
            circleRect.set(centerX, centerY, centerX + circleWidth, centerY + circleHeight)

            // Only the size matters here, 58 tall and 42 wide for a 1920 side; draw moves this
            // rect for each mark but keeps its width and height.
            dotRect.set(0f, 0f, wHeight * 0.030208332f * 0.7241379f, wHeight * 0.030208332f)

            ringStrokeWidth = wHeight * 0.008854167f
            // Half the stroke is taken off so the stroke's outer edge lands on the proportion: for
            // 1920, 275 - 8.5 = 266.5 with a 17 wide ring, and the inner ring gives 163 - 4 = 159.
            outerRadius = wHeight * 0.14322917f - ringStrokeWidth / 2
            dotStrokeWidth = wHeight * 0.004166667f
            innerRadius = wHeight * 0.084895834f - dotStrokeWidth / 2
            dotHeight = dotStrokeWidth
            // For 1920 the mark's outline is 8 thick and 24 - 8 = 16 wide.
            dotWidth = wHeight * 0.0125f - dotHeight
        }
    }

    override fun draw(canvas: Canvas) {
        // Layers go background, dial, foreground, so the foreground image covers the dial wherever
        // it is opaque.
        backgroundBitmap?.let {
            drawScaledBitmap(canvas, it, paint)
        }

        val (left, top, right, bottom) = boundsRect

        // The whole dial is skipped when its box lies entirely outside the bounds.
        if (circleRect.intersects(left, top, right, bottom)) {
            paint.style = Paint.Style.STROKE
            paint.color = primaryColor
            paint.strokeWidth = ringStrokeWidth
            canvas.drawCircle(circleRect.centerX(), circleRect.centerY(), outerRadius, paint)
            canvas.drawCircle(circleRect.centerX(), circleRect.centerY(), innerRadius, paint)

            // Spokes and marks reach the middle of the mark's stroke, just past the outer ring.
            val radius = outerRadius + dotHeight / 2
            for (i in 0 until 12) {
                // Spokes are 30 degrees apart; each mark sits 15 degrees further on, halfway
                // between two spokes.
                val baseAngle = i * 30f
                paint.style = Paint.Style.FILL
                paint.color = primaryColor
                paint.strokeWidth = dotStrokeWidth
                canvas.drawLine(
                        circleRect.centerX(),
                        circleRect.centerY(),
                        circleRect.centerX() + radius * cos(Math.toRadians((baseAngle + sweepAngle).toDouble())).toFloat(),
                        circleRect.centerY() + radius * sin(Math.toRadians((baseAngle + sweepAngle).toDouble())).toFloat(),
                        paint
                )

                val dotCenterX = circleRect.centerX() + radius * cos(Math.toRadians((baseAngle + 15f + sweepAngle).toDouble())).toFloat()
                // The mark's top edge is centred on the point on the circle, so the mark hangs
                // below that point at every angle.
                val dotX = dotCenterX - dotRect.width() / 2
                val dotY = circleRect.centerY() + radius * sin(Math.toRadians((baseAngle + 15f + sweepAngle).toDouble())).toFloat()
                dotRect.set(dotX, dotY, dotX + dotRect.width(), dotY + dotRect.height())

                // Marks outside the bounds are skipped one by one.
                if (dotRect.intersects(left, top, right, bottom)) {
                    paint.style = Paint.Style.STROKE
                    paint.color = darkColor
                    paint.strokeWidth = dotHeight
                    // A pill-shaped outline, inset by half its stroke so it stays inside dotRect.
                    canvas.drawRoundRect(
                            dotRect.centerX() - dotWidth / 2,
                            dotRect.top + dotHeight / 2,
                            dotRect.centerX() + dotWidth / 2,
                            dotRect.bottom - dotHeight / 2,
                            dotWidth / 2,
                            dotWidth / 2,
                            paint
                    )

                    paint.style = Paint.Style.FILL
                    // A circle as wide as dotRect sits at its bottom: the wedge from 90 to 180
                    // degrees, the lower left quarter, is filled dark and the wedge from 0 to 90,
                    // the lower right quarter, in the primary colour.
                    canvas.drawArc(dotRect.left, dotRect.bottom - dotRect.width(), dotRect.right, dotRect.bottom, 90f, 90f, true, paint)
                    paint.color = primaryColor
                    canvas.drawArc(dotRect.left, dotRect.bottom - dotRect.width(), dotRect.right, dotRect.bottom, 0f, 90f, true, paint)
                }
            }
        }

        foregroundBitmap?.let {
            drawScaledBitmap(canvas, it, paint)
        }

        // Leaves the shared paint in a known fill state for the next draw.
        paint.style = Paint.Style.FILL
        paint.color = Color.BLACK
    }

    private fun drawScaledBitmap(canvas: Canvas, bitmap: Bitmap, paint: Paint) {
        val matrix = Matrix()
        // X and Y scale separately, stretching the bitmap to exactly the bounds' size; since the
        // decoded region already has the bounds' aspect ratio, the two factors come out nearly
        // equal.
        matrix.setScale(bounds.width().toFloat() / bitmap.width, bounds.height().toFloat() / bitmap.height)
        canvas.drawBitmap(bitmap, matrix, paint)
    }

    private fun decodeScaledBitmap(resId: Int): Bitmap {
        val start = SystemClock.elapsedRealtime()
        val options = BitmapFactory.Options()
        // This first pass reads only the image size, without pixels.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeResource(appContext.resources, resId, options)
        // Crop the centre of the image to the aspect ratio of the bounds
        val targetRect = if (options.outWidth.toFloat() / options.outHeight < bounds.width().toFloat() / bounds.height()) {
            val height = options.outWidth.toFloat() * bounds.height() / bounds.width()
            val top = (options.outHeight - height) / 2
            Rect(0, top.toInt(), options.outWidth, (top + height).toInt())
        } else {
            val width = options.outHeight.toFloat() * bounds.width() / bounds.height()
            val left = (options.outWidth - width) / 2
            Rect(left.toInt(), 0, (left + width).toInt(), options.outHeight)
        }

        val byteArray = appContext.resources.openRawResource(resId)
        // The non-null assertion throws if the resource stream cannot be opened as a region
        // decoder.
        val decoder = BitmapRegionDecoder.newInstance(byteArray, false)!!
        // The same options are reused, now asking for pixels.
        options.inJustDecodeBounds = false
        val bitmap= decoder.decodeRegion(targetRect, options)
        // The decoder and the stream are released once the region is decoded; the returned bitmap
        // goes to the caller.
        decoder.recycle()
        byteArray.close()
        Log.e("Performance", "Decode bitmap: ${SystemClock.elapsedRealtime() - start}")
        return bitmap
    }

    /**
     * Frees both bitmaps; the drawable must not draw after this.
     */
    fun recycleBitmaps() {
        backgroundBitmap?.recycle()
        foregroundBitmap?.recycle()
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // The paint is shared, so the filter applies to both images and the dial.
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun start() {
        // Cancels any running animator first, so two never run against this drawable at once.
        stop()

        val a = AnimatorInflater.loadAnimator(appContext, R.animator.mill_animator) as ObjectAnimator
        a.setTarget(this)
        a.start()
        animator = a
    }

    /**
     * False before the first start and after stop, since cancel ends the run while the reference
     * is kept.
     */
    override fun isRunning(): Boolean = animator?.isRunning ?: false

    override fun stop() {
        animator?.cancel()
    }
}
