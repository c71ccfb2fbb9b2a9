/*
 * Declares a single call that reports a push's delivery status, with an optional campaign, and
 * completes without a value.
 */
package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.domain.model.push.PushStatus
import rx.Observable

interface IPusherDataStore {

    fun pushDelivered(pushId: String, status: PushStatus, campaign: String?): Observable<Void>

}
