/*
 * Reports a selected button for the right-answer mini-game to the talk repository, as an
 * asynchronous use case that emits Void. It keeps the same four values in the same order as the
 * plain choose-answer use case but calls a separate repository method. init must run before the
 * observable is built.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.ITalkRepository

import rx.Observable

class SelectMiniGameChooseRightAnswerButtonUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val talkRepository: ITalkRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var miniGameplayId: String
    private lateinit var questionId: String
    private lateinit var buttonId: String
    private lateinit var gameName: String

    /**
     * Sets every field at once; it must be called before execution, because lateinit fields throw
     * when read unset.
     */
    fun init(miniGameplayId: String, questionId: String, buttonId: String, gameName: String) {
        this.miniGameplayId = miniGameplayId
        this.questionId = questionId
        this.buttonId = buttonId
        this.gameName = gameName
    }

    /**
     * Reads the fields when called, so the values from the last init are the ones sent.
     */
    override fun createUseCaseObservable(): Observable<Void> {
        return talkRepository.selectMiniGameChooseRightAnswerButton(miniGameplayId, questionId, buttonId, gameName)
    }

}
