/*
 * Shows a photo message sent by the current user, adding upload progress, cancel and error
 * controls on top of the parent photo view. onFinishInflate builds and starts the progress
 * drawable and wires the long-click and cancel handlers. onMessageAction rebinds on every message
 * and drops any earlier progress subscription. It then chooses between the delivered state, which
 * shows the read icon, and the pending or failed state, which shows the loader, cancel button and
 * error marker. Upload progress flows from the first attachment's uploadProgressSubject into the
 * drawable's level.
 */
package com.brirelor.wakiex.presentation.ui.widget.chat.message

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.attachment.Attachment
import com.brirelor.wakiex.domain.model.attachment.AttachmentContent
import com.brirelor.wakiex.domain.model.attachment.AttachmentStatus
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.chat.message.ReadRecipients
import com.brirelor.wakiex.presentation.ui.drawable.ContentLoaderDrawable
import rx.subscriptions.Subscriptions
import rx.Subscription

class OwnPhotoMessageItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : PhotoMessageView(context, attrs, defStyleAttr) {

    private val messageStatusView by lazy { findViewById<ImageView>(R.id.message_status) }
    private val errorView by lazy { findViewById<View>(R.id.sending_failed) }
    private val cancelBtn by lazy { findViewById<View>(R.id.upload_cancel) }
    private val uploadLoader by lazy { findViewById<View>(R.id.upload_progress) }

    override val isOutgoing: Boolean = true

    override val popupHorizontalGravity: Int = if (isRtl) Gravity.START else Gravity.END

    internal lateinit var uploadingDrawable: ContentLoaderDrawable
    /**
     * Starts empty so that the first onMessageAction call can unsubscribe it without a null check.
     */
    private var uploadSubscription: Subscription = Subscriptions.empty()

    override fun onFinishInflate() {
        super.onFinishInflate()
        // In layout preview the drawable and listeners are skipped, and uploadingDrawable is left
        // uninitialised.
        if (isInEditMode) return

        uploadingDrawable = ContentLoaderDrawable(context, true)
        uploadingDrawable.start()

        uploadLoader.background = uploadingDrawable

        photoView.setOnLongClickListener(showPopupLongClickListener)
        setOnLongClickListener(showPopupLongClickListener)
        cancelBtn.setOnClickListener {
            // Does nothing when no message is bound or the bound message has no image attachment.
            val attachment = message?.findImageAttachment() ?: return@setOnClickListener
            cancelUpload(attachment)
        }
    }

    private fun cancelUpload(attachment: Attachment<*>) {
        attachment.subscription?.unsubscribe()
        chatActionsListener?.onUploadCancelClick(message)
    }

    override fun onMessageAction(message: Message, isLastEntry: Boolean) {
        super.onMessageAction(message, isLastEntry)
        // Stops progress from a message bound earlier from reaching the shared drawable when this
        // view is reused.
        uploadSubscription.unsubscribe()

        val imageAttachment = message.findImageAttachment()

        // Requires an image attachment; the `!!` throws if none is found.
        setPhoto(imageAttachment!!.content as AttachmentContent.Image)

        if (message.isValid()){
            uploadLoader.visibility = View.GONE
            cancelBtn.visibility = View.GONE
            errorView.visibility = View.INVISIBLE
            errorView.setOnClickListener(null)
            messageStatusView.visibility = View.VISIBLE

            val readRecipients = when {
                message.isReadRecipients != ReadRecipients.NONE -> R.drawable.ic_message_read
                else -> R.drawable.ic_message_not_read
            }
            messageStatusView.setImageResource(readRecipients)

        } else {
            val attachment = message.attachments!![0]
            messageStatusView.visibility = View.GONE
            // INVISIBLE keeps the marker's space, so the layout does not shift while the message
            // is sending.
            errorView.visibility = when {
                message.isSending -> View.INVISIBLE
                else -> View.VISIBLE
            }
            errorView.setOnClickListener { showErrorMenu(errorView) }
            uploadLoader.visibility = when {
                message.isSending -> View.VISIBLE
                else -> View.GONE
            }
            // For example, a message that is sending with an attachment not yet valid shows the
            // cancel button and the loader. A failed message that is not sending shows only the
            // error marker.
            cancelBtn.visibility = when {
                attachment.isValid().not() && message.isSending -> View.VISIBLE
                else -> View.GONE
            }

            // Reset before subscribing so the loader does not start from a previous upload's
            // level.
            uploadingDrawable.reset()
            attachment.uploadProgressSubject?.let {
                // Maps fractional progress onto the drawable's level, so a progress of 0.5 becomes
                // level 5000. Other status values only trigger a redraw.
                uploadSubscription = it.subscribe { p ->
                    (p as? AttachmentStatus.Uploading)?.let { status -> uploadingDrawable.level = (status.progress * 10000).toInt() }
                    uploadingDrawable.invalidateSelf()
                }
            }

        }
    }
}
