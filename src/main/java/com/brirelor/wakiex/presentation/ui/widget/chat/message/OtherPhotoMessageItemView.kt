/*
 * Shows an incoming photo message. For a blurred image it adds an action button whose background,
 * text and callback depend on whether this bind is an AI bot action. onMessageAction sets the
 * photo, then either hides the button or configures it. Clicks go to aiBotActionListener, which is
 * read when the click happens.
 */
package com.brirelor.wakiex.presentation.ui.widget.chat.message

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.attachment.AttachmentContent
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.presentation.ui.widget.chat.listeners.AiBotActionListener
import kotterknife.bindView

class OtherPhotoMessageItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PhotoMessageView(context, attrs, defStyleAttr) {

    override val popupHorizontalGravity: Int = if (isRtl) Gravity.END else Gravity.START
    override val isOutgoing: Boolean = false

    val actionButton by bindView<TextView>(R.id.actionButton)

    /**
     * While this is null, clicks on the action button do nothing.
     */
    var aiBotActionListener: AiBotActionListener? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) return

        photoView.setOnLongClickListener(showPopupLongClickListener)
    }

    override fun onMessageAction(message: Message, isAIBotAction: Boolean) {
        super.onMessageAction(message, isAIBotAction)
        // Precondition: the message must have an image attachment with Image content, or this line
        // throws.
        val image = message.findImageAttachment()!!.content as AttachmentContent.Image
        setPhoto(image)
        if (image.isBlured) {
            actionButton.visibility = VISIBLE
            if (isAIBotAction) {
                actionButton.setBackgroundResource(R.drawable.bg_ai_bot_action_button)
                actionButton.setText(R.string.chat_ai_bot_blurred_photo_unlock)
                // The listener is replaced on every bind and captures the current message, so a
                // reused view reports the message it shows now.
                actionButton.setOnClickListener {
                    aiBotActionListener?.onUnlockClick(message)
                }
            } else {
                // The non-AI path clears the background set by an earlier AI bind of this view.
                actionButton.setBackground(null)
                actionButton.setText(R.string.chat_ai_bot_blurred_photo_unblur)
                actionButton.setOnClickListener {
                    aiBotActionListener?.onUnblurClick(message)
                }
            }
        } else {
            actionButton.visibility = GONE
        }
    }
}
