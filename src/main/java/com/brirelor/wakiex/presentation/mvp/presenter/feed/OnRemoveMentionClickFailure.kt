/*
 * Stateless failure handler: invoking it with a Throwable causes no effect at all.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

internal object OnRemoveMentionClickFailure : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // nothing to do
    }
}
