/*
 * Wraps a ChatsPresenter as a one-argument function object so that a connection reset event, which
 * may be null, reaches its onConnectionResetEvent method; the name and signature strings describe
 * that target.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

import com.brirelor.wakiex.domain.model.event.ConnectionResetEvent
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to ChatsPresenter::onConnectionResetEvent
internal class ChatsPresenterOnConnectionResetEventReference(presenter: ChatsPresenter) : FunctionReferenceImpl(1, presenter,
        ChatsPresenter::class.java, "onConnectionResetEvent", "onConnectionResetEvent(Lcom/brirelor/wakiex/domain/model/event/ConnectionResetEvent;)V", 0), (ConnectionResetEvent?) -> Any? {
    /**
     * A null event is passed through as is, so the presenter's method decides how to handle it.
     */
    override fun invoke(event: ConnectionResetEvent?) {
        (this.receiver as ChatsPresenter).onConnectionResetEvent(event)
    }
}
