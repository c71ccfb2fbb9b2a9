package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.ITalkRepository

import rx.Observable

/**
 * Reports which button was chosen on a popup message by passing two ids to the repository's
 * selectMiniGamePopupButton call. init must set both ids before the observable is created.
 */
class SelectSurveyPopupButtonUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val talkRepository: ITalkRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * Both ids are lateinit, so a missing init call throws UninitializedPropertyAccessException.
     */
    private lateinit var messageId: String
    private lateinit var buttonId: String

    fun init(messageId: String, buttonId: String) {
        this.messageId = messageId
        this.buttonId = buttonId
    }

    /**
     * The message id comes before the button id, matching the repository's parameter order.
     */
    override fun createUseCaseObservable(): Observable<Void> {
        return talkRepository.selectMiniGamePopupButton(messageId, buttonId)
    }

}
