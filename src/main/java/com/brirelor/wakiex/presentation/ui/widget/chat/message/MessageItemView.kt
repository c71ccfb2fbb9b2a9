package com.brirelor.wakiex.presentation.ui.widget.chat.message

import com.brirelor.wakiex.domain.model.chat.message.Message
import unnamed.MessageActionListener

/**
 * Implemented by chat rows that display one Message (the newer release's MessageActionListener).
 */
interface MessageItemView : MessageActionListener {

    fun bindMessage(message: Message) = onMessageAction(message, false)

}
