/*
 * Sizes a chat photo view from the image's dimensions and loads the photo through Fresco with
 * postprocessors that cut the picture into the shape of a chat bubble. setPhoto computes the size,
 * stores it in viewWidth and viewHeight and updates the layout params before building the
 * controller. Both postprocessors read those shared fields when Fresco runs them, so the size must
 * be set before the load starts. When the photo is not already cached, a low-res request yields a
 * blurred, masked preview, and a listener hides the progress drawable once the final image is set.
 * The private helpers resize, blur, pad and mask bitmaps for the two postprocessors.
 */
package com.brirelor.wakiex.presentation.foundation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.facebook.cache.common.CacheKey
import com.facebook.cache.common.SimpleCacheKey
import com.facebook.common.references.CloseableReference
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory
import com.facebook.imagepipeline.core.NativeCodeSetup
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.nativecode.Bitmaps
import com.facebook.imagepipeline.request.BasePostprocessor
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.brirelor.android.R
import com.brirelor.wakiex.domain.foundation.fastLazy
import com.brirelor.wakiex.domain.model.attachment.ImageContent
import com.brirelor.wakiex.presentation.ui.drawable.ContentLoaderDrawable
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlin.math.max

/**
 * context supplies resources and the RenderScript context, maxPossibleViewWidth caps the view
 * width and is part of the preview cache key, and isOwnBubble picks which bubble drawable becomes
 * the mask.
 */
class ChatPhotoUtils(
        private val context: Context,
        internal val maxPossibleViewWidth: Int,
        private val isOwnBubble: Boolean
) {

    /**
     * Size from the most recent setPhoto, zero until then; every postprocessor call allocates its
     * bitmaps at this size, so a process run after a later setPhoto uses the newer size.
     */
    internal var viewWidth: Int = 0
    internal var viewHeight: Int = 0

    /**
     * Pixel sizes from resources: maxViewHeight caps the height during scaling, and the two
     * minimums are floors applied after scaling.
     */
    internal val maxViewHeight = context.resources.getDimensionPixelSize(R.dimen.chat_photo_max_height)
    internal val minViewWidth = context.resources.getDimensionPixelSize(R.dimen.chat_photo_min_width)
    internal val minViewHeight = context.resources.getDimensionPixelSize(R.dimen.chat_photo_min_height)

    /**
     * Bubble shape that both postprocessors rasterise into an alpha mask; the !! throws if the
     * resource resolves to null.
     */
    private val bubbleDrawable: Drawable = ResourcesCompat.getDrawable(
            context.resources,
            if (isOwnBubble) R.drawable.bg_chat_bubble_own else R.drawable.bg_chat_bubble_other,
            null
    )!!

    /**
     * Created on first use, then one instance per object is shared by every request this object
     * builds.
     */
    internal val previewPhotoPostprocessor by fastLazy { ChatPhotoPostProcessor() }
    internal val lowResPhotoPostprocessor by fastLazy { ChatLowResPhotoPostProcessor() }

    /**
     * Read only to build the preview postprocessor's cache key.
     */
    private val isRtl = context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    fun setPhoto(photoView: SimpleDraweeView, progressDrawable: ContentLoaderDrawable, photo: ImageContent) {
        val sizes = calculateViewSize(photo.width, photo.height, maxPossibleViewWidth)
        viewWidth = sizes.first
        viewHeight = sizes.second

        setViewSize(photoView, viewWidth, viewHeight)
        loadPhoto(photoView, progressDrawable, photo)
    }

    /**
     * Example with maxWidth 600 and maxViewHeight 400: a 4000x3000 image is first scaled by
     * 1280/4000 = 0.32 to 1280x960; its ratio 1.33 is not above 600/400 = 1.5, so the height
     * branch scales by 400/960 to 533x400, and the minimums are then applied.
     */
    private fun calculateViewSize(imageWidth: Int, imageHeight: Int, maxWidth: Int): Pair<Int, Int> {
        var width = imageWidth
        var height = imageHeight

        // Downscale oversized images so that the longer side fits the limit
        if (width > MAX_IMAGE_SIZE_PX || height > MAX_IMAGE_SIZE_PX) {
            val scale = MAX_IMAGE_SIZE_PX / max(width, height).toFloat()
            width = (width * scale).toInt()
            height = (height * scale).toInt()
        }

        val viewWidth: Int
        val viewHeight: Int

        // If the image is relatively wider than the maxWidth by maxViewHeight box, width is the
        // limiting side; otherwise height is. Images already inside the box keep their size.
        if (width.toFloat() / height > maxWidth.toFloat() / maxViewHeight) {
            if (width > maxWidth) {
                val ratio = maxWidth.toFloat() / width
                viewWidth = maxWidth
                viewHeight = (height * ratio).toInt()
            } else {
                viewWidth = width
                viewHeight = height
            }
        } else {
            if (height > maxViewHeight) {
                val ratio = maxViewHeight.toFloat() / height
                viewWidth = (width * ratio).toInt()
                viewHeight = maxViewHeight
            } else {
                viewWidth = width
                viewHeight = height
            }
        }

        // Each floor is applied on its own, so a very narrow or very short image can end up with a
        // different aspect ratio than the source.
        return Pair(max(viewWidth, minViewWidth), max(viewHeight, minViewHeight))
    }

    private fun setViewSize(view: SimpleDraweeView, width: Int, height: Int) {
        // Mutates the existing params (which must be non-null) and assigns them back, so the view
        // requests a new layout with the size.
        view.layoutParams = view.layoutParams.apply {
            this.width = width
            this.height = height
        }
    }

    private fun loadPhoto(view: SimpleDraweeView, drawable: ContentLoaderDrawable, content: ImageContent) {
        // A local photo, or a full-size URL already in Fresco's bitmap memory cache, counts as
        // cached, and then no progress is shown.
        val cached = checkIfImageInCache(content)
        drawable.reset()
        drawable.visible = !cached
        val controllerBuilder = Fresco.newDraweeControllerBuilder()
                .setImageRequest(buildPreviewImageRequest(content))
                .setOldController(view.controller)
        if (!cached) {
            // The blurred low-res preview and the hide-on-final-image listener are only attached
            // when the photo has to be fetched.
            controllerBuilder.setLowResImageRequest(buildLowResImageRequest(content))
            controllerBuilder.setControllerListener(object : BaseControllerListener<ImageInfo>() {
                override fun onFinalImageSet(id: String?, info: ImageInfo?, animatable: Animatable?) {
                    super.onFinalImageSet(id, info, animatable)
                    drawable.visible = false
                }
            })
        }
        view.controller = controllerBuilder.build()
    }

    private fun buildLowResImageRequest(content: ImageContent): ImageRequest {
        // Low-res URL paired with the blurring postprocessor.
        return ImageRequestBuilder.newBuilderWithSource(Uri.parse(content.getLowResUrl()))
                .setPostprocessor(lowResPhotoPostprocessor)
                .build()
    }

    private fun buildPreviewImageRequest(content: ImageContent): ImageRequest {
        // Full-size URL paired with the bubble-masking postprocessor; the same URL is the one
        // checked in the memory cache.
        return ImageRequestBuilder.newBuilderWithSource(Uri.parse(content.getFullsizeUrl()))
                .setPostprocessor(previewPhotoPostprocessor)
                .build()
    }

    private fun checkIfImageInCache(content: ImageContent): Boolean {
        return content.isLocalPhoto() || Fresco.getImagePipeline().isInBitmapMemoryCache(Uri.parse(content.getFullsizeUrl()))
    }

    /**
     * Stretches source to fill dest exactly, with independent x and y factors, so aspect ratio is
     * not kept: 100x50 into 200x200 scales by 2 and 4.
     */
    private fun resizeBitmap(dest: Bitmap, source: Bitmap) {
        val matrix = Matrix().apply {
            setScale(dest.width.toFloat() / source.width, dest.height.toFloat() / source.height)
        }
        Paint().apply {
            isAntiAlias = true
        }
        val canvas = Canvas(dest)
        canvas.drawBitmap(source, matrix, Paint())
    }

    /**
     * Blurs the bitmap in place with two radius-10 passes. After pass 0 the allocations swap, so
     * pass 1 blurs the first result back into the allocation made first, which is then copied to
     * the bitmap. The RenderScript context is destroyed even if a step throws.
     */
    private fun blurBitmap(bitmap: Bitmap) {
        var rs: RenderScript? = null

        try {
            rs = RenderScript.create(context.applicationContext)

            val rsScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            rsScript.setRadius(10f)
            var input = Allocation.createFromBitmap(rs, bitmap)
            var output = Allocation.createFromBitmap(rs, bitmap)
            repeat(2) {
                rsScript.setInput(input)
                rsScript.forEach(output)

                if (it != 1) {
                    val temp = output
                    output = input
                    input = temp
                }
            }
            output.copyTo(bitmap)
        } finally {
            rs?.destroy()
        }
    }

    /**
     * Sources smaller than the minimum view size in either dimension are drawn on a black
     * background, offset by half the size difference, for example a 100x60 source in a 200x200
     * dest at 50,70; larger sources are stretched to fill dest.
     */
    private fun resizeWithBorders(dest: Bitmap, source: Bitmap, scaleWidth: Int, scaleHeight: Int) {
        if (source.width < minViewWidth || source.height < minViewHeight) {
            dest.eraseColor(Color.BLACK)

            val matrix = Matrix().apply {
                setScale(scaleWidth.toFloat() / source.width, scaleHeight.toFloat() / source.height)
                setTranslate(((dest.width - source.width) / 2).toFloat(), ((dest.height - source.height) / 2).toFloat())
            }
            val paint = Paint().apply {
                isAntiAlias = true
            }
            val canvas = Canvas(dest)
            canvas.drawBitmap(source, matrix, paint)
        } else {
            resizeBitmap(dest, source)
        }
    }

    /**
     * out is cleared to transparent, then the ALPHA_8 mask is drawn with a paint whose shader is
     * input, so each pixel takes input's colour with the mask's alpha and stays transparent
     * outside the bubble shape.
     */
    private fun maskImage(out: Bitmap, input: Bitmap, mask: Bitmap) {
        out.setHasAlpha(true)
        out.eraseColor(0x00000000)
        val maskShader = BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val maskPaint = Paint().apply {
            isAntiAlias = true
            shader = maskShader
            style = Paint.Style.FILL
        }
        val maskCanvas = Canvas(out)
        maskCanvas.drawBitmap(mask, 0f, 0f, maskPaint)
    }

    /**
     * Draws the drawable stretched over the whole bitmap; setBounds changes the shared
     * bubbleDrawable each time it is called.
     */
    private fun createMaskFromDrawable(dest: Bitmap, mask: Drawable) {
        val canvas = Canvas(dest)
        mask.setBounds(0, 0, canvas.width, canvas.height)
        mask.draw(canvas)
    }

    /**
     * Full-size postprocessor: fits the source into the view size, pads small images, and clips
     * the result to the bubble shape.
     */
    inner class ChatPhotoPostProcessor : BasePostprocessor() {

        /**
         * Fresco reuses postprocessed results by this key. The key separates own from other
         * bubbles, LTR from RTL and one maximum width from another.
         */
        private val cacheKey = SimpleCacheKey("ChatPhotoPostProcessor::${if (isOwnBubble) "OwnBubble" else "OtherBubble"}::${if (isRtl) "RTL" else "LTR"}::$maxPossibleViewWidth")

        override fun getName(): String {
            return "ChatPhotoPostProcessor"
        }

        override fun getPostprocessorCacheKey(): CacheKey {
            return cacheKey
        }

        override fun process(sourceBitmap: Bitmap, bitmapFactory: PlatformBitmapFactory): CloseableReference<Bitmap> {
            // Three buffers at the current view size: the final output, the resized photo, and an
            // alpha-only mask; a source without a config uses the fallback config.
            val out = bitmapFactory.createBitmapInternal(viewWidth, viewHeight, sourceBitmap.config ?: FALLBACK_BITMAP_CONFIGURATION)
            val viewSize = bitmapFactory.createBitmapInternal(viewWidth, viewHeight, sourceBitmap.config ?: FALLBACK_BITMAP_CONFIGURATION)
            val maskReference = bitmapFactory.createBitmapInternal(viewWidth, viewHeight, Bitmap.Config.ALPHA_8)

            val scaleWidth: Int
            val scaleHeight: Int
            // Chooses fitted dimensions: unchanged if the source already fits, otherwise scaled by
            // whichever side limits. Example: 800x600 into 533x400 has ratio 1.3333 above 1.3325,
            // so the ratio 533/800 gives 533x399.
            when {
                sourceBitmap.width <= viewWidth && sourceBitmap.height <= viewHeight -> {
                    scaleWidth = sourceBitmap.width
                    scaleHeight = sourceBitmap.height
                }
                sourceBitmap.width.toFloat() / sourceBitmap.height > viewWidth.toFloat() / viewHeight -> {
                    val ratio = viewWidth.toFloat() / sourceBitmap.width
                    scaleWidth = (sourceBitmap.width * ratio).toInt()
                    scaleHeight = (sourceBitmap.height * ratio).toInt()
                }
                else -> {
                    val ratio = viewHeight.toFloat() / sourceBitmap.height
                    scaleWidth = (sourceBitmap.width * ratio).toInt()
                    scaleHeight = (sourceBitmap.height * ratio).toInt()
                }
            }

            try {
                resizeWithBorders(viewSize.get(), sourceBitmap, scaleWidth, scaleHeight)
                createMaskFromDrawable(maskReference.get(), bubbleDrawable)
                maskImage(out.get(), viewSize.get(), maskReference.get())

                // The clone is the caller's own reference; the finally block closes all three
                // local references, so out stays alive only through the clone. The !! throws if
                // out is no longer valid.
                return CloseableReference.cloneOrNull(out)!!
            } finally {
                CloseableReference.closeSafely(out)
                CloseableReference.closeSafely(viewSize)
                CloseableReference.closeSafely(maskReference)
            }
        }
    }

    /**
     * Low-res postprocessor: brings the source to the view size, blurs it, and clips it to the
     * bubble shape.
     */
    inner class ChatLowResPhotoPostProcessor : BasePostprocessor() {

        override fun getName(): String {
            return "ChatLowResPhotoPostProcessor"
        }

        override fun process(sourceBitmap: Bitmap, bitmapFactory: PlatformBitmapFactory): CloseableReference<Bitmap> {
            val out = bitmapFactory.createBitmapInternal(viewWidth, viewHeight, sourceBitmap.config ?: FALLBACK_BITMAP_CONFIGURATION)
            val viewSize = bitmapFactory.createBitmapInternal(viewWidth, viewHeight, sourceBitmap.config ?: FALLBACK_BITMAP_CONFIGURATION)
            val maskReference = bitmapFactory.createBitmapInternal(viewWidth, viewHeight, Bitmap.Config.ALPHA_8)

            try {
                // A source already at the view size is copied pixel for pixel; any other size is
                // stretched to fit.
                if (sourceBitmap.width == viewSize.get().width && sourceBitmap.height == viewSize.get().height) {
                    internalCopyBitmap(viewSize.get(), sourceBitmap)
                } else {
                    resizeBitmap(viewSize.get(), sourceBitmap)
                }
                blurBitmap(viewSize.get())
                createMaskFromDrawable(maskReference.get(), bubbleDrawable)
                maskImage(out.get(), viewSize.get(), maskReference.get())

                return CloseableReference.cloneOrNull(out)!!
            } finally {
                CloseableReference.closeSafely(out)
                CloseableReference.closeSafely(viewSize)
                CloseableReference.closeSafely(maskReference)
            }
        }
    }

    companion object {

        // Longest side an image is scaled down to before the view size is computed
        private const val MAX_IMAGE_SIZE_PX = 1280

        /**
         * Shared across all instances and looked up again on every native copy.
         */
        private var copyBitmapMethod: Method? = null

        // Uses Fresco's native bitmap copy when available, otherwise draws through a canvas
        private fun internalCopyBitmap(dest: Bitmap, source: Bitmap) {
            // The native copy is taken only when Fresco's native code is enabled and both bitmaps
            // have the same config; any reflection failure is rethrown as a RuntimeException.
            // Otherwise source is drawn at the origin of dest without scaling.
            if (NativeCodeSetup.getUseNativeCode() && dest.config === source.config) {
                try {
                    copyBitmapMethod = Bitmaps::class.java.getDeclaredMethod("copyBitmap", Bitmap::class.java, Bitmap::class.java)
                    copyBitmapMethod?.invoke(null, dest, source)
                } catch (e: ClassNotFoundException) {
                    throw RuntimeException("Wrong Native code setup, reflection failed.", e)
                } catch (e: IllegalAccessException) {
                    throw RuntimeException("Wrong Native code setup, reflection failed.", e)
                } catch (e: NoSuchMethodException) {
                    throw RuntimeException("Wrong Native code setup, reflection failed.", e)
                } catch (e: InvocationTargetException) {
                    throw RuntimeException("Wrong Native code setup, reflection failed.", e)
                }
            } else {
                val canvas = Canvas(dest)
                canvas.drawBitmap(source, 0f, 0f, null)
            }
        }
    }
}
