/*
 * Singleton error handler that takes a Throwable and performs no work with it.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

internal object OnViolateTopicClickFailure : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // nothing to do
    }
}
