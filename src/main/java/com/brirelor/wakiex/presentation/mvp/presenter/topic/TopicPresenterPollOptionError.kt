/*
 * Stateless singleton error callback that drops any Throwable it is given.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

internal object TopicPresenterPollOptionError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {}
}
