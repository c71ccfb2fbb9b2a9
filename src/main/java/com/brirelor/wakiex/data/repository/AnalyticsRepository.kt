/*
 * Forwards analytics events, the advertising identifier with its enabled flag, and the Appsflyer
 * id and data map to an injected IAnalyticsDataStore. Each method returns the data store's
 * Observable unchanged.
 */
package com.brirelor.wakiex.data.repository

import com.brirelor.wakiex.data.datastore.IAnalyticsDataStore
import com.brirelor.wakiex.domain.repository.IAnalyticsRepository
import rx.Observable

class AnalyticsRepository(
        private val analyticsDataStore: IAnalyticsDataStore
) : IAnalyticsRepository {

    /**
     * label and params may be null and are forwarded as null; values inside params may also be
     * null.
     */
    override fun sendAnalytics(category: String, event: String, label: String?, params: Map<String, Any?>?): Observable<Void> {
        return analyticsDataStore.sendAnalytics(category, event, label, params)
    }

    override fun sendAdId(identifier: String, isEnabled: Boolean): Observable<Void> {
        return analyticsDataStore.sendAdId(identifier, isEnabled)
    }

    override fun sendAppsflyerId(appsflyerId: String): Observable<Void> {
        return analyticsDataStore.sendAppsflyerId(appsflyerId)
    }

    override fun sendAppsflyerData(data: Map<String, Any>): Observable<Void> {
        return analyticsDataStore.sendAppsflyerData(data)
    }

}
