/*
 * Forwards each JsonObject to onPollUpdatedEvent on the bound TopicPresenter without inspecting
 * it.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

import com.google.gson.JsonObject
import kotlin.jvm.internal.FunctionReferenceImpl

private class PollUpdatedHandler(
        receiver: Any?
) : FunctionReferenceImpl(1, receiver, TopicPresenter::class.java, "onPollUpdatedEvent", "onPollUpdatedEvent(Lcom/google/gson/JsonObject;)V", 0), Function1<JsonObject, Any?> {

    /**
     * The cast throws if the receiver is null or not a TopicPresenter.
     */
    override fun invoke(it: JsonObject) {
        (receiver as TopicPresenter).onPollUpdatedEvent(it)
    }
}
