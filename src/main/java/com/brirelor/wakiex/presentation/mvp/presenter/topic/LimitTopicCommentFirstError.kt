package com.brirelor.wakiex.presentation.mvp.presenter.topic

/**
 * A failure of the first comment-limit call stops here silently.
 */
internal object LimitTopicCommentFirstError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) = Unit
}
