/*
 * Exposes talkRepository.getMiniGameLongGameQuestionSelectedEvents as an observable use case.
 * Nothing is stored, so createUseCaseObservable needs no prior setup and returns the repository
 * stream as it is.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.talk.MiniGameLongGameQuestionSelectedEvent
import com.brirelor.wakiex.domain.repository.ITalkRepository

import rx.Observable

class GetMiniGameLongGameQuestionSelectedEventsUseCase constructor(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val talkRepository: ITalkRepository
) : AsyncUseCase<MiniGameLongGameQuestionSelectedEvent>(threadExecutor, postExecutionThread) {

    /**
     * Each call repeats the repository request. Item timing, errors and completion all come from
     * the repository.
     */
    override fun createUseCaseObservable(): Observable<MiniGameLongGameQuestionSelectedEvent> {
        return talkRepository.getMiniGameLongGameQuestionSelectedEvents()
    }
}
