/*
 * Takes a Void? result, ignores it and returns Unit without any action.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

private object MarkReadDoneHandler : Function1<Void?, Unit> {
    override fun invoke(it: Void?) {

    }
}
