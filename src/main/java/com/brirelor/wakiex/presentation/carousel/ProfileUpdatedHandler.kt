/*
 * Passes a Gson JsonObject to the bound CarouselImpl's onProfileUpdatedEvent, the same shape as
 * PollUpdatedHandler but aimed at a different method.
 */
package com.brirelor.wakiex.presentation.carousel

import com.google.gson.JsonObject

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ProfileUpdatedHandler(
        private val instance: CarouselImpl,
)
    : FunctionReferenceImpl(1, instance, CarouselImpl::class.java,
        "onProfileUpdatedEvent", "onProfileUpdatedEvent(Lcom/google/gson/JsonObject;)V", 0),
        (JsonObject) -> Any? {

    /**
     * The object goes through exactly as received.
     */
    override fun invoke(event: JsonObject) {
        instance.onProfileUpdatedEvent(event)
    }

}
