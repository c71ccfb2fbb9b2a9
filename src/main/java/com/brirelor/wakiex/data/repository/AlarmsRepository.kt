/*
 * Reads and updates the alarm through a cloud IAlarmsDataStore and passes each updated alarm on to
 * listeners through a subject.
 */
package com.brirelor.wakiex.data.repository

import com.brirelor.wakiex.data.datastore.IAlarmsDataStore
import com.brirelor.wakiex.domain.model.Alarm
import com.brirelor.wakiex.domain.repository.IAlarmsRepository
import rx.Observable
import rx.subjects.PublishSubject

class AlarmsRepository(
        private val cloudAlarmsDataStore: IAlarmsDataStore
) : IAlarmsRepository {


    /**
     * A PublishSubject replays nothing, so subscribers of getAlarmUpdatedEvents see only updates
     * made after they subscribe.
     */
    private val alarmSubject = PublishSubject.create<Alarm>()

    override fun updateAlarm(alarm: Alarm): Observable<Alarm> {
        return cloudAlarmsDataStore.updateAlarm(alarm)
                .doOnNext { alarmSubject.onNext(it) }
    }

    override fun getAlarm(): Observable<Alarm> {
        return cloudAlarmsDataStore.getAlarm()
    }

    override fun getAlarmUpdatedEvents(): Observable<Alarm?> {
        return alarmSubject
    }

}
