/*
 * Draws a blurred, tinted copy of another view inside this one. On each draw it paints the target
 * view at reduced scale into a bitmap, runs RenderScript's intrinsic blur over it a set number of
 * times, then draws the result scaled back up at the target's offset and covers it with the
 * overlay color. The RenderScript context is created with the view, destroyed on detach and
 * rebuilt on the next attach. The bitmaps and allocations are rebuilt whenever the target's size
 * changes. Until setBlurredView supplies a target, onDraw draws nothing.
 */
package com.brirelor.wakiex.presentation.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.AttributeSet
import android.view.View

import com.brirelor.android.R


class SupportBlurringView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {
    /**
     * View whose rendering is blurred; null until setBlurredView is called.
     */
    private var blurredView: View? = null

    /**
     * Target size when the buffers were last built, compared on every draw to decide whether to
     * rebuild them.
     */
    private var lastWidth: Int = 0
    private var lastHeight: Int = 0

    /**
     * inputBitmap receives the downscaled rendering and outputBitmap the blurred result that is
     * drawn; the two allocations wrap them for the blur script.
     */
    var inputBitmap: Bitmap? = null
    var outputBitmap: Bitmap? = null
    var inputCanvas: Canvas? = null
    var inputAllocation: Allocation? = null
    var outputAllocation: Allocation? = null

    private var renderScript: RenderScript = RenderScript.create(context)
    private var blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
    private val blurRadius: Float
    /**
     * Set on detach so the next attach knows the context and script can no longer be used and must
     * be recreated.
     */
    private var renderScriptDestroyed = false

    /**
     * Divisor applied to the target's size in onDraw; a value of zero makes the integer division
     * there throw ArithmeticException.
     */
    private val downsampleFactor: Int
    private val overlayColor: Int
    /**
     * Number of blur passes; zero or less skips the blur loop entirely.
     */
    private val blurIterations: Int

    init {
        val defaultRadius = resources.getInteger(R.integer.default_blur_radius)
        val defaultDownsampleFactor = resources.getInteger(R.integer.default_downsample_factor)
        val defaultOverlayColor = resources.getColor(R.color.default_overlay_color)
        val defaultBlurIterations = resources.getInteger(R.integer.default_blur_iterations)

        val attrArray = context.obtainStyledAttributes(attrs, R.styleable.SupportBlurringView)

        // Attribute indexes: 0 blur iterations, 1 blur radius, 2 downsample factor, 3 overlay color.
        blurRadius = attrArray.getInt(1, defaultRadius).toFloat()
        // The radius is applied to this script only, so onAttachedToWindow sets it again on each
        // new script.
        blurScript.setRadius(blurRadius)
        downsampleFactor = attrArray.getInt(2, defaultDownsampleFactor)
        overlayColor = attrArray.getColor(3, defaultOverlayColor)
        blurIterations = attrArray.getInt(0, defaultBlurIterations)

        attrArray.recycle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The old allocations belonged to the destroyed context, so they are dropped, and
        // inputCanvas is cleared to force onDraw to rebuild them.
        if (renderScriptDestroyed) {
            renderScript = RenderScript.create(context)
            blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
            blurScript.setRadius(blurRadius)
            inputAllocation = null
            outputAllocation = null
            inputCanvas = null
            renderScriptDestroyed = false
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Clean up the Renderscript context when we are done with it.
        renderScript.destroy()
        renderScriptDestroyed = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // With no target, not even the overlay color is drawn.
        val rv = blurredView ?: return

        val scaledWidth = rv.getWidth()
        val scaledHeight = rv.getHeight()
        val ic = inputCanvas
        val downsampleFactor = downsampleFactor

        // Buffers are rebuilt on the first draw, after a reattach (inputCanvas is cleared), or
        // when the target's size changes.
        if (ic == null || lastWidth != scaledWidth || lastHeight != scaledHeight) {
            lastWidth = scaledWidth
            lastHeight = scaledHeight

            val downScaledWidth = scaledWidth / downsampleFactor
            val downScaledHeight = scaledHeight / downsampleFactor

            // Make both the width and height a multiple of 4.
            val downScaleRoundWidth = downScaledWidth - downScaledWidth % 4 + 4
            val downScaleRoundHeight = downScaledHeight - downScaledHeight % 4 + 4

            val ob = outputBitmap
            // Both bitmaps are created together at the same size, so checking only the output
            // bitmap covers both.
            val currentBitmapDimensionsValid =
                    ob != null && ob.getWidth() == downScaleRoundWidth && ob.getHeight() == downScaleRoundHeight

            if (!currentBitmapDimensionsValid) {
                inputBitmap = Bitmap.createBitmap(
                        downScaleRoundWidth,
                        downScaleRoundHeight,
                        Bitmap.Config.ARGB_8888
                )
                if (inputBitmap == null) {
                    canvas.drawColor(overlayColor)
                    return
                }
                outputBitmap = Bitmap.createBitmap(
                        downScaleRoundWidth,
                        downScaleRoundHeight,
                        Bitmap.Config.ARGB_8888
                )
                if (outputBitmap == null) {
                    canvas.drawColor(overlayColor)
                    return
                }
            }
            inputCanvas = Canvas(inputBitmap!!)
            // This scale lets the target draw at full size while landing in the small bitmap; with
            // factor 8, 1000 px maps to 125.
            inputCanvas!!.scale(1f / downsampleFactor, 1f / downsampleFactor)
            // Old allocations are destroyed before they are replaced.
            inputAllocation?.destroy()
            outputAllocation?.destroy()
            inputAllocation = Allocation.createFromBitmap(
                    renderScript!!,
                    inputBitmap!!,
                    Allocation.MipmapControl.MIPMAP_NONE,
                    Allocation.USAGE_SCRIPT
            )
            outputAllocation = Allocation.createTyped(renderScript!!, inputAllocation!!.type)
        }

        // Copy the visible background to a bitmap.
        val bg = rv.background
        // The bitmap is refilled each frame, with the target's plain background color or else
        // transparent, so pixels from the previous frame do not remain under the new drawing.
        if (bg != null && rv.background is ColorDrawable) {
            inputBitmap!!.eraseColor((rv.background as ColorDrawable).color)
        } else {
            inputBitmap!!.eraseColor(Color.TRANSPARENT)
        }
        rv.draw(inputCanvas!!)

        // Perform blur N times;
        for (i in 0 until blurIterations) {
            // Copy the downscaled rasterization, or the previous pass's result, to the inputAllocation.
            inputAllocation!!.copyFrom(if (i == 0) inputBitmap else outputBitmap)
            // Use inputAllocation to get the blurred result in outputAllocation.
            blurScript.setInput(inputAllocation)
            // After the first pass, each pass blurs the previous output again, so the blur builds
            // up with each iteration.
            blurScript.forEach(outputAllocation)

            // Copy the output to the blurred bitmap
            outputAllocation!!.copyTo(outputBitmap)
        }

        canvas.save()
        // Offset by the difference between the two views' positions, so the blurred image lines up
        // with the target.
        canvas.translate(
                rv.x - this.x,
                rv.y - this.y
        )
        // Scaled back up, a 128-px bitmap at factor 8 covers 1024 px, slightly beyond a 1000-px
        // target.
        canvas.scale(downsampleFactor.toFloat(), downsampleFactor.toFloat())

        canvas.drawBitmap(outputBitmap!!, 0f, 0f, null)
        canvas.restore()

        // The overlay is drawn last across the whole canvas, tinting the blurred image.
        canvas.drawColor(overlayColor)
    }

    /**
     * Does not call invalidate; the new target appears on the next draw.
     */
    fun setBlurredView(blurredView: View) {
        this.blurredView = blurredView
    }
}
