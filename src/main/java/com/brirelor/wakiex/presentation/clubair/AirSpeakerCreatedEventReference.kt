/*
 * Binds onAirSpeakerCreatedEvent of a ClubAirManagerImpl target into a one-argument function that
 * takes a UserAir.
 */
package com.brirelor.wakiex.presentation.clubair

import com.brirelor.wakiex.domain.model.air.UserAir
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class AirSpeakerCreatedEventReference(target: Any) :
    FunctionReferenceImpl(1, target, ClubAirManagerImpl::class.java, "onAirSpeakerCreatedEvent", "onAirSpeakerCreatedEvent(Lcom/brirelor/wakiex/domain/model/air/UserAir;)V", 0),
    Function1<UserAir, Any?> {

  override fun invoke(userAir: UserAir) {
    (receiver as ClubAirManagerImpl).onAirSpeakerCreatedEvent(userAir)
  }
}
