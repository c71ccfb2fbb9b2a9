/*
 * Binds a system message together with its author's avatar, handling the text and timestamp the
 * same way as the plain system view. Each onMessageAction call sets the highlighted text, the
 * formatted date and a medium avatar. It then rewires the avatar click so that it reports this
 * message's author through onAvatarClick.
 */
package com.brirelor.wakiex.presentation.ui.widget.chat.message

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.users.User
import unnamed.AvatarUtils
import unnamed.TextHighlighter
import com.brirelor.wakiex.presentation.foundation.DateUtils

class SystemWithPhotoMessageItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr), MessageItemView {

    private val messageTextView by lazy { findViewById<TextView>(R.id.text) }
    private val dateTimeView by lazy { findViewById<TextView>(R.id.dateTime) }
    private val avatarView by lazy { findViewById<SimpleDraweeView>(R.id.avatar) }

    /**
     * Optional: when it is null, avatar taps do nothing. It is read at tap time, so it may be set
     * before or after binding.
     */
    var onAvatarClick: ((User) -> Unit)? = null

    override fun onMessageAction(message: Message, isLastEntry: Boolean) {
        messageTextView.text = TextHighlighter.hashTagHighlighter(message.text.orEmpty())
        dateTimeView.text = DateUtils.formatMessageDateTime(context, message.created)

        AvatarUtils.setMediumUserImage(avatarView, message.author, true)
        // Replaced on every bind so the handler captures the current message's author, not that of
        // a message shown earlier.
        avatarView.setOnClickListener { onAvatarClick?.invoke(message.author) }
    }
}
