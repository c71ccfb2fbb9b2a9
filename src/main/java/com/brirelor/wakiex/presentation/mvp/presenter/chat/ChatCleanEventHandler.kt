/*
 * Passes each chat-clean string unchanged to ChatPresenter.onChatCleanEvent, so all of the
 * handling logic stays in the presenter.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

internal class ChatCleanEventHandler(
    private val presenter: ChatPresenter
) : Function1<String, Unit> {

    override fun invoke(clean: String) {
        presenter.onChatCleanEvent(clean)
    }
}
