/*
 * Tells the talk repository which question was picked in a mini-game's long game, as an
 * asynchronous use case that emits Void. init stores the gameplay id and question id, and
 * createUseCaseObservable forwards them, so init must come before execution.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.ITalkRepository

import rx.Observable

class SelectMiniGameLongGameQuestionUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val talkRepository: ITalkRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var miniGameplayId: String
    private lateinit var questionId: String

    /**
     * Both fields are lateinit, so skipping this call makes createUseCaseObservable throw; calling
     * it again replaces both ids.
     */
    fun init(miniGameplayId: String, questionId: String) {
        this.miniGameplayId = miniGameplayId
        this.questionId = questionId
    }

    /**
     * The gameplay id goes first, then the question id, matching the repository method's parameter
     * order.
     */
    override fun createUseCaseObservable(): Observable<Void> {
        return talkRepository.selectMiniGameLongGameQuestion(miniGameplayId, questionId)
    }

}
