/*
 * Exposes talkRepository.getMiniGameChooseRightAnswerButtonSelectedEvents as an observable use
 * case. It has no setup step and emits the same event type as the choose-answer use case, but from
 * a separate repository method.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.talk.MiniGameChooseAnswerButtonSelectedEvent
import com.brirelor.wakiex.domain.repository.ITalkRepository

import rx.Observable

class GetMiniGameChooseRightAnswerButtonSelectedEventsUseCase constructor(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val talkRepository: ITalkRepository
) : AsyncUseCase<MiniGameChooseAnswerButtonSelectedEvent>(threadExecutor, postExecutionThread) {

    /**
     * Holds no state, so every call simply returns a new request for the repository observable.
     * Mixing it up with the choose-answer use case would still compile, because the types match.
     */
    override fun createUseCaseObservable(): Observable<MiniGameChooseAnswerButtonSelectedEvent> {
        return talkRepository.getMiniGameChooseRightAnswerButtonSelectedEvents()
    }
}
