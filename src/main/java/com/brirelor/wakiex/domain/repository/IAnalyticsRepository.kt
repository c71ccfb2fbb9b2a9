/*
 * Declares send-only analytics calls, each an Observable of Void; sendAnalytics accepts null
 * channels, null properties and null property values.
 */
package com.brirelor.wakiex.domain.repository

import rx.Observable

interface IAnalyticsRepository {
    fun sendAdId(adId: String, limitTracking: Boolean): Observable<Void>
    fun sendAnalytics(category: String, action: String, channels: String?, properties: Map<String, Any?>?): Observable<Void>
    fun sendAppsflyerId(appsflyerId: String): Observable<Void>
    fun sendAppsflyerData(properties: Map<String, Any>): Observable<Void>
}
