/*
 * Wraps talkRepository.dropMiniGame as an observable use case. The gameplay id that init stores is
 * read only when createUseCaseObservable runs.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.ITalkRepository

import rx.Observable

class DropMiniGameUseCase constructor(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val talkRepository: ITalkRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var miniGameplayId: String

    /**
     * Required before createUseCaseObservable. A later call overwrites the id for subsequent
     * observables.
     */
    fun init(miniGameplayId: String) {
        this.miniGameplayId = miniGameplayId
    }

    /**
     * An unset id throws UninitializedPropertyAccessException. Void emissions can only be null, so
     * subscribers rely on completion or error.
     */
    override fun createUseCaseObservable(): Observable<Void> {
        return talkRepository.dropMiniGame(miniGameplayId)
    }
}
