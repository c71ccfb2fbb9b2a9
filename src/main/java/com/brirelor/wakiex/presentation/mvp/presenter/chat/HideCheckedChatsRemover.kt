/*
 * Runs after a Void? result, which it ignores, and calls presenter.removeChat once for each id.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

private class HideCheckedChatsRemover(val checkedChatIds: List<String>, val presenter: ChatsPresenter) : Function1<Void?, Unit> {
    override fun invoke(it: Void?) {
        // Ids are removed in list order; an empty list removes nothing and a repeated id is
        // removed twice.
        checkedChatIds.forEach { chatId ->
            presenter.removeChat(chatId)
        }
    }
}
