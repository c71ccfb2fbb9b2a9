/*
 * Reports a push delivery status through IPusherRepository: init stores the push id, the status
 * and an optional client value, and createUseCaseObservable forwards all three to pushDelivered,
 * returning its Observable as is.
 */
package com.brirelor.wakiex.domain.interactor.pusher

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.push.PushStatus
import com.brirelor.wakiex.domain.repository.IPusherRepository
import rx.Observable

class SendPushDeliveredEventUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val pushRepository: IPusherRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var pushId: String
    private lateinit var status: PushStatus
    /**
     * This is the only nullable input, and null is passed through to pushDelivered unchanged; each
     * init call overwrites it, so a value from an earlier init never carries over.
     */
    private var clientReceived: String? = null

    override fun createUseCaseObservable(): Observable<Void> {
        return pushRepository.pushDelivered(pushId, status, clientReceived)
    }

    fun init(pushId: String, status: PushStatus, clientReceived: String?) {
        this.pushId = pushId
        this.status = status
        this.clientReceived = clientReceived
    }
}
