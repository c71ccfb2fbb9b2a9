/*
 * Polls the backend's /check endpoint and maps the reply directly to BackendStatus.
 */
package com.brirelor.wakiex.data.service

import com.brirelor.wakiex.domain.model.BackendStatus
import retrofit2.http.GET
import rx.Observable

interface MaintenanceService {

    @GET("/check")
    fun checkBackendStatus(): Observable<BackendStatus>

}
