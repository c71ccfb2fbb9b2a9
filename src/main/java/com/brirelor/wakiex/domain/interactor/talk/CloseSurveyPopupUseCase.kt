/*
 * Closes a popup tied to one message by forwarding the message id to the repository's
 * closeMiniGamePopup, which yields a Void stream.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.ITalkRepository
import rx.Observable

class CloseSurveyPopupUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val talkRepository: ITalkRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var messageId: String

    /**
     * Has to come before createUseCaseObservable; otherwise reading the lateinit messageId throws.
     */
    fun init(messageId: String) {
        this.messageId = messageId
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return talkRepository.closeMiniGamePopup(messageId)
    }
}
