/*
 * Declares the tool calls: alert, general alert and toast event streams, plus uploads of device
 * permissions, logs and unsent message stats and one parameterless update call, each of which
 * completes with Observable<Void>.
 */
package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.domain.model.AlertContent
import com.brirelor.wakiex.domain.model.GeneralAlertContent
import com.brirelor.wakiex.domain.model.UnsentMessageStat
import com.brirelor.wakiex.domain.model.event.ShowToastEvent
import com.brirelor.wakiex.domain.model.logs.LogCategory
import com.brirelor.wakiex.domain.model.logs.LogContentType
import rx.Observable

interface IToolsDataStore {

    fun getShowAlertEvents(): Observable<AlertContent>
    fun getShowGeneralAlertEvents(): Observable<GeneralAlertContent>
    fun getShowToastEvents(): Observable<ShowToastEvent>

    /**
     * uncheckedPermissions is nullable, so a report can omit the list, and requestCode is a raw
     * Int.
     */
    fun sendDevicePermissions(
        areNotificationsEnabled: Boolean,
        requestCode: Int,
        uncheckedPermissions: List<String>?
    ): Observable<Void>

    /**
     * contentType and contentId are both nullable, so a log entry can stand without being tied to
     * any content.
     */
    fun sendLog(
        category: LogCategory,
        data: String,
        contentType: LogContentType?,
        contentId: String?
    ): Observable<Void>

    fun updateZendeskData(): Observable<Void>

    fun sendUnsentMessageStat(messagesStats: List<UnsentMessageStat>): Observable<Void>
}
