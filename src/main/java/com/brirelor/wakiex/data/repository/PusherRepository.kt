/*
 * Reports a push's delivery status, with an optional reject reason, by returning the push data
 * store's Observable unchanged, with no retries or caching added here.
 */
package com.brirelor.wakiex.data.repository

import com.brirelor.wakiex.data.datastore.IPusherDataStore
import com.brirelor.wakiex.domain.model.push.PushStatus
import com.brirelor.wakiex.domain.repository.IPusherRepository
import rx.Observable

class PusherRepository(
    private val pusherDataStore: IPusherDataStore
) : IPusherRepository {

    override fun pushDelivered(pushId: String, status: PushStatus, rejectReason: String?): Observable<Void> {
        return pusherDataStore.pushDelivered(pushId, status, rejectReason)
    }
}
