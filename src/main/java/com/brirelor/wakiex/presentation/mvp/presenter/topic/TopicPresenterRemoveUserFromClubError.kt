/*
 * Stateless singleton error callback that does nothing with the Throwable received.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

internal object TopicPresenterRemoveUserFromClubError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {}
}
