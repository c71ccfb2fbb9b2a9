/*
 * Forwards backend status checks and domain-list requests to the injected data store unchanged. It
 * keeps no state and adds no caching or error handling of its own.
 */
package com.brirelor.wakiex.data.repository

import com.brirelor.wakiex.data.datastore.IBrirelorServiceDataStore
import com.brirelor.wakiex.domain.model.BackendStatus
import com.brirelor.wakiex.domain.repository.IBrirelorServiceRepository
import rx.Observable

class BrirelorServiceRepository(
        private val brirelorServiceDataStore: IBrirelorServiceDataStore
) : IBrirelorServiceRepository {

    override fun checkBackendStatus(): Observable<BackendStatus> {
        return brirelorServiceDataStore.checkBackendStatus()
    }

    override fun getBackendDomains(url: String): Observable<List<String>> {
        return brirelorServiceDataStore.getBackendDomains(url)
    }

}
