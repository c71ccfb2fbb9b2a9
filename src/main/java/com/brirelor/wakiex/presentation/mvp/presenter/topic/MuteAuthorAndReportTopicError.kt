/*
 * Singleton (Throwable) -> Unit whose block-bodied invoke has no statements, so returns Unit.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

internal object MuteAuthorAndReportTopicError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {}
}
