/*
 * Wraps talkRepository.acceptMiniGameRequest as an observable use case. init stores the gameplay
 * id, and createUseCaseObservable reads that id when it asks the repository for the observable.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.ITalkRepository

import rx.Observable

class AcceptMiniGameRequestUseCase constructor(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val talkRepository: ITalkRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var miniGameplayId: String

    fun init(miniGameplayId: String) {
        this.miniGameplayId = miniGameplayId
    }

    /**
     * An unset id throws UninitializedPropertyAccessException. Void has no instances, so any
     * emitted item is null and callers act on completion or error.
     */
    override fun createUseCaseObservable(): Observable<Void> {
        return talkRepository.acceptMiniGameRequest(miniGameplayId)
    }
}
