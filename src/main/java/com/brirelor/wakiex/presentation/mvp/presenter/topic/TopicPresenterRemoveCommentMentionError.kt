/*
 * Stateless singleton error callback that ignores the Throwable it receives entirely.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

internal object TopicPresenterRemoveCommentMentionError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {}
}
