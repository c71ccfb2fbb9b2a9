/*
 * Reports push delivery status through the REST PusherService rather than the socket. It takes the
 * content out of the RestResponse and maps failures to API errors using the injected Gson.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.Gson
import com.brirelor.wakiex.data.model.onErrorMapToApiError
import com.brirelor.wakiex.data.model.retrofit.RestResponse
import com.brirelor.wakiex.data.service.PusherService
import com.brirelor.wakiex.domain.model.push.PushStatus
import rx.Observable

class PusherDataStore(
        private val pusherService: PusherService,
        private val gson: Gson
) : IPusherDataStore {

    override fun pushDelivered(pushId: String, status: PushStatus, extra: String?): Observable<Void> {
        // The status goes over as its value field. The result of onErrorMapToApiError is cast back
        // to Observable<Void>, which is why the unchecked-cast warning is suppressed.
        @Suppress("UNCHECKED_CAST")
        return pusherService.pushDelivered(pushId, status.value, extra)
                .map { obj: RestResponse<Void> -> obj.content }
                .onErrorMapToApiError(gson) as Observable<Void>
    }

}
