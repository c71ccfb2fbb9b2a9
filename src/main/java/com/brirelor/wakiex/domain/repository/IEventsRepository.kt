/*
 * Exposes app-wide event streams as RxJava 1 Observables: OS notification payloads, club and
 * activity counter updates, and connection-reset events. Each counter type has a get variant and a
 * subscribeTo variant.
 */
package com.brirelor.wakiex.domain.repository

import com.brirelor.wakiex.domain.model.event.ConnectionResetEvent
import com.brirelor.wakiex.domain.model.event.CounterUpdatedEvent
import com.brirelor.wakiex.domain.model.push.PushPayload
import rx.Observable

interface IEventsRepository {

    fun getShowOsNotificationEvents(): Observable<PushPayload>

    fun getClubCounterEvents(): Observable<CounterUpdatedEvent>
    fun subscribeToClubCounterUpdates(): Observable<CounterUpdatedEvent>

    fun getActivityCounterEvents(): Observable<CounterUpdatedEvent>
    fun subscribeToActivityCounterUpdates(): Observable<CounterUpdatedEvent>

    fun getConnectionResetEvents(): Observable<ConnectionResetEvent>

}
