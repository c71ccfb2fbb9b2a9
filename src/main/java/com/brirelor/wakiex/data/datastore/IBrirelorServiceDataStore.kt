/*
 * Declares RxJava 1 calls that look up backend domains for a device id and check backend status.
 */
package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.domain.model.BackendStatus
import rx.Observable

interface IBrirelorServiceDataStore {

    fun getBackendDomains(deviceId: String): Observable<List<String>>

    fun checkBackendStatus(): Observable<BackendStatus>

}
