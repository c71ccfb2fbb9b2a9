/*
 * Wraps talkRepository.declineMiniGameRequest as an observable use case. It keeps one gameplay id,
 * which init sets and createUseCaseObservable passes through unchanged.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.ITalkRepository

import rx.Observable

class DeclineMiniGameRequestUseCase constructor(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val talkRepository: ITalkRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var miniGameplayId: String

    /**
     * Must come before createUseCaseObservable. Calling it again replaces the id for later
     * observables only.
     */
    fun init(miniGameplayId: String) {
        this.miniGameplayId = miniGameplayId
    }

    /**
     * Reads the lateinit id, which throws if it is unset. The Void result signals only completion
     * or error.
     */
    override fun createUseCaseObservable(): Observable<Void> {
        return talkRepository.declineMiniGameRequest(miniGameplayId)
    }
}
