package com.brirelor.wakiex.presentation.mvp.presenter.topic

/**
 * A failure of the unlimit call stops here silently.
 */
internal object UnlimitTopicCommentError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) = Unit
}
