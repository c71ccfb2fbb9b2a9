package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.data.socket.WsMessageHandler

/**
 * Adds no members of its own. Whatever INotificationDataStore declares must already have default
 * bodies.
 */
class NotificationsDataStore(
        private val wsMessageHandler: WsMessageHandler
) : INotificationDataStore {



}
