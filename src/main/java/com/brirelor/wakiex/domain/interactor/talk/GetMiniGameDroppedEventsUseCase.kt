/*
 * Exposes talkRepository.getMiniGameDroppedEvents as an observable use case. It takes no
 * parameters, so no init is needed before createUseCaseObservable.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.ITalkRepository

import rx.Observable

class GetMiniGameDroppedEventsUseCase constructor(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val talkRepository: ITalkRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * The items are Void and therefore null. Subscribers can treat each emission as a bare signal
     * with no payload.
     */
    override fun createUseCaseObservable(): Observable<Void> {
        return talkRepository.getMiniGameDroppedEvents()
    }
}
