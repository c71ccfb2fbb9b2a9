/*
 * Applies a successful clear-chat result to the presenter. It drops every message that
 * ClearChatMessageFilter accepts, turns off paging, and refreshes the view only when that view is
 * an IChatView.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatContract

internal class ClearChatCallback(
    private val presenter: ChatPresenter
) : Function1<Void?, Unit> {

    override fun invoke(result: Void?) {
        presenter.messages.removeAll(ClearChatMessageFilter)

        // This assignment must come before the next line, because itemSetChanged reads hasMore and
        // so always receives false here.
        presenter.hasMore = false
        (presenter.view as? ChatContract.IChatView)?.itemSetChanged(presenter.hasMore)
        (presenter.view as? ChatContract.IChatView)?.setHasMore(false)
    }
}
