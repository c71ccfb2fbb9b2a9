/*
 * Singleton function object discarding any Throwable passed to it, returning Unit.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

internal object OnUnsubscribeFromTopicClickFailure : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // nothing to do
    }
}
