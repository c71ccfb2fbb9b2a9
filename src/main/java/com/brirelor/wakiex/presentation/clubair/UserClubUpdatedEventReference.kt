/*
 * Binds onUserClubUpdatedEvent of a ClubAirManagerImpl target into a one-argument function that
 * takes a Gson JsonObject.
 */
package com.brirelor.wakiex.presentation.clubair

import com.google.gson.JsonObject
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class UserClubUpdatedEventReference(target: Any) :
    FunctionReferenceImpl(1, target, ClubAirManagerImpl::class.java, "onUserClubUpdatedEvent", "onUserClubUpdatedEvent(Lcom/google/gson/JsonObject;)V", 0),
    Function1<JsonObject, Any?> {

  /**
   * The receiver is the constructor's target, cast back to ClubAirManagerImpl on each call.
   */
  override fun invoke(json: JsonObject) {
    (receiver as ClubAirManagerImpl).onUserClubUpdatedEvent(json)
  }
}
