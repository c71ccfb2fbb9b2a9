/*
 * Turns TopicPresenter.onCommentChanged into a function value that passes each raw JsonObject
 * payload to the bound presenter.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

import com.google.gson.JsonObject
import kotlin.jvm.internal.FunctionReferenceImpl

private class CommentChangedHandler(
        receiver: Any?
) : FunctionReferenceImpl(1, receiver, TopicPresenter::class.java, "onCommentChanged", "onCommentChanged(Lcom/google/gson/JsonObject;)V", 0), Function1<JsonObject, Any?> {

    /**
     * The JsonObject is not parsed here and reaches the presenter unchanged.
     */
    override fun invoke(it: JsonObject) {
        (receiver as TopicPresenter).onCommentChanged(it)
    }
}
