/*
 * Exposes talkRepository.getMiniGameLongGameNextStepEvents as an observable use case. It needs no
 * parameters or init, and it emits MiniGameLongGameNextStepEvent items directly from the
 * repository.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.talk.MiniGameLongGameNextStepEvent
import com.brirelor.wakiex.domain.repository.ITalkRepository

import rx.Observable

class GetMiniGameLongGameNextStepEventsUseCase constructor(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val talkRepository: ITalkRepository
) : AsyncUseCase<MiniGameLongGameNextStepEvent>(threadExecutor, postExecutionThread) {

    /**
     * The observable is passed through unchanged, and each call asks the repository again.
     */
    override fun createUseCaseObservable(): Observable<MiniGameLongGameNextStepEvent> {
        return talkRepository.getMiniGameLongGameNextStepEvents()
    }
}
