/*
 * Wraps ChatsPresenter.onSuggestedChatCreatedEvent as a plain function, passing each SuggestedChat
 * unchanged to the held presenter.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

import com.brirelor.wakiex.domain.model.chat.SuggestedChat

private class SuggestedChatCreatedForwarder(val presenter: ChatsPresenter) : Function1<SuggestedChat, Unit> {
    override fun invoke(it: SuggestedChat) {
        presenter.onSuggestedChatCreatedEvent(it)
    }
}
