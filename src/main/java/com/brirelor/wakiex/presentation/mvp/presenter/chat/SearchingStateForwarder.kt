/*
 * Wraps ChatsPresenter.onNewSearchingState as a plain function, so each SearchingState it receives
 * goes straight to the presenter.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatsContract

private class SearchingStateForwarder(val presenter: ChatsPresenter) : Function1<ChatsContract.SearchingState, Unit> {
    override fun invoke(it: ChatsContract.SearchingState) {
        presenter.onNewSearchingState(it)
    }
}
