/*
 * Turns the talk repository's stream of mini-game requested events into an asynchronous use case.
 * Executor and post-execution thread go straight to the base class, and this class adds only the
 * event source.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.talk.MiniGameRequestedEvent
import com.brirelor.wakiex.domain.repository.ITalkRepository

import rx.Observable

class GetMiniGameRequestedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val talkRepository: ITalkRepository
) : AsyncUseCase<MiniGameRequestedEvent>(threadExecutor, postExecutionThread) {

    /**
     * Has no parameters to set first, so it can run as soon as the object is built; the repository
     * stream passes through untouched.
     */
    override fun createUseCaseObservable(): Observable<MiniGameRequestedEvent> {
        return talkRepository.getMiniGameRequestedEvents()
    }

}
