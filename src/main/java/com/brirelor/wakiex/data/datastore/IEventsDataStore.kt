/*
 * Exposes four app-wide event streams over RxJava 1: connection resets, payloads for OS
 * notifications, and activity and club counters. The last two share the CounterUpdatedEvent type.
 */
package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.domain.model.event.ConnectionResetEvent
import com.brirelor.wakiex.domain.model.event.CounterUpdatedEvent
import com.brirelor.wakiex.domain.model.push.PushPayload
import rx.Observable

interface IEventsDataStore {

    fun getConnectionResetEvents(): Observable<ConnectionResetEvent>

    fun getShowOsNotificationEvents(): Observable<PushPayload>

    fun getActivityCounterEvents(): Observable<CounterUpdatedEvent>

    fun getClubCounterEvents(): Observable<CounterUpdatedEvent>

}
