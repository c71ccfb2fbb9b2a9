/*
 * Base for chat photo message views: after inflation it gives the photo view a Fresco hierarchy
 * with a running loader drawable as its progress image, sends photo clicks to the chat actions
 * listener, and builds a ChatPhotoUtils sized from the screen width. Subclasses call setPhoto
 * after binding, which passes the view and the shared drawable to ChatPhotoUtils. onFinishInflate
 * must run before setPhoto because it sets both lateinit fields.
 */
package com.brirelor.wakiex.presentation.ui.widget.chat.message

import android.content.Context
import android.util.AttributeSet
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.attachment.ImageContent
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.presentation.foundation.ChatPhotoUtils
import com.brirelor.wakiex.presentation.foundation.DateUtils
import com.brirelor.wakiex.presentation.ui.drawable.ContentLoaderDrawable
import kotterknife.bindView

abstract class BasePhotoMessageItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : BaseUserMessageItemView(context, attrs, defStyleAttr) {
    protected val photoView: SimpleDraweeView by bindView(R.id.photo)

    private lateinit var chatPhotoUtils: ChatPhotoUtils
    private lateinit var progressDrawable: ContentLoaderDrawable

    companion object {
    }

    override val reactionLayoutResId = R.layout.message_like_reaction_other

    override fun onFinishInflate() {
        super.onFinishInflate()
        // In the layout editor, setup stops here, so the lateinit fields stay unset.
        if (isInEditMode) return

        progressDrawable = ContentLoaderDrawable(context, false)
        progressDrawable.start()

        photoView.hierarchy = GenericDraweeHierarchyBuilder(resources)
                .setFadeDuration(250)
                .setProgressBarImage(progressDrawable)
                .build()
        // message is read when the click happens, so the listener gets the most recently bound
        // message.
        photoView.setOnClickListener { chatActionsListener?.onPhotoClick(message) }

        chatPhotoUtils = ChatPhotoUtils(context, calculateMaxPossiblePhotoWidth(), isOwnBubble)
    }

    override fun bindMessage(message: Message) {
        super.bindMessage(message)

        timeView.text = DateUtils.formatMessageDateTime(context, message.created)
    }

    @Suppress("SameParameterValue")
    protected fun setPhoto(photo: ImageContent) {
        chatPhotoUtils.setPhoto(photoView, progressDrawable, photo)
    }

    private fun calculateMaxPossiblePhotoWidth(): Int {
        val largeMarginPx = context.resources.getDimensionPixelSize(R.dimen.message_photo_large_margin)
        val spacingLargePx = context.resources.getDimensionPixelSize(R.dimen.spacing_large)
        // Example: a 1080 px wide screen with margins of 96 and 32 px gives a maximum photo width
        // of 952 px.
        return resources.displayMetrics.widthPixels - largeMarginPx - spacingLargePx
    }

    /**
     * Read only once, when ChatPhotoUtils is built in onFinishInflate, not each time a message is
     * bound.
     */
    abstract protected val isOwnBubble: Boolean
}
