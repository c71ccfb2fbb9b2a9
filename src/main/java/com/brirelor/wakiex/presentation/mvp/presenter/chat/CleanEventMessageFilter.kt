/*
 * Message predicate that returns true exactly when Message.isValid() does, with no other condition
 * applied.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

import com.brirelor.wakiex.domain.model.chat.message.Message

internal object CleanEventMessageFilter : Function1<Message, Boolean> {
    override fun invoke(message: Message) = message.isValid()
}
