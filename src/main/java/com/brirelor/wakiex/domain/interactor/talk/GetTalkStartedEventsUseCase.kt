/*
 * Exposes the repository's TalkStartedEvent stream as an AsyncUseCase. The executors are passed to
 * the base class, and the repository is the only member kept.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.event.TalkStartedEvent
import com.brirelor.wakiex.domain.repository.ITalkRepository

import rx.Observable

class GetTalkStartedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val talkRepository: ITalkRepository
) : AsyncUseCase<TalkStartedEvent>(threadExecutor, postExecutionThread) {

    /**
     * Needs no setup, so it returns the repository observable immediately and without any
     * transformation.
     */
    override fun createUseCaseObservable(): Observable<TalkStartedEvent> {
        return talkRepository.getTalkStartedEvents()
    }

}
