/*
 * Accepts a failed block-user call's Throwable and takes no action, so no presenter or view state
 * changes.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

internal object BlockUserFailureHandler : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
    }
}
