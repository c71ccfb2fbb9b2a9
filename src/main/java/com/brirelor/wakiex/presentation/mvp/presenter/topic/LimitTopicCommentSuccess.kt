package com.brirelor.wakiex.presentation.mvp.presenter.topic

/**
 * The limit call's success has no follow-up. Its Void? result is always null.
 */
internal object LimitTopicCommentSuccess : (Void?) -> Unit {
    override fun invoke(it: Void?) = Unit
}
