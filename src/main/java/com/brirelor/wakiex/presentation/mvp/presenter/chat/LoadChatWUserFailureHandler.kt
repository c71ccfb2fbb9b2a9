/*
 * Routes a failed load of a chat with a user to chatLoadFailure, the same path the by-id loader
 * uses.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

internal class LoadChatWUserFailureHandler(
    private val presenter: ChatPresenter
) : Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        presenter.chatLoadFailure(throwable)
    }
}
