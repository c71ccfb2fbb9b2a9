package com.brirelor.wakiex.presentation.mvp.presenter.topic

/**
 * A failure of the second comment-limit call is swallowed, with nothing propagated.
 */
internal object LimitTopicCommentSecondError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) = Unit
}
