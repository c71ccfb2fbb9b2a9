/*
 * Wraps ChatsPresenter.onChatRemoved as a function taking the removed chat's String.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

private class ChatRemovedForwarder(val presenter: ChatsPresenter) : Function1<String, Unit> {
    override fun invoke(it: String) {
        presenter.onChatRemoved(it)
    }
}
