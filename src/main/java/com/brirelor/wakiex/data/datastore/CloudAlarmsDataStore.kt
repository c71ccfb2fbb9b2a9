/*
 * Reads and writes the alarm as requests over the shared WsMessageHandler, and each call returns
 * the reply as an Observable of Alarm.
 */
package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.data.model.ApiAction
import com.brirelor.wakiex.data.model.TimedParams
import com.brirelor.wakiex.data.model.UpdateAlarmParams
import com.brirelor.wakiex.data.socket.WsMessageHandler
import com.brirelor.wakiex.domain.model.Alarm
import rx.Observable

/**
 * Cloud data store for alarms datasource.
 */

class CloudAlarmsDataStore(private val wsMessageHandler: WsMessageHandler) : IAlarmsDataStore {
	override fun updateAlarm(alarm: Alarm): Observable<Alarm> {
		return wsMessageHandler.executeRequest(ApiAction.UPDATE_ALARM, UpdateAlarmParams(alarm))
	}

	override fun getAlarm(): Observable<Alarm> {
		// The get request sends a default-constructed TimedParams rather than an empty object.
		return wsMessageHandler.executeRequest(ApiAction.GET_ALARM, TimedParams())
	}
}
