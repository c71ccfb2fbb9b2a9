/*
 * Turns a CarouselImpl's onConnectionResetEvent into a function value, where each invoke with a
 * ConnectionResetEvent calls that method on the bound instance.
 */
package com.brirelor.wakiex.presentation.carousel

import com.brirelor.wakiex.domain.model.event.ConnectionResetEvent

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ConnectionResetHandler(
        private val instance: CarouselImpl,
)
    : FunctionReferenceImpl(1, instance, CarouselImpl::class.java,
        "onConnectionResetEvent", "onConnectionResetEvent(Lcom/brirelor/wakiex/domain/model/event/ConnectionResetEvent;)V", 0),
        (ConnectionResetEvent) -> Any? {

    /**
     * Calls through directly, with no filtering or thread switching.
     */
    override fun invoke(event: ConnectionResetEvent) {
        instance.onConnectionResetEvent(event)
    }

}
