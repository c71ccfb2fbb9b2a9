/*
 * Receives a close-icebreakers success with a nullable Void result and takes no action on it.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

internal object CloseIcebreakersSuccessHandler : Function1<Void?, Unit> {
    override fun invoke(result: Void?) {
    }
}
