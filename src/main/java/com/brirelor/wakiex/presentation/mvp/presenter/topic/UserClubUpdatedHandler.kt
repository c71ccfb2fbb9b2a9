/*
 * Passes raw JsonObject payloads to onUserClubUpdatedEvent on the bound TopicPresenter, as a
 * one-argument function value.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

import com.google.gson.JsonObject
import kotlin.jvm.internal.FunctionReferenceImpl

private class UserClubUpdatedHandler(
        receiver: Any?
) : FunctionReferenceImpl(1, receiver, TopicPresenter::class.java, "onUserClubUpdatedEvent", "onUserClubUpdatedEvent(Lcom/google/gson/JsonObject;)V", 0), Function1<JsonObject, Any?> {

    /**
     * The payload is not parsed here, and the cast requires a TopicPresenter receiver.
     */
    override fun invoke(it: JsonObject) {
        (receiver as TopicPresenter).onUserClubUpdatedEvent(it)
    }
}
