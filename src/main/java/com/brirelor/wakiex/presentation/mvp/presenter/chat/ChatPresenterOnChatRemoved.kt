/*
 * Callback that forwards each removed chat id to the presenter's onChatRemovedEvent.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

private class ChatPresenterOnChatRemoved(private val presenter: ChatPresenter) : (String) -> Unit {

    override fun invoke(chatId: String) {
        presenter.onChatRemovedEvent(chatId)
    }
}
