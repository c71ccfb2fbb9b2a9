/*
 * Reports a selected answer button in a mini-game to the talk repository, as an asynchronous use
 * case that emits Void. init stores the gameplay, question, button and game name, and
 * createUseCaseObservable reads them later, so init has to happen first. All four fields are
 * lateinit, so any of them unset causes a throw.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.ITalkRepository

import rx.Observable

class SelectMiniGameChooseAnswerButtonUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val talkRepository: ITalkRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var miniGameplayId: String
    private lateinit var questionId: String
    private lateinit var buttonId: String
    private lateinit var gameName: String

    /**
     * Overwrites all four fields together, so a reused instance never mixes a new button with an
     * old question.
     */
    fun init(miniGameplayId: String, questionId: String, buttonId: String, gameName: String) {
        this.miniGameplayId = miniGameplayId
        this.questionId = questionId
        this.buttonId = buttonId
        this.gameName = gameName
    }

    /**
     * Arguments go to the repository in the same order init received them.
     */
    override fun createUseCaseObservable(): Observable<Void> {
        return talkRepository.selectMiniGameChooseAnswerButton(miniGameplayId, questionId, buttonId, gameName)
    }

}
