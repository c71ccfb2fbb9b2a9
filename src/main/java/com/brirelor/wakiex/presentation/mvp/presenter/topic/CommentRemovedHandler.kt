/*
 * Passes each String argument to onCommentRemoved on the bound TopicPresenter.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

import kotlin.jvm.internal.FunctionReferenceImpl

private class CommentRemovedHandler(
        receiver: Any?
) : FunctionReferenceImpl(1, receiver, TopicPresenter::class.java, "onCommentRemoved", "onCommentRemoved(Ljava/lang/String;)V", 0), Function1<String, Any?> {

    /**
     * The string reaches the presenter as is, and nothing checks it here.
     */
    override fun invoke(it: String) {
        (receiver as TopicPresenter).onCommentRemoved(it)
    }
}
