/*
 * Reports a push's delivery status by id, with optional details, and returns only completion.
 */
package com.brirelor.wakiex.domain.repository

import com.brirelor.wakiex.domain.model.push.PushStatus
import rx.Observable

interface IPusherRepository {

    fun pushDelivered(id: String, pushStatus: PushStatus, details: String?): Observable<Void>
}
