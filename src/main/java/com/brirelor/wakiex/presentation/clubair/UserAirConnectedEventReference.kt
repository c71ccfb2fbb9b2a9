/*
 * Binds onUserAirConnectedEvent of a ClubAirManagerImpl target into a one-argument function that
 * takes a UserAirConnectedEvent.
 */
package com.brirelor.wakiex.presentation.clubair

import com.brirelor.wakiex.domain.model.event.UserAirConnectedEvent
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class UserAirConnectedEventReference(target: Any) :
    FunctionReferenceImpl(1, target, ClubAirManagerImpl::class.java, "onUserAirConnectedEvent", "onUserAirConnectedEvent(Lcom/brirelor/wakiex/domain/model/event/UserAirConnectedEvent;)V", 0),
    Function1<UserAirConnectedEvent, Any?> {

  /**
   * Passes the event object itself to the handler, and any target other than a ClubAirManagerImpl
   * fails here with a ClassCastException.
   */
  override fun invoke(event: UserAirConnectedEvent) {
    (receiver as ClubAirManagerImpl).onUserAirConnectedEvent(event)
  }
}
