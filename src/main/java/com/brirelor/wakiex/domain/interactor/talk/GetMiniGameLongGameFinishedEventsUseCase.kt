/*
 * Exposes talkRepository.getMiniGameLongGameFinishedEvents as an observable use case. Items are
 * MiniGameplayIdEvent, and the class keeps no state, so createUseCaseObservable can be called at
 * any point.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.talk.MiniGameplayIdEvent
import com.brirelor.wakiex.domain.repository.ITalkRepository

import rx.Observable

class GetMiniGameLongGameFinishedEventsUseCase constructor(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val talkRepository: ITalkRepository
) : AsyncUseCase<MiniGameplayIdEvent>(threadExecutor, postExecutionThread) {

    /**
     * Each call goes straight to the repository, and nothing is cached or filtered here.
     */
    override fun createUseCaseObservable(): Observable<MiniGameplayIdEvent> {
        return talkRepository.getMiniGameLongGameFinishedEvents()
    }
}
