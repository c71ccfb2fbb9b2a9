/*
 * Wraps talkRepository.cancelMiniGameRequest as an observable use case. init must supply the
 * gameplay id first, since createUseCaseObservable reads that lateinit field directly.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.ITalkRepository

import rx.Observable

class CancelMiniGameRequestUseCase constructor(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val talkRepository: ITalkRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var miniGameplayId: String

    /**
     * A second call overwrites the id. An observable created before that call keeps the id it was
     * built with.
     */
    fun init(miniGameplayId: String) {
        this.miniGameplayId = miniGameplayId
    }

    /**
     * Void items carry no data, so completion or error is the useful signal. Without init this
     * throws UninitializedPropertyAccessException.
     */
    override fun createUseCaseObservable(): Observable<Void> {
        return talkRepository.cancelMiniGameRequest(miniGameplayId)
    }
}
