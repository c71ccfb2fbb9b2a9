/*
 * Accepts a failed clear-chat call's Throwable and takes no action, leaving messages and view
 * untouched.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

internal object ClearChatFailureHandler : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
    }
}
