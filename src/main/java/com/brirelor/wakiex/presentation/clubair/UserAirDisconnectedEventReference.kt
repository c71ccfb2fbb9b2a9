/*
 * Binds onUserAirDisconnectedEvent of a ClubAirManagerImpl target into a one-argument function
 * whose parameter type is UserAirConnectedEvent.
 */
package com.brirelor.wakiex.presentation.clubair

import com.brirelor.wakiex.domain.model.event.UserAirConnectedEvent
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class UserAirDisconnectedEventReference(target: Any) :
    FunctionReferenceImpl(1, target, ClubAirManagerImpl::class.java, "onUserAirDisconnectedEvent", "onUserAirDisconnectedEvent(Lcom/brirelor/wakiex/domain/model/event/UserAirConnectedEvent;)V", 0),
    Function1<UserAirConnectedEvent, Any?> {

  /**
   * Passes the event on unchanged to the bound receiver, cast to ClubAirManagerImpl.
   */
  override fun invoke(event: UserAirConnectedEvent) {
    (receiver as ClubAirManagerImpl).onUserAirDisconnectedEvent(event)
  }
}
