/*
 * Stateless singleton error callback that drops any Throwable it is handed.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

internal object TopicPresenterSubscribeToTopicError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {}
}
