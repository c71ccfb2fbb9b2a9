/*
 * Singleton (Throwable) -> Unit object that ignores the error it receives entirely.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

internal object OnPollOptionClickFailure : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // nothing to do
    }
}
