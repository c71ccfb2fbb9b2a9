/*
 * Declares a reactive contract for listing backend domains with an access token and for checking
 * backend status.
 */
package com.brirelor.wakiex.domain.repository

import com.brirelor.wakiex.domain.model.BackendStatus
import rx.Observable

interface IBrirelorServiceRepository {

    fun getBackendDomains(accessToken: String): Observable<List<String>>

    fun checkBackendStatus(): Observable<BackendStatus>
}
