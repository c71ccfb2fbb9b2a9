/*
 * Produces Fresco postprocessors that turn a downloaded photo into a blurred profile background.
 * The inner postprocessor's process first scales the image toward 480 pixels high, then blurs that
 * same bitmap three times with RenderScript. scaleBitmap and blurBitmap each return a new
 * CloseableReference and close the one they own, so ownership passes along the chain and process
 * hands the last reference to the pipeline.
 */
package com.brirelor.wakiex.presentation.foundation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.os.SystemClock
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

import com.facebook.cache.common.CacheKey
import com.facebook.cache.common.SimpleCacheKey
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory
import com.facebook.imagepipeline.request.BasePostprocessor

import timber.log.Timber

class ProfilePhotoHelper(private val context: Context,
                         width: Int,
                         height: Int
) {

    companion object

    private inner class UserProfileBackgroundPostProcessorImpl(private val url: String) : BasePostprocessor() {

        override fun process(sourceBitmap: Bitmap, bitmapFactory: PlatformBitmapFactory): CloseableReference<Bitmap> {
            try {
                // The scale aims at a height of 480: a 1920x960 photo gets 0.5 and becomes
                // 960x480, and a 300x240 photo gets 2.0 and becomes 600x480; toInt later truncates
                // any fraction.
                val scale = 480F / sourceBitmap.height

                var time = SystemClock.elapsedRealtime()
                var sourceReference: CloseableReference<Bitmap>? = scaleBitmap(sourceBitmap, bitmapFactory, scale)
                Timber.e("crop & scale: ${SystemClock.elapsedRealtime() - time}")
                time = SystemClock.elapsedRealtime()
                // Three blur passes, since a single pass is limited in radius
                if (sourceReference != null) sourceReference = blurBitmap(sourceReference)
                if (sourceReference != null) sourceReference = blurBitmap(sourceReference)
                if (sourceReference != null) sourceReference = blurBitmap(sourceReference)
                Timber.e("blur: ${SystemClock.elapsedRealtime() - time}")

                return sourceReference!!
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
                throw RuntimeException(e)
            }
        }

        override fun getPostprocessorCacheKey(): CacheKey {
            return SimpleCacheKey("profile_background-${url.hashCode()}")
        }

        override fun getName(): String {
            return "profile_background"
        }
    }

    private fun scaleBitmap(sourceBitmap: Bitmap, bitmapFactory: PlatformBitmapFactory, scale: Float): CloseableReference<Bitmap>? {
        val sourceWidth = sourceBitmap.width
        val sourceHeight = sourceBitmap.height

        val scaledWidth = (sourceWidth * scale).toInt()
        val scaledHeight = (sourceHeight * scale).toInt()
        val targetReference = bitmapFactory.createBitmap(scaledWidth, scaledHeight)
        try {
            val targetBitmap = targetReference.get()
            val canvas = Canvas(targetBitmap)

            val scaleMatrix = Matrix()
            scaleMatrix.setScale(scale, scale)
            val paint = Paint()
            paint.isAntiAlias = true

            canvas.drawBitmap(sourceBitmap, scaleMatrix, paint)

            // The caller receives the clone, and the finally block then closes the local
            // reference, so only the clone keeps the bitmap alive.
            return CloseableReference.cloneOrNull(targetReference)
        } finally {
            CloseableReference.closeSafely(targetReference)
        }
    }

    private fun blurBitmap(sourceReference: CloseableReference<Bitmap>): CloseableReference<Bitmap>? {
        try {
            val bitmap = sourceReference.get()
            // The blur reads from an allocation built on bitmapCopy and writes into one built on
            // the original bitmap, so the input and output are separate.
            val bitmapCopy = Bitmap.createBitmap(bitmap)

            val rs = RenderScript.create(context)
            val blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            val tmpIn = Allocation.createFromBitmap(rs, bitmapCopy)
            val tmpOut = Allocation.createFromBitmap(rs, bitmap)

            // 20 lies within the 0 to 25 range that ScriptIntrinsicBlur accepts.
            blur.setRadius(20F)
            blur.setInput(tmpIn)
            blur.forEach(tmpOut)

            // copyTo puts the blurred pixels back into the bitmap held by sourceReference, so each
            // pass works in place and the next pass starts from this result. A new RenderScript
            // context is created on every pass, and each one is destroyed here with its objects.
            tmpOut.copyTo(bitmap)
            tmpIn.destroy()
            tmpOut.destroy()
            blur.destroy()
            rs.destroy()
            bitmapCopy.recycle()

            // This follows the same ownership rule as scaleBitmap: the passed reference is closed
            // here and a clone returned, so callers must replace their reference with the result,
            // as process does.
            return CloseableReference.cloneOrNull(sourceReference)
        } finally {
            CloseableReference.closeSafely(sourceReference)
        }
    }

    /**
     * Each call creates a new postprocessor bound to the given URL, whose hash forms its cache
     * key.
     */
    fun getPostprocessor(url: String): BasePostprocessor = UserProfileBackgroundPostProcessorImpl(url)

}
