/*
 * Shows an incoming gift message: the gift image and title, an optional caption, a time line, and
 * a tier label whose tint and text depend on the gift type. onMessageAction lets the base class
 * handle the message first, then fills every view from it. onFinishInflate wires link handling and
 * long-press popups once the layout exists. setOnContentClickListener spreads one click listener
 * over the bubble's parts. The class is open, so subclasses inherit all of this binding.
 */
package com.brirelor.wakiex.presentation.ui.widget.chat.message

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.attachment.AttachmentContent
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.pay.GiftType
import com.brirelor.wakiex.presentation.ui.widget.gifts.GiftImageView
import com.brirelor.wakiex.presentation.foundation.EmojiUtils
import unnamed.GiftImageSize
import com.brirelor.wakiex.presentation.foundation.BrirelorLinkMovementMethod
import androidx.core.content.res.ResourcesCompat
import unnamed.TextHighlighter
import com.brirelor.wakiex.presentation.foundation.DateUtils
import kotterknife.bindView

open class OtherGiftMessageItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseMessageView(context, attrs, defStyleAttr) {

    override val reactionLayoutResId: Int = R.layout.message_like_reaction_other

    /**
     * The value is END when isRtl is true and START otherwise.
     */
    override val popupHorizontalGravity: Int = if (isRtl) Gravity.END else Gravity.START

    private val messageTextView: TextView by bindView(R.id.text)
    private val giftImageView: GiftImageView by bindView(R.id.giftImage)
    private val giftTitleView: TextView by bindView(R.id.gift_title)
    private val giftBubbleView by bindView<View>(R.id.gift_bubble)
    private val labelView by bindView<TextView>(R.id.label)
    private val labelContainerView by bindView<View>(R.id.label_container)

    /**
     * Precondition: the message must carry a gift attachment with Gift content. Without one, the
     * !! throws a NullPointerException; with other content, the cast throws.
     */
    override fun onMessageAction(message: Message, isAIBotAction: Boolean) {
        super.onMessageAction(message, isAIBotAction)
        val gift = (message.findGiftAttachment()!!.content as AttachmentContent.Gift).gift
        giftImageView.showGift(gift, imageSize = GiftImageSize.STANDARD, showDiscount = false)
        giftTitleView.text = gift.title
        // The formatted creation time is inserted into the compliment time string rather than
        // shown on its own.
        timeView.text = resources.getString(R.string.chat_message_time_compliment, DateUtils.formatMessageDateTime(context, message.created))
        val text = message.text
        // The font size is only changed for non-null text. Text that EmojiUtils treats as short
        // emoji gets the larger emoji dimension; anything else gets the normal message size.
        text?.let {
            messageTextView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context.resources.getDimensionPixelSize(if (EmojiUtils.isShortEmojiText(it)) R.dimen.font_message_emoji else R.dimen.font_message_text).toFloat())
        }
        messageTextView.text = text?.let { TextHighlighter.highlight(text) }
        // isNullOrBlank hides the caption for null, empty or whitespace-only text. For example, "
        // " is still set on the view but stays hidden.
        messageTextView.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE

        // COMMON hides the label and its container. SILVER, GOLD and BRILLIANT each show it with
        // their own colour tint and short string. Any other GiftType value throws
        // NoWhenBranchMatchedException.
        when (gift.type) {
            GiftType.COMMON -> {
                labelView.visibility = View.GONE
                labelContainerView?.visibility = View.GONE
            }
            GiftType.SILVER -> {
                labelView.visibility = View.VISIBLE
                labelContainerView?.visibility = View.VISIBLE
                labelView.backgroundTintList = ResourcesCompat.getColorStateList(resources, R.color.gift_silver, null)
                labelView.setText(R.string.gift_label_silver_short)
            }
            GiftType.GOLD -> {
                labelView.visibility = View.VISIBLE
                labelContainerView?.visibility = View.VISIBLE
                labelView.backgroundTintList = ResourcesCompat.getColorStateList(resources, R.color.gift_gold, null)
                labelView.setText(R.string.gift_label_gold_short)
            }
            GiftType.BRILLIANT -> {
                labelView.visibility = View.VISIBLE
                labelContainerView?.visibility = View.VISIBLE
                labelView.backgroundTintList = ResourcesCompat.getColorStateList(resources, R.color.gift_brilliant, null)
                labelView.setText(R.string.gift_label_brilliant_short)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // In the layout editor, the listener wiring below is skipped.
        if (isInEditMode) return

        // This movement method lets links inside the caption react to touches.
        messageTextView.movementMethod = BrirelorLinkMovementMethod.getInstance()
        messageTextView.setOnLongClickListener(showPopupLongClickListener)
        giftImageView.setOnLongClickListener(showPopupLongClickListener)
        giftBubbleView.setOnLongClickListener(showPopupLongClickListener)
        giftTitleView.setOnLongClickListener(showPopupLongClickListener)
        labelView.setOnLongClickListener(showPopupLongClickListener)
        // The gift image reads contentClickListener at click time, so a listener set later still
        // takes effect. The other parts get the listener directly in setOnContentClickListener.
        giftImageView.setOnClickListener { v -> contentClickListener?.onClick(v) }
    }

    /**
     * The bubble, caption, title and label all share the one listener passed in. The gift image is
     * handled separately in onFinishInflate.
     */
    override fun setOnContentClickListener(listener: View.OnClickListener) {
        super.setOnContentClickListener(listener)
        giftBubbleView.setOnClickListener(listener)
        messageTextView.setOnClickListener(listener)
        giftTitleView.setOnClickListener(listener)
        labelView.setOnClickListener(listener)
    }
}
