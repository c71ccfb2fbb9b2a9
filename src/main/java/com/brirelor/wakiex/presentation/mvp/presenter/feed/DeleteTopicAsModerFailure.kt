/*
 * Singleton error callback that receives a Throwable and takes no action on it.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

internal object DeleteTopicAsModerFailure : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // nothing to do
    }
}
