/*
 * Exposes the push payloads that the events repository marks for display as OS notifications, as
 * an AsyncUseCase of PushPayload. It takes no parameters and keeps no state, so no init call is
 * needed.
 */
package com.brirelor.wakiex.domain.interactor.event

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.push.PushPayload
import com.brirelor.wakiex.domain.repository.IEventsRepository
import rx.Observable

/**
 * Get push notifications which should be shown as OS notification
 */
class GetShowOsNotificationEventsUseCase
(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val eventsRepository: IEventsRepository
) : AsyncUseCase<PushPayload>(threadExecutor, postExecutionThread) {

    // Each run asks the repository again; which payloads qualify is decided there, not here.
    override fun createUseCaseObservable(): Observable<PushPayload> {
        return eventsRepository.getShowOsNotificationEvents()
    }
}
