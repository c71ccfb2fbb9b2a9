/*
 * Binds onAirSpeakerUpdatedEvent of a ClubAirManagerImpl target into a function that takes a Gson
 * JsonObject and hands it over unparsed.
 */
package com.brirelor.wakiex.presentation.clubair

import com.google.gson.JsonObject
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class AirSpeakerUpdatedEventReference(target: Any) :
    FunctionReferenceImpl(1, target, ClubAirManagerImpl::class.java, "onAirSpeakerUpdatedEvent", "onAirSpeakerUpdatedEvent(Lcom/google/gson/JsonObject;)V", 0),
    Function1<JsonObject, Any?> {

  /**
   * The handler's Unit result satisfies the Any? return type of Function1.
   */
  override fun invoke(json: JsonObject) {
    (receiver as ClubAirManagerImpl).onAirSpeakerUpdatedEvent(json)
  }
}
