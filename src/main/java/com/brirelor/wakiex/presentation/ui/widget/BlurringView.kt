/*
 * Shows a blurred, tinted copy of another view: on each draw it renders that view into a
 * downsampled bitmap, blurs it with RenderScript's ScriptIntrinsicBlur, scales the result back up
 * at that view's position and paints the overlay colour over it. setBlurredView must be called
 * before anything is drawn. The RenderScript context is destroyed on detach and rebuilt on
 * reattach, and clearing bitmapCanvas then makes onDraw recreate the allocations against the new
 * context. The blur refreshes only when this view redraws, so changes in the blurred view show
 * after this view is invalidated.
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


class BlurringView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var renderScript: RenderScript = RenderScript.create(context)
    private var blurScript: ScriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
    /**
     * Kept so a script rebuilt after reattach gets the same radius.
     */
    private var blurRadius: Float = 0f
    private var renderScriptDestroyed = false
    private var lastWidth: Int = 0
    private var lastHeight: Int = 0

    private val downsampleFactor: Int
    private val overlayColor: Int

    private var blurredView: View? = null

    private var inputBitmap: Bitmap? = null
    private var outputBitmap: Bitmap? = null
    private var bitmapCanvas: Canvas? = null

    private var inputAllocation: Allocation? = null
    private var outputAllocation: Allocation? = null

    init {
        val defaultBlurRadius = resources.getInteger(R.integer.default_blur_radius)
        val defaultDownsampleFactor = resources.getInteger(R.integer.default_downsample_factor)
        val defaultOverlayColor = resources.getColor(R.color.default_overlay_color)

        val a = context.obtainStyledAttributes(attrs, R.styleable.BlurringView)
        // Attributes are read by their position in the BlurringView styleable, falling back to
        // resource defaults.
        blurRadius = a.getInt(0, defaultBlurRadius).toFloat()
        blurScript.setRadius(blurRadius)
        downsampleFactor = a.getInt(1, defaultDownsampleFactor)
        overlayColor = a.getColor(2, defaultOverlayColor)
        a.recycle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (renderScriptDestroyed) {
            renderScript = RenderScript.create(context)
            blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
            blurScript.setRadius(blurRadius)
            bitmapCanvas = null
            renderScriptDestroyed = false
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        renderScript.destroy()
        renderScriptDestroyed = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Without a target nothing is drawn, not even the overlay.
        blurredView ?: return

        val width = blurredView!!.width
        val height = blurredView!!.height

        // Rebuilds the canvas and allocations on the first draw, after a reattach, or when the
        // target's size changes.
        if (bitmapCanvas == null || lastWidth != width || lastHeight != height) {
            lastWidth = width
            lastHeight = height
            val scaledWidth = width / downsampleFactor
            val scaledHeight = height / downsampleFactor
            // Round the scaled size up to a multiple of 4
            val scaledWidth4 = scaledWidth - scaledWidth % 4 + 4
            val scaledHeight4 = scaledHeight - scaledHeight % 4 + 4
            // The bitmaps are kept when the padded size is unchanged.
            if (outputBitmap == null
                    || outputBitmap!!.width != scaledWidth4
                    || outputBitmap!!.height != scaledHeight4) {
                inputBitmap = Bitmap.createBitmap(scaledWidth4, scaledHeight4, Bitmap.Config.ARGB_8888)
                outputBitmap = Bitmap.createBitmap(scaledWidth4, scaledHeight4, Bitmap.Config.ARGB_8888)
                if (inputBitmap == null || outputBitmap == null) {
                    canvas.drawColor(overlayColor)
                    return
                }
            }
            bitmapCanvas = Canvas(inputBitmap!!)
            // Scaling down lets the target draw at full size into the small bitmap.
            bitmapCanvas!!.scale(1f / downsampleFactor, 1f / downsampleFactor)
            // The old allocations are freed before new ones take their place.
            inputAllocation?.destroy()
            outputAllocation?.destroy()
            inputAllocation = Allocation.createFromBitmap(renderScript, inputBitmap!!, Allocation.MipmapControl.MIPMAP_NONE, 1)
            outputAllocation = Allocation.createTyped(renderScript, inputAllocation!!.type)
        }

        val background = blurredView!!.background
        // The target's background is copied only when it is a plain colour; otherwise the bitmap
        // starts transparent.
        if (background is ColorDrawable) {
            inputBitmap!!.eraseColor((background as ColorDrawable).color)
        } else {
            inputBitmap!!.eraseColor(Color.TRANSPARENT)
        }
        blurredView!!.draw(bitmapCanvas!!)

        inputAllocation!!.copyFrom(inputBitmap)
        blurScript.setInput(inputAllocation!!)
        blurScript.forEach(outputAllocation)
        outputAllocation!!.copyTo(outputBitmap)

        canvas.save()
        // x and y are relative to each view's parent, so this lines the blur up with the target
        // when both share a parent.
        canvas.translate(blurredView!!.x - x, blurredView!!.y - y)
        canvas.scale(downsampleFactor.toFloat(), downsampleFactor.toFloat())
        canvas.drawBitmap(outputBitmap!!, 0f, 0f, null)
        canvas.restore()

        // The tint covers the whole of this view, above the blur.
        canvas.drawColor(overlayColor)
    }

    fun setBlurredView(v: View) {
        blurredView = v
    }
}
