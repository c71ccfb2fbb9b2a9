/*
 * Runs the chat repository's welcome-message send as an AsyncUseCase typed Void, so it emits no
 * useful value; createUseCaseObservable only delegates to the repository, and both executors are
 * passed to the base class.
 */
package com.brirelor.wakiex.domain.interactor.chat

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IChatRepository

import rx.Observable

class SendWelcomeMessageUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val chatRepository: IChatRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<Void> {
        return chatRepository.sendWelcomeMessage()
    }
}
