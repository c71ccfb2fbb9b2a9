package com.brirelor.wakiex.presentation.mvp.presenter.topic

/**
 * The unlimit call's success has no follow-up. Its Void? result is always null.
 */
internal object UnlimitTopicCommentSuccess : (Void?) -> Unit {
    override fun invoke(it: Void?) = Unit
}
