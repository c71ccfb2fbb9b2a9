/*
 * Turns the WsMessageHandler event feed into typed notification streams. It does this by narrowing
 * the events step by step instead of keeping any state.
 */
package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.data.model.ApiAction
import com.brirelor.wakiex.data.model.Notification
import com.brirelor.wakiex.data.socket.WsMessageHandler
import com.brirelor.wakiex.domain.model.topic.Topic
import rx.Observable

/**
 * Server notifications arrive as NOTIFICATION_CREATED events; each kind is picked out by its
 * content type.
 */
class NotificationsDataStore(
        private val wsMessageHandler: WsMessageHandler
) : INotificationDataStore {

    override fun getTopicCreatedNotifications(): Observable<Topic> {
        // Two casts in sequence: first the event content becomes a Notification of any payload,
        // then, once contentType is TOPIC, the payload becomes a Topic. A mismatch at either cast
        // makes map throw, and the stream ends with onError.
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.NOTIFICATION_CREATED }
                .map { it.content as Notification<*> }
                .filter { it.contentType == Notification.Type.TOPIC }
                .map { it.content as Topic }
    }
}
