package com.brirelor.wakiex.presentation.mvp.presenter.topic

/**
 * A failure of the limit call is swallowed, with nothing propagated.
 */
internal object LimitTopicCommentError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) = Unit
}
