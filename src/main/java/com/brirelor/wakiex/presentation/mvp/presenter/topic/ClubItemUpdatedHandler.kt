/*
 * Forwards each JsonObject given to invoke to onClubItemUpdatedEvent on the TopicPresenter bound
 * as receiver.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

import com.google.gson.JsonObject
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * invoke calls the method directly and does not read the name or signature strings.
 */
private class ClubItemUpdatedHandler(
        receiver: Any?
) : FunctionReferenceImpl(1, receiver, TopicPresenter::class.java, "onClubItemUpdatedEvent", "onClubItemUpdatedEvent(Lcom/google/gson/JsonObject;)V", 0), Function1<JsonObject, Any?> {

    override fun invoke(it: JsonObject) {
        (receiver as TopicPresenter).onClubItemUpdatedEvent(it)
    }
}
