/*
 * Stateless singleton error callback whose empty body ignores every Throwable passed in.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

internal object TopicPresenterMarkTopicAsOkError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {}
}
