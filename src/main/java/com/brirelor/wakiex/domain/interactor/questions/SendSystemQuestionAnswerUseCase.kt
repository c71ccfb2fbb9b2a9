/*
 * Sends an answer to a system question through ISystemQuestionRepository: init stores the question
 * id and the answer text, and createUseCaseObservable hands both to sendAnswer and returns the
 * resulting Observable.
 */
package com.brirelor.wakiex.domain.interactor.questions

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.ISystemQuestionRepository
import rx.Observable

class SendSystemQuestionAnswerUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val systemQuestionRepository: ISystemQuestionRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var systemQuestionId: String
    private lateinit var value: String

    override fun createUseCaseObservable(): Observable<Void> {
        return systemQuestionRepository.sendAnswer(systemQuestionId, value)
    }

    /**
     * The message parameter is kept in the value field; both fields are lateinit, so init must run
     * before createUseCaseObservable or that call throws.
     */
    fun init(systemQuestionId: String, message: String) {
        this.systemQuestionId = systemQuestionId
        this.value = message
    }
}
