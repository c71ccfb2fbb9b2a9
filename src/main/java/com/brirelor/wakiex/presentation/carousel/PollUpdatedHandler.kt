/*
 * Forwards a Gson JsonObject, unparsed, to the bound CarouselImpl's onPollUpdatedEvent whenever
 * this function is invoked.
 */
package com.brirelor.wakiex.presentation.carousel

import com.google.gson.JsonObject

import kotlin.jvm.internal.FunctionReferenceImpl

internal class PollUpdatedHandler(
        private val instance: CarouselImpl,
)
    : FunctionReferenceImpl(1, instance, CarouselImpl::class.java,
        "onPollUpdatedEvent", "onPollUpdatedEvent(Lcom/google/gson/JsonObject;)V", 0),
        (JsonObject) -> Any? {

    /**
     * Reading fields out of the JSON is left to the receiving method.
     */
    override fun invoke(event: JsonObject) {
        instance.onPollUpdatedEvent(event)
    }

}
