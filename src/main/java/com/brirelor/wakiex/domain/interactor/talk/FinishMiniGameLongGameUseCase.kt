/*
 * Wraps talkRepository.finishMiniGameLongGame as an observable use case. init records the gameplay
 * id, and createUseCaseObservable forwards it to the repository.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.ITalkRepository

import rx.Observable

class FinishMiniGameLongGameUseCase constructor(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val talkRepository: ITalkRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var miniGameplayId: String

    /**
     * Must run first, because the lateinit id has no default. Calling it again replaces the id for
     * observables created afterwards.
     */
    fun init(miniGameplayId: String) {
        this.miniGameplayId = miniGameplayId
    }

    /**
     * Throws UninitializedPropertyAccessException if init was skipped. The Void stream reports
     * only completion or error.
     */
    override fun createUseCaseObservable(): Observable<Void> {
        return talkRepository.finishMiniGameLongGame(miniGameplayId)
    }
}
