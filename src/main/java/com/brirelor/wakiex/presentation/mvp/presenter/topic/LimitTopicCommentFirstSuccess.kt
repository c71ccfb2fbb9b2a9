package com.brirelor.wakiex.presentation.mvp.presenter.topic

/**
 * The first comment-limit success has no follow-up. Its Void? result is always null.
 */
internal object LimitTopicCommentFirstSuccess : (Void?) -> Unit {
    override fun invoke(it: Void?) = Unit
}
