/*
 * Singleton failure handler: any Throwable passed to it is ignored and nothing propagates.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

internal object ClarificationEnteredFailure : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // nothing to do
    }
}
