/*
 * Receives a like-message success with a nullable Void result and takes no action on it.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

internal object LikeMessageSuccessHandler : Function1<Void?, Unit> {
    override fun invoke(result: Void?) {
    }
}
