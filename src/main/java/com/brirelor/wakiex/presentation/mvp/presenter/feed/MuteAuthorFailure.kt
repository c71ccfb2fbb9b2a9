/*
 * Failure callback object; calls with any Throwable return immediately with no side effects.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

internal object MuteAuthorFailure : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // nothing to do
    }
}
