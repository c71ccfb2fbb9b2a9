/*
 * Shows an incoming text message with an optional quote above it. onMessageAction sizes and
 * highlights the text, sets the time, and binds the quote view, which hides itself when there is
 * no quote. onFinishInflate wires link handling, long-press popups and quote clicks.
 * setOnContentClickListener attaches the click listener to the bubble and the text. The class also
 * implements MessageActionListener.
 */
package com.brirelor.wakiex.presentation.ui.widget.chat.message

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.chat.message.MessageType
import com.brirelor.wakiex.presentation.foundation.EmojiUtils
import com.brirelor.wakiex.presentation.foundation.BrirelorLinkMovementMethod
import unnamed.MessageActionListener
import unnamed.SpanUtils
import unnamed.TextHighlighter
import com.brirelor.wakiex.presentation.foundation.DateUtils
import kotterknife.bindView

open class OtherTextMessageItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseMessageView(context, attrs, defStyleAttr), MessageActionListener {

    override val reactionLayoutResId: Int = R.layout.message_like_reaction_other
    override val popupHorizontalGravity: Int = if (isRtl) Gravity.END else Gravity.START

    private val bubbleView by bindView<View>(R.id.bubble)
    private val quoteView by bindView<ChatMessageQuoteView>(R.id.quote)

    val messageTextView: TextView by bindView(R.id.text)

    override fun onMessageAction(message: Message, isAIBotAction: Boolean) {
        super.onMessageAction(message, isAIBotAction)
        val text = message.text
        // The size is only changed for USUAL and GIFT messages with non-null text. Other types
        // keep whatever size the view last had.
        if (arrayOf(MessageType.USUAL, MessageType.GIFT).contains(message.type) && text != null) {
            messageTextView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimensionPixelSize(if (EmojiUtils.isShortEmojiText(text)) R.dimen.font_message_emoji else R.dimen.font_message_text)
                .toFloat()
            )
        }
        messageTextView.text = text?.let {
            // highlightStars is told whether the author is a bot and whether the author's id
            // matches the own profile. Its result then goes through TextHighlighter. Null text
            // clears the view.
            val spanned = SpanUtils.highlightStars(context, it, message.author.isBot, message.author.id == ownProfile.id)
            TextHighlighter.highlight(spanned)
        }
        timeView.text = DateUtils.formatMessageDateTime(context, message.created)
        quoteView.bindQuote(message.quote)
    }

    /**
     * Declared final, so subclasses cannot change this wiring.
     */
    final override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) return

        messageTextView.movementMethod = BrirelorLinkMovementMethod.getInstance()
        messageTextView.setOnLongClickListener(showPopupLongClickListener)
        quoteView.setOnLongClickListener(showPopupLongClickListener)
        bubbleView.setOnLongClickListener(showPopupLongClickListener)
        // Quote clicks read contentClickListener at click time and forward to it.
        quoteView.setOnClickListener { v -> contentClickListener?.onClick(v) }
    }

    override fun setOnContentClickListener(listener: View.OnClickListener) {
        super.setOnContentClickListener(listener)
        bubbleView.setOnClickListener(listener)
        messageTextView.setOnClickListener(listener)
    }
}
