/*
 * Groups assorted client-to-server tool requests with server-pushed alert and toast events, all
 * over the WebSocket handler. Each send method issues one request made of an action and a payload.
 * Each get method filters the handler's shared event stream by action and casts the content to the
 * matching type.
 */
package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.data.model.ApiAction
import com.brirelor.wakiex.data.model.DevicePermissionsParams
import com.brirelor.wakiex.data.model.LogParams
import com.brirelor.wakiex.data.socket.WsMessageHandler
import com.brirelor.wakiex.domain.model.AlertContent
import com.brirelor.wakiex.domain.model.GeneralAlertContent
import com.brirelor.wakiex.domain.model.UnsentMessageStat
import com.brirelor.wakiex.domain.model.event.ShowToastEvent
import com.brirelor.wakiex.domain.model.logs.LogCategory
import com.brirelor.wakiex.domain.model.logs.LogContentType
import rx.Observable

class ToolsDataStore(
        private val wsMessageHandler: WsMessageHandler

) : IToolsDataStore {

    /**
     * type and content may be null and are passed into LogParams unchanged.
     */
    override fun sendLog(category: LogCategory, message: String, type: LogContentType?, content: String?): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.TOOLS_LOG,
                LogParams(category, message, type, content))
    }

    override fun sendDevicePermissions(hasPermission: Boolean, status: Int, permissions: List<String>?): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.SEND_DEVICE_PERMISSIONS,
                DevicePermissionsParams(hasPermission, status, permissions))
    }

    override fun updateZendeskData(): Observable<Void> {
        // This action has no parameters of its own, so an empty Any() object is sent as the
        // payload.
        return wsMessageHandler.executeRequest(ApiAction.UPDATE_ZENDESK_DATA, Any())
    }

    override fun sendUnsentMessageStat(stats: List<UnsentMessageStat>): Observable<Void> {
        // The list itself is the payload, with no wrapping parameter class.
        return wsMessageHandler.executeRequest(ApiAction.SEND_UNSENT_MESSAGE_STAT, stats)
    }

    override fun getShowAlertEvents(): Observable<AlertContent> {
        // Every call returns a new filtered view of the same eventUpdates stream, and content of
        // an unexpected type would end it with a ClassCastException.
        return wsMessageHandler.eventUpdates
                .filter { request -> request.action == ApiAction.SHOW_ALERT }
                .map { request -> request.content as AlertContent }
    }

    override fun getShowGeneralAlertEvents(): Observable<GeneralAlertContent> {
        return wsMessageHandler.eventUpdates
                .filter { request -> request.action == ApiAction.SHOW_GENERAL_ALERT }
                .map { request -> request.content as GeneralAlertContent }
    }

    override fun getShowToastEvents(): Observable<ShowToastEvent> {
        return wsMessageHandler.eventUpdates
                .filter { request -> request.action == ApiAction.SHOW_TOAST }
                .map { request -> request.content as ShowToastEvent }
    }

}
