/*
 * Routes a failed load-by-id to chatLoadFailure, the same presenter path that
 * LoadChatWUserFailureHandler uses.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

internal class LoadChatByIdFailureHandler(
    private val presenter: ChatPresenter
) : Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        presenter.chatLoadFailure(throwable)
    }
}
