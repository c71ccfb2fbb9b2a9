/*
 * Turns the talk repository's stream of mini-game request cancellation events into an asynchronous
 * use case. The base class gets the thread executor and the post-execution thread, and this class
 * supplies only the source observable.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.talk.MiniGameRequestCancelledEvent
import com.brirelor.wakiex.domain.repository.ITalkRepository

import rx.Observable

class GetMiniGameRequestCancelledEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val talkRepository: ITalkRepository
) : AsyncUseCase<MiniGameRequestCancelledEvent>(threadExecutor, postExecutionThread) {

    /**
     * Returns the repository's observable unchanged, with no mapping or filtering, and needs no
     * prior setup.
     */
    override fun createUseCaseObservable(): Observable<MiniGameRequestCancelledEvent> {
        return talkRepository.getMiniGameRequestCancelledEvents()
    }

}
