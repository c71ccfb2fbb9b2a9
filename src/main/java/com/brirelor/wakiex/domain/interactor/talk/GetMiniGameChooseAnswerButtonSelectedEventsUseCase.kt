/*
 * Exposes talkRepository.getMiniGameChooseAnswerButtonSelectedEvents as an observable use case. It
 * stores no parameters and has no init, so createUseCaseObservable may run at any time.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.talk.MiniGameChooseAnswerButtonSelectedEvent
import com.brirelor.wakiex.domain.repository.ITalkRepository

import rx.Observable

class GetMiniGameChooseAnswerButtonSelectedEventsUseCase constructor(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val talkRepository: ITalkRepository
) : AsyncUseCase<MiniGameChooseAnswerButtonSelectedEvent>(threadExecutor, postExecutionThread) {

    /**
     * Each call asks the repository again, and nothing from earlier calls affects the result. Any
     * item type or timing comes from the repository.
     */
    override fun createUseCaseObservable(): Observable<MiniGameChooseAnswerButtonSelectedEvent> {
        return talkRepository.getMiniGameChooseAnswerButtonSelectedEvents()
    }
}
