/*
 * Callbacks for deleting or retrying a failed message, each given the message.
 */
package com.brirelor.wakiex.presentation.ui.widget.chat.listeners

import com.brirelor.wakiex.domain.model.chat.message.Message

interface ChatFailedMessageActionsListener {

    fun onDeleteFailedMessageClick(message: Message)
    fun onRetryFailedMessageClick(message: Message)

}
