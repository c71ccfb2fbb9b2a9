/*
 * Stateless error callback: the Throwable argument is accepted and silently ignored here.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

internal object LoadRocketBackgroundListFailure : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // nothing to do
    }
}
