/*
 * Reports ad and attribution identifiers and user events to the server through WsMessageHandler.
 * Each method wraps its arguments in its own params object and sends one request under the
 * matching ApiAction. Every call passes true as the third argument of executeRequest.
 */
package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.data.model.ApiAction
import com.brirelor.wakiex.data.model.AppsflyerDataParams
import com.brirelor.wakiex.data.model.AppsflyerIdParams
import com.brirelor.wakiex.data.model.SendAdIdParams
import com.brirelor.wakiex.data.model.SendAnalyticsParams
import com.brirelor.wakiex.data.socket.WsMessageHandler
import rx.Observable

/**
 * Data-слой телеметрии и атрибуции.
 *
 * Отправляет на сервер идентификаторы рекламных и атрибуционных сервисов
 * (рекламный ID, AppsFlyer ID и данные AppsFlyer), а также отчёты о
 * пользовательских событиях.
 */
class AnalyticsDataStore(
    private val wsMessageHandler: WsMessageHandler
) : IAnalyticsDataStore {

    override fun sendAnalytics(
        category: String,
        event: String,
        label: String?,
        extras: Map<String, Any?>?
    ): Observable<Void> {
        // label and extras may be null and are passed into SendAnalyticsParams unchanged.
        val params = SendAnalyticsParams(category, event, label, extras)
        return wsMessageHandler.executeRequest(ApiAction.SEND_ANALYTICS, params, true)
    }

    override fun sendAdId(identifier: String, enabled: Boolean): Observable<Void> {
        // The enabled flag is sent together with the identifier in one request.
        val params = SendAdIdParams(identifier, enabled)
        return wsMessageHandler.executeRequest(ApiAction.SEND_AD_ID, params, true)
    }

    override fun sendAppsflyerId(appsflyerId: String): Observable<Void> {
        val params = AppsflyerIdParams(appsflyerId)
        return wsMessageHandler.executeRequest(ApiAction.SEND_APPSFLYER_ID, params, true)
    }

    override fun sendAppsflyerData(data: Map<String, Any>): Observable<Void> {
        // The map is passed whole into AppsflyerDataParams without filtering.
        val params = AppsflyerDataParams(data)
        return wsMessageHandler.executeRequest(ApiAction.SEND_APPSFLYER_DATA, params, true)
    }
}
