package com.brirelor.wakiex.presentation.mvp.presenter.topic

/**
 * The second comment-limit success has no follow-up. Its Void? result is always null.
 */
internal object LimitTopicCommentSecondSuccess : (Void?) -> Unit {
    override fun invoke(it: Void?) = Unit
}
