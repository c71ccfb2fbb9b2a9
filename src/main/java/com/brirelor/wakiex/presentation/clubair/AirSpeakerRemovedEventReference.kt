/*
 * Binds onAirSpeakerRemovedEvent of a ClubAirManagerImpl target into a one-argument function that
 * takes a String id.
 */
package com.brirelor.wakiex.presentation.clubair

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class AirSpeakerRemovedEventReference(target: Any) :
    FunctionReferenceImpl(1, target, ClubAirManagerImpl::class.java, "onAirSpeakerRemovedEvent", "onAirSpeakerRemovedEvent(Ljava/lang/String;)V", 0),
    Function1<String, Any?> {

  override fun invoke(id: String) {
    (receiver as ClubAirManagerImpl).onAirSpeakerRemovedEvent(id)
  }
}
