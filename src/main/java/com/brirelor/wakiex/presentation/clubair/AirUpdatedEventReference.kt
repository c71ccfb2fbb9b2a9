/*
 * Binds onAirUpdatedEvent of a ClubAirManagerImpl target into a one-argument function that takes a
 * Gson JsonObject.
 */
package com.brirelor.wakiex.presentation.clubair

import com.google.gson.JsonObject
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class AirUpdatedEventReference(target: Any) :
    FunctionReferenceImpl(1, target, ClubAirManagerImpl::class.java, "onAirUpdatedEvent", "onAirUpdatedEvent(Lcom/google/gson/JsonObject;)V", 0),
    Function1<JsonObject, Any?> {

  /**
   * The cast and the forward both happen on every call, and nothing is cached.
   */
  override fun invoke(json: JsonObject) {
    (receiver as ClubAirManagerImpl).onAirUpdatedEvent(json)
  }
}
