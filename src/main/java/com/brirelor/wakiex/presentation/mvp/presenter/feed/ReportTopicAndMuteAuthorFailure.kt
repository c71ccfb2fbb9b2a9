/*
 * Accepts a Throwable and returns immediately without using it in any way.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

private object ReportTopicAndMuteAuthorFailure : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {}
}
