/*
 * Predicate that ClearChatCallback passes to removeAll, so a message is removed there whenever its
 * isValid() returns true.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

import com.brirelor.wakiex.domain.model.chat.message.Message

internal object ClearChatMessageFilter : Function1<Message, Boolean> {
    override fun invoke(message: Message): Boolean {
        return message.isValid()
    }
}
