package com.brirelor.wakiex.presentation.ui.widget.chat.message

import com.brirelor.wakiex.domain.model.chat.message.Message

/**
 * Implemented by chat rows that display one Message.
 */
interface MessageItemView {

    fun bindMessage(message: Message)

}
