/*
 * Fetches the raw domain-list response from a full URL given by the caller.
 */
package com.brirelor.wakiex.data.service

import retrofit2.http.GET
import retrofit2.http.Url
import rx.Observable

interface DomainsService {

    @GET
    fun getBackendDomains(@Url url: String): Observable<String>
}
