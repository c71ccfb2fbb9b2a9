/*
 * Binds onUserAirUpdatedEvent of a ClubAirManagerImpl target into a function that takes a Gson
 * JsonObject.
 */
package com.brirelor.wakiex.presentation.clubair

import com.google.gson.JsonObject
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class UserAirUpdatedEventReference(target: Any) :
    FunctionReferenceImpl(1, target, ClubAirManagerImpl::class.java, "onUserAirUpdatedEvent", "onUserAirUpdatedEvent(Lcom/google/gson/JsonObject;)V", 0),
    Function1<JsonObject, Any?> {

  override fun invoke(json: JsonObject) {
    (receiver as ClubAirManagerImpl).onUserAirUpdatedEvent(json)
  }
}
