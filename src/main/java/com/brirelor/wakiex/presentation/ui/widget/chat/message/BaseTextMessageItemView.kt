/*
 * Text message row that, on bind, sizes the text for emoji-only or normal content, renders links
 * through LinkTextFormatter and fills an optional date-time label. It extends the base row's bind,
 * so the popup menus see the same message.
 */
package com.brirelor.wakiex.presentation.ui.widget.chat.message

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.chat.message.MessageType
import com.brirelor.wakiex.presentation.foundation.DateUtils
import com.brirelor.wakiex.presentation.foundation.EmojiUtils
import com.brirelor.wakiex.presentation.ui.widget.mention.LinkTextFormatter
import kotterknife.bindOptionalView
import kotterknife.bindView

open class BaseTextMessageItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : BaseMessageItemView(context, attrs, defStyleAttr) {

    protected val messageTextView: TextView by bindView(R.id.text)
    /**
     * Optional binding: layouts without a dateTime view get null here, and the date step is then
     * skipped.
     */
    private val dateTimeView: TextView? by bindOptionalView(com.brirelor.android.R.id.dateTime)

    override fun bindMessage(message: Message) {
        super.bindMessage(message)

        val messageText = message.text

        // The size is changed only for USUAL or GIFT messages with text. Otherwise the size from
        // the layout or from an earlier bind stays.
        if (message.type in arrayOf(MessageType.USUAL, MessageType.GIFT) && messageText != null) {
            val textSizeId = if (EmojiUtils.isShortEmojiText(messageText)) {
                com.brirelor.android.R.dimen.font_message_emoji
            } else {
                com.brirelor.android.R.dimen.font_message_text
            }
            // The pixel size is applied with COMPLEX_UNIT_PX so the dimension is not scaled a
            // second time.
            val textSize = context.resources.getDimensionPixelSize(textSizeId).toFloat()
            messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }

        // A null text clears the view instead of keeping the previous message's text.
        messageTextView.text = if (messageText != null) {
            LinkTextFormatter.decodeLinks(messageText)
        } else {
            null
        }

        dateTimeView?.text = DateUtils.formatMessageDateTime(context, message.created)
    }

}
