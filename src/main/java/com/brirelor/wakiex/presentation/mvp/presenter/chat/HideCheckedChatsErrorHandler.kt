/*
 * Takes a Throwable and returns Unit without performing any action.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

private object HideCheckedChatsErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {

    }
}
