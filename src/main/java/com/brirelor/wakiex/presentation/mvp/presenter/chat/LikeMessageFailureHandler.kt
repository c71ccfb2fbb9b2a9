/*
 * Accepts a failed like-message call's Throwable and takes no action, leaving all state unchanged.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

internal object LikeMessageFailureHandler : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
    }
}
