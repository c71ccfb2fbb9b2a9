/*
 * Wraps ChatsPresenter.onSuggestedChatRemovedEvent as a function taking the removed suggested
 * chat's String.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

private class SuggestedChatRemovedForwarder(val presenter: ChatsPresenter) : Function1<String, Unit> {
    override fun invoke(it: String) {
        presenter.onSuggestedChatRemovedEvent(it)
    }
}
