/*
 * Binds onClubItemUpdatedEvent of a ClubAirManagerImpl target into a one-argument function that
 * takes a Gson JsonObject.
 */
package com.brirelor.wakiex.presentation.clubair

import com.google.gson.JsonObject
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The target's type is checked only when invoke runs, not at construction.
 */
internal class ClubItemUpdatedEventReference(target: Any) :
    FunctionReferenceImpl(1, target, ClubAirManagerImpl::class.java, "onClubItemUpdatedEvent", "onClubItemUpdatedEvent(Lcom/google/gson/JsonObject;)V", 0),
    Function1<JsonObject, Any?> {

  override fun invoke(json: JsonObject) {
    (receiver as ClubAirManagerImpl).onClubItemUpdatedEvent(json)
  }
}
