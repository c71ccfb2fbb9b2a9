/*
 * Typed event streams taken from the WebSocket handler's shared eventUpdates stream. Each method
 * keeps the messages of one action and casts their content, so a subscriber sees only its own
 * event type. The two counter methods share the CounterUpdatedEvent type and differ only in the
 * action they accept.
 */
package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.data.model.ApiAction
import com.brirelor.wakiex.data.socket.WsMessageHandler
import com.brirelor.wakiex.domain.model.event.ConnectionResetEvent
import com.brirelor.wakiex.domain.model.event.CounterUpdatedEvent
import com.brirelor.wakiex.domain.model.push.PushPayload
import rx.Observable

class EventsDataStore(
        private val wsMessageHandler: WsMessageHandler
) : IEventsDataStore {

    override fun getActivityCounterEvents(): Observable<CounterUpdatedEvent> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.ACTIVITY_COUNTER_UPDATED }
                .map { it.content as CounterUpdatedEvent }
    }

    override fun getClubCounterEvents(): Observable<CounterUpdatedEvent> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.CLUB_COUNTER_UPDATED }
                .map { it.content as CounterUpdatedEvent }
    }

    override fun getConnectionResetEvents(): Observable<ConnectionResetEvent> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.CONNECTION_RESET }
                .map { it.content as ConnectionResetEvent? }
    }

    override fun getShowOsNotificationEvents(): Observable<PushPayload> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.SHOW_OS_NOTIFICATION}
                .map { it.content as PushPayload}
    }
}
