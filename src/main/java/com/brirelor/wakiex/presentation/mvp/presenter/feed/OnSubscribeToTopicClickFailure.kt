/*
 * Error callback singleton that accepts a Throwable argument and leaves it unhandled.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

internal object OnSubscribeToTopicClickFailure : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // nothing to do
    }
}
