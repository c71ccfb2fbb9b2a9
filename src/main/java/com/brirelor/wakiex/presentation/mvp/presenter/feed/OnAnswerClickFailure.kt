/*
 * Singleton error callback that takes a Throwable and deliberately does nothing with it.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

internal object OnAnswerClickFailure : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // nothing to do
    }
}
