/*
 * Adapts two remote services to the data-store interface: backend status passes through unchanged,
 * while the domains response text becomes a list of lines.
 */
package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.data.service.DomainsService
import com.brirelor.wakiex.data.service.MaintenanceService
import com.brirelor.wakiex.domain.model.BackendStatus
import rx.Observable

class BrirelorServiceDataStore(
        private val maintenanceService: MaintenanceService,
        private val domainsService: DomainsService
) : IBrirelorServiceDataStore {

    override fun checkBackendStatus(): Observable<BackendStatus> {
        return maintenanceService.checkBackendStatus()
    }

    override fun getBackendDomains(url: String): Observable<List<String>> {
        // Each line is trimmed, and blank lines stay in the list as empty strings.
        return domainsService.getBackendDomains(url)
                .map { it.split("\n").map { it.trim() } }
    }
}
