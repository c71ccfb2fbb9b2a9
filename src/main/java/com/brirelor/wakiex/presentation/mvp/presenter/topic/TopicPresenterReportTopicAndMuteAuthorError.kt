/*
 * Stateless singleton error callback that discards every Throwable passed to it.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

internal object TopicPresenterReportTopicAndMuteAuthorError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {}
}
