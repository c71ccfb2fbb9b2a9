/*
 * Stateless singleton error callback that ignores any Throwable it receives.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

internal object TopicPresenterUnsubscribeFromTopicError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {}
}
