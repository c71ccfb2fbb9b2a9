/*
 * Stateless singleton error callback that does nothing with any Throwable passed.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

internal object TopicPresenterUnsureTopicError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {}
}
