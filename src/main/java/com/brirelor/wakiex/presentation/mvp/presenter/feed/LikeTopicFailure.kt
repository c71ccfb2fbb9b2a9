/*
 * Singleton failure callback; invoking it with any Throwable has no effect at all.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

internal object LikeTopicFailure : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // nothing to do
    }
}
