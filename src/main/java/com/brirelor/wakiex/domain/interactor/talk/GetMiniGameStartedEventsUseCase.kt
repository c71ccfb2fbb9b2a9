/*
 * Turns the talk repository's stream of started mini-games into an asynchronous use case. Each
 * emitted item is a MiniGame, and the base class gets the executor and post-execution thread
 * unchanged.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.talk.MiniGame
import com.brirelor.wakiex.domain.repository.ITalkRepository

import rx.Observable

class GetMiniGameStartedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val talkRepository: ITalkRepository
) : AsyncUseCase<MiniGame>(threadExecutor, postExecutionThread) {

    /**
     * Passes the repository's observable through directly; no init step is needed.
     */
    override fun createUseCaseObservable(): Observable<MiniGame> {
        return talkRepository.getMiniGameStartedEvents()
    }

}
