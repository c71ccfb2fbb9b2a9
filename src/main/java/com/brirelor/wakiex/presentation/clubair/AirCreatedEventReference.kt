/*
 * Binds onAirCreatedEvent of a ClubAirManagerImpl target into a one-argument function that takes
 * an Air.
 */
package com.brirelor.wakiex.presentation.clubair

import com.brirelor.wakiex.domain.model.air.Air
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class AirCreatedEventReference(target: Any) :
    FunctionReferenceImpl(1, target, ClubAirManagerImpl::class.java, "onAirCreatedEvent", "onAirCreatedEvent(Lcom/brirelor/wakiex/domain/model/air/Air;)V", 0),
    Function1<Air, Any?> {

  /**
   * Any target other than a ClubAirManagerImpl fails here with a ClassCastException.
   */
  override fun invoke(air: Air) {
    (receiver as ClubAirManagerImpl).onAirCreatedEvent(air)
  }
}
