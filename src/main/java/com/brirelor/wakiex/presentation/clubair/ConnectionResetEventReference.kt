/*
 * Wraps onConnectionResetEvent as a one-argument function over ConnectionResetEvent, usable
 * wherever a (ConnectionResetEvent) -> Any? callback is expected.
 */
package com.brirelor.wakiex.presentation.clubair

import com.brirelor.wakiex.domain.model.event.ConnectionResetEvent
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to onConnectionResetEvent; target must be a ClubAirManagerImpl.
 */
internal class ConnectionResetEventReference(target: Any) :
    FunctionReferenceImpl(1, target, ClubAirManagerImpl::class.java, "onConnectionResetEvent", "onConnectionResetEvent(Lcom/brirelor/wakiex/domain/model/event/ConnectionResetEvent;)V", 0),
    Function1<ConnectionResetEvent, Any?> {

  /**
   * Hands the same event straight to the handler, and the handler's Unit result is what callers
   * receive.
   */
  override fun invoke(event: ConnectionResetEvent) {
    (receiver as ClubAirManagerImpl).onConnectionResetEvent(event)
  }
}
