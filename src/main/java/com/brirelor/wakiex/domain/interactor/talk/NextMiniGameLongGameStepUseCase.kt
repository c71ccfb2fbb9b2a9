/*
 * Asks the talk repository to advance a mini-game's long game to a step number, as an asynchronous
 * use case that emits Void. init must set the gameplay id and step before the observable is
 * created, since createUseCaseObservable reads both stored fields.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.ITalkRepository

import rx.Observable

class NextMiniGameLongGameStepUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val talkRepository: ITalkRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var miniGameplayId: String
    /**
     * Defaults to 0, but an uninitialised miniGameplayId throws before this value is ever passed
     * on.
     */
    private var stepNumber: Int = 0

    /**
     * Later calls replace both values, so the next run uses the latest gameplay id and step.
     */
    fun init(miniGameplayId: String, stepNumber: Int) {
        this.miniGameplayId = miniGameplayId
        this.stepNumber = stepNumber
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return talkRepository.nextMiniGameLongGameStep(miniGameplayId, stepNumber)
    }

}
