/*
 * Declares reading an Alarm and updating it, with the update yielding an Alarm back.
 */
package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.domain.model.Alarm
import rx.Observable

interface IAlarmsDataStore {
    fun updateAlarm(alarmInfo: Alarm): Observable<Alarm>
    fun getAlarm(): Observable<Alarm>
}
