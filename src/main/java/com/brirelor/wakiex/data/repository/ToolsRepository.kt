/*
 * Forwards log and statistics uploads, a device-permission report, a data refresh call and the
 * alert and toast event streams straight to the injected IToolsDataStore. Arguments and results
 * pass through with no changes and no state kept.
 */
package com.brirelor.wakiex.data.repository

import com.brirelor.wakiex.data.datastore.IToolsDataStore
import com.brirelor.wakiex.domain.model.AlertContent
import com.brirelor.wakiex.domain.model.GeneralAlertContent
import com.brirelor.wakiex.domain.model.UnsentMessageStat
import com.brirelor.wakiex.domain.model.event.ShowToastEvent
import com.brirelor.wakiex.domain.model.logs.LogCategory
import com.brirelor.wakiex.domain.model.logs.LogContentType
import com.brirelor.wakiex.domain.repository.IToolsRepository
import rx.Observable

/**
 * Holds only the data store reference, so instances can be created or shared freely.
 */
class ToolsRepository(
        private val toolsDataStore: IToolsDataStore
) : IToolsRepository {

    /**
     * type and contentId are nullable and passed through as given; a log without them still goes
     * to the store.
     */
    override fun sendLog(category: LogCategory, message: String, type: LogContentType?, contentId: String?): Observable<Void> {
        return toolsDataStore.sendLog(category, message, type, contentId)
    }

    /**
     * permissions may be null and is not replaced with an empty list here.
     */
    override fun sendDevicePermissions(overlayAllowed: Boolean, unavailableFeatures: Int, permissions: List<String>?): Observable<Void> {
        return toolsDataStore.sendDevicePermissions(overlayAllowed, unavailableFeatures, permissions)
    }

    override fun updateZendeskData(): Observable<Void> {
        return toolsDataStore.updateZendeskData()
    }

    /**
     * The stats list is forwarded as given, even when it is empty.
     */
    override fun sendUnsentMessageStat(stats: List<UnsentMessageStat>): Observable<Void> {
        return toolsDataStore.sendUnsentMessageStat(stats)
    }

    override fun getShowAlertEvents(): Observable<AlertContent> {
        return toolsDataStore.getShowAlertEvents()
    }

    override fun getShowGeneralAlertEvents(): Observable<GeneralAlertContent> {
        return toolsDataStore.getShowGeneralAlertEvents()
    }

    override fun getShowToastEvents(): Observable<ShowToastEvent> {
        return toolsDataStore.getShowToastEvents()
    }
}
