/*
 * Message row that shows a photo attachment, sized from the image's dimensions and loaded with
 * Fresco behind a progress placeholder. onFinishInflate builds the drawee hierarchy and a
 * ChatPhotoUtils sized to the screen width minus margins, and it must run before setPhoto.
 * setPhoto computes the view size, stores it in chatPhotoUtils and the layout params, then sets a
 * controller: blurred images load only the small variant, while others load the large one with a
 * blurred low-res preview and a progress listener unless the bitmap is already cached. Binding
 * also writes the formatted creation time.
 */
package com.brirelor.wakiex.presentation.ui.widget.chat.message

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.attachment.AttachmentContent
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.presentation.ui.drawable.ContentLoaderDrawable
import com.brirelor.wakiex.presentation.foundation.ChatPhotoUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import unnamed.ProgressControllerListener
import com.brirelor.wakiex.presentation.foundation.DateUtils
import kotterknife.bindView

abstract class PhotoMessageView(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : BaseMessageView(context, attrs, defStyleAttr) {

    /**
     * Created in onFinishInflate from the screen width; setPhoto reads its limits and
     * postprocessors.
     */
    protected lateinit var chatPhotoUtils: ChatPhotoUtils
    private lateinit var progressDrawable: ContentLoaderDrawable

    val photoView: SimpleDraweeView by bindView(R.id.photo)

    override val reactionLayoutResId: Int = R.layout.message_like_reaction_other

    abstract val isOutgoing: Boolean

    override fun onMessageAction(message: Message, calledFromInit: Boolean) {
        super.onMessageAction(message, calledFromInit)

        timeView.text = DateUtils.formatMessageDateTime(context, message.created)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        if (isInEditMode) return

        // One started loader drawable per view serves as the placeholder; setPhoto resets it for
        // each photo.
        progressDrawable = ContentLoaderDrawable(context, false)
            .apply { start() }
        photoView.hierarchy = GenericDraweeHierarchyBuilder(resources)
                .setFadeDuration(FADE_DURATION)
                .setPlaceholderImage(progressDrawable)
                .build()
        // Tapping the photo reports a photo click instead of opening the message menu.
        photoView.setOnClickListener { chatActionsListener?.onPhotoClick(message) }

        val photoMarginHorizontal = context.resources.getDimensionPixelSize(R.dimen.message_photo_large_margin)
        val maxLayoutWidthHorizontalPadding = context.resources.getDimensionPixelSize(R.dimen.spacing_large)
        // For example, a 1080 px screen with margins of 120 and 48 gives a maximum layout width of
        // 912.
        val maxLayoutWidth = resources.displayMetrics.widthPixels - photoMarginHorizontal - maxLayoutWidthHorizontalPadding
        chatPhotoUtils = ChatPhotoUtils(context, maxLayoutWidth, isOutgoing)
    }

    fun setPhoto(image: AttachmentContent.Image) {
        val lazyBlurTransform = chatPhotoUtils.lowResPhotoPostprocessor
        val photoView = photoView
        val progressDrawable = progressDrawable

        var imageWidth = image.width
        var imageHeight = image.height

        // Scale the image down so that its longer side fits the preview size
        val maxSidePreview = 1280
        // Caps the longer side at 1280: 4000×3000 scales by 0.32 to 1280×960.
        if (imageWidth > maxSidePreview || imageHeight > maxSidePreview) {
            val max = if (imageWidth > imageHeight) imageWidth.toFloat() else imageHeight.toFloat()
            val scale = maxSidePreview / max
            imageWidth = (scale * imageWidth).toInt()
            imageHeight = (scale * imageHeight).toInt()
        }

        var requestWidth = imageWidth
        var requestHeight = imageHeight

        // Fit the image into the maximum width or height, keeping its aspect ratio
        val aspectRatio = imageWidth.toFloat() / imageHeight
        val maxAspectRatio = chatPhotoUtils.maxPossibleViewWidth.toFloat() / chatPhotoUtils.maxViewHeight.toFloat()
        // Images wider than the maximum box are limited by width, and others by height. With a box
        // of 800×1000 (ratio 0.8), 1280×960 becomes 800×600, while images already inside the box
        // keep their size.
        if (aspectRatio > maxAspectRatio) {
            if (imageWidth > chatPhotoUtils.maxPossibleViewWidth) {
                requestWidth = chatPhotoUtils.maxPossibleViewWidth
                requestHeight = (requestWidth / imageWidth.toFloat() * imageHeight).toInt()
            }
        } else {
            if (imageHeight > chatPhotoUtils.maxViewHeight) {
                requestHeight = chatPhotoUtils.maxViewHeight
                requestWidth = (requestHeight / imageHeight.toFloat() * imageWidth).toInt()
            }
        }

        // Minimums apply to each side separately, so a very thin image can lose its aspect ratio.
        val targetWidth = requestWidth.coerceAtLeast(chatPhotoUtils.minViewWidth)
        val targetHeight = requestHeight.coerceAtLeast(chatPhotoUtils.minViewHeight)

        // Stored before the requests are built, so the postprocessors created by chatPhotoUtils
        // can read the current view size.
        chatPhotoUtils.viewWidth = targetWidth
        chatPhotoUtils.viewHeight = targetHeight

        photoView.layoutParams = photoView.layoutParams.apply {
            width = targetWidth
            height = targetHeight
        }

        progressDrawable.reset()
        // Blurred images load only the "50" variant through the blur postprocessor, with no
        // progress shown.
        if (image.isBlured) {
            progressDrawable.visible = false

            val builder = Fresco.newDraweeControllerBuilder()
            val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(image.getUrlWithSize("50")))
            request.postprocessor = lazyBlurTransform
            builder.imageRequest = request.build()
            builder.oldController = photoView.controller
            photoView.controller = builder.build()
        } else {
            // The photo counts as preloaded when its URL is final or the "1280" bitmap is already
            // in the memory cache. In that case the progress indicator and low-res request are
            // skipped.
            var preCached = image.isFinalUrl()
            if (!preCached) {
                val pipeline = Fresco.getImagePipeline()
                val uri = Uri.parse(image.getUrlWithSize("1280"))
                preCached = uri != null && pipeline.bitmapMemoryCache.contains { key -> key.containsUri(uri) }
            }
            progressDrawable.visible = !preCached

            val builder = Fresco.newDraweeControllerBuilder()
            val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(image.getUrlWithSize("1280")))
            request.postprocessor = chatPhotoUtils.previewPhotoPostprocessor
            builder.imageRequest = request.build()
            // Passing the old controller lets Fresco reuse it when the row is rebound.
            builder.oldController = photoView.controller
            if (!preCached) {
                val lowResRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(image.getUrlWithSize("50")))
                lowResRequest.postprocessor = lazyBlurTransform
                builder.lowResImageRequest = lowResRequest.build()

                // Drives the placeholder's progress while the large image loads.
                builder.controllerListener = ProgressControllerListener(progressDrawable)
            }
            photoView.controller = builder.build()
        }
    }

    companion object {
        private const val FADE_DURATION = 250
    }
}
