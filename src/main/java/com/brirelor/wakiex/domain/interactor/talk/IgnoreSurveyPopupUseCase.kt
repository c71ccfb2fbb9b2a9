/*
 * Sends a message id to the repository's ignoreMiniGamePopup call and produces a Void observable.
 * init must run first to set the id, and it returns this so the call can be chained.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.ITalkRepository

import rx.Observable

class IgnoreSurveyPopupUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val talkRepository: ITalkRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * As a lateinit field, reading it before init throws UninitializedPropertyAccessException.
     */
    private lateinit var messageId: String

    fun init(messageId: String): IgnoreSurveyPopupUseCase {
        this.messageId = messageId
        return this
    }

    /**
     * The id is read when this runs, so the latest value given to init is the one used.
     */
    override fun createUseCaseObservable(): Observable<Void> {
        return talkRepository.ignoreMiniGamePopup(messageId)
    }
}
