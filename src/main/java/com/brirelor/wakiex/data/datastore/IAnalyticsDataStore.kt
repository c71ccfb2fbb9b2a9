/*
 * Declares calls that send analytics events and advertising identifiers, each yielding an
 * Observable<Void> that carries no value.
 */
package com.brirelor.wakiex.data.datastore

import rx.Observable

interface IAnalyticsDataStore {
    fun sendAnalytics(eventName: String, category: String, eventLabel: String?, args: Map<String, Any?>?): Observable<Void>

    fun sendAppsflyerData(data: Map<String, Any>): Observable<Void>

    fun sendAppsflyerId(appsflyerId: String): Observable<Void>

    fun sendAdId(adId: String, isLatEnabled: Boolean): Observable<Void>
}
