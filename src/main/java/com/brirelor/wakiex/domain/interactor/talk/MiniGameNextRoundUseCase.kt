/*
 * Asks the talk repository to move a mini-gameplay to a given round, as an asynchronous use case
 * that emits Void. Callers must call init with the gameplay id and round before the base class
 * builds the observable, because createUseCaseObservable reads both fields.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.ITalkRepository

import rx.Observable

class MiniGameNextRoundUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val talkRepository: ITalkRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var miniGameplayId: String
    /**
     * Holds -1 until init runs; Kotlin evaluates miniGameplayId first, so without init that access
     * throws before -1 can reach the repository.
     */
    private var round: Int = -1

    /**
     * Stores the values for the next run; calling it again overwrites them, so one instance can be
     * reused for later rounds.
     */
    fun init(miniGameplayId: String, round: Int) {
        this.miniGameplayId = miniGameplayId
        this.round = round
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return talkRepository.miniGameNextRound(miniGameplayId, round)
    }

}
