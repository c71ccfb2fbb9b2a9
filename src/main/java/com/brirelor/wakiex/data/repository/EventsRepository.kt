/*
 * Relays counter, connection-reset and notification events from the events data store, and caches
 * the latest activity and club counter values in two behavior subjects. Counter values reach those
 * subjects only while something subscribes to the subscribeTo streams, because the copy happens in
 * their doOnNext; the get counter methods only expose the cached subjects.
 */
package com.brirelor.wakiex.data.repository

import com.brirelor.wakiex.data.datastore.IEventsDataStore
import com.brirelor.wakiex.domain.model.event.ConnectionResetEvent
import com.brirelor.wakiex.domain.model.event.CounterUpdatedEvent
import com.brirelor.wakiex.domain.model.push.PushPayload
import com.brirelor.wakiex.domain.repository.IEventsRepository
import rx.Observable
import rx.subjects.BehaviorSubject

class EventsRepository(
        private val eventsDataStore: IEventsDataStore,
) : IEventsRepository {

    /**
     * Seeded with CounterUpdatedEvent(0), so a subscriber gets that value until a real update is
     * relayed, and later subscribers receive the most recent value first.
     */
    private val activityCounterSubject = BehaviorSubject.create(CounterUpdatedEvent(0))
    private val clubCounterSubject = BehaviorSubject.create(CounterUpdatedEvent(0))

    override fun subscribeToActivityCounterUpdates(): Observable<CounterUpdatedEvent> {
        // Only onNext values are copied into the subject; an error or completion from the data
        // store ends this stream but leaves the subject open with its last value.
        return eventsDataStore.getActivityCounterEvents().doOnNext { activityCounterSubject.onNext(it) }
    }

    override fun subscribeToClubCounterUpdates(): Observable<CounterUpdatedEvent> {
        return eventsDataStore.getClubCounterEvents().doOnNext { clubCounterSubject.onNext(it) }
    }

    override fun getActivityCounterEvents(): Observable<CounterUpdatedEvent> {
        return activityCounterSubject
    }

    override fun getClubCounterEvents(): Observable<CounterUpdatedEvent> {
        return clubCounterSubject
    }

    override fun getConnectionResetEvents(): Observable<ConnectionResetEvent> {
        return eventsDataStore.getConnectionResetEvents()
    }

    override fun getShowOsNotificationEvents(): Observable<PushPayload> {
        return eventsDataStore.getShowOsNotificationEvents()
    }

}
