/*
 * Wraps talkRepository.finishMiniGame as an observable use case. One gameplay id, set by init, is
 * passed through when createUseCaseObservable runs.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.ITalkRepository

import rx.Observable

class FinishMiniGameUseCase constructor(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val talkRepository: ITalkRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var miniGameplayId: String

    /**
     * Call before createUseCaseObservable. Later calls overwrite the id for subsequent observables
     * only.
     */
    fun init(miniGameplayId: String) {
        this.miniGameplayId = miniGameplayId
    }

    /**
     * Reading the id unset throws. Because the type is Void, subscribers learn the outcome from
     * completion or error rather than from items.
     */
    override fun createUseCaseObservable(): Observable<Void> {
        return talkRepository.finishMiniGame(miniGameplayId)
    }
}
