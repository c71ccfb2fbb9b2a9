/*
 * Declares reading, updating and observing an Alarm through rx Observables; the update stream may
 * emit null.
 */
package com.brirelor.wakiex.domain.repository

import com.brirelor.wakiex.domain.model.Alarm
import rx.Observable

interface IAlarmsRepository {

    fun getAlarm(): Observable<Alarm>

    fun updateAlarm(alarm: Alarm): Observable<Alarm>

    fun getAlarmUpdatedEvents(): Observable<Alarm?>

}
