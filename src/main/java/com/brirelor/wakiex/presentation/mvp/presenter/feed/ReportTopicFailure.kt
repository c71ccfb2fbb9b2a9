/*
 * Stateless error handler that accepts a Throwable and ignores it completely here.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

internal object ReportTopicFailure : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // nothing to do
    }
}
