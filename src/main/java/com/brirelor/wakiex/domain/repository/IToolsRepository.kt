/*
 * Declares tool operations as RxJava 1 Observables. These are log, device-permission and
 * unsent-message reporting, a data update, and streams of alert, general-alert and toast events
 * for the UI. Commands return Observable<Void> and signal only completion or error.
 */
package com.brirelor.wakiex.domain.repository

import com.brirelor.wakiex.domain.model.AlertContent
import com.brirelor.wakiex.domain.model.GeneralAlertContent
import com.brirelor.wakiex.domain.model.UnsentMessageStat
import com.brirelor.wakiex.domain.model.event.ShowToastEvent
import com.brirelor.wakiex.domain.model.logs.LogCategory
import com.brirelor.wakiex.domain.model.logs.LogContentType
import rx.Observable

interface IToolsRepository {

    /**
     * contentType and contentId may both be null, so a log need not point at any content.
     */
    fun sendLog(category: LogCategory, message: String, contentType: LogContentType?,
                contentId: String?): Observable<Void>

    /**
     * isCallNotificationsEnabled is an Int, not a Boolean, despite its name.
     * callNotificationPermissions may be null.
     */
    fun sendDevicePermissions(isMicrophoneGranted: Boolean, isCallNotificationsEnabled: Int,
                              callNotificationPermissions: List<String>?): Observable<Void>

    fun updateZendeskData(): Observable<Void>

    /**
     * Sends the whole batch of stats in one call.
     */
    fun sendUnsentMessageStat(stats: List<UnsentMessageStat>): Observable<Void>

    fun getShowAlertEvents(): Observable<AlertContent>

    fun getShowGeneralAlertEvents(): Observable<GeneralAlertContent>

    fun getShowToastEvents(): Observable<ShowToastEvent>
}
