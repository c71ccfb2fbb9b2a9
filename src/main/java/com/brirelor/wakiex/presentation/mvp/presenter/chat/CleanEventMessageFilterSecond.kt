/*
 * Message predicate whose result is simply Message.isValid(), so it gives the same answer as
 * CleanEventMessageFilter for every message.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

import com.brirelor.wakiex.domain.model.chat.message.Message

internal object CleanEventMessageFilterSecond : Function1<Message, Boolean> {
    override fun invoke(message: Message) = message.isValid()
}
