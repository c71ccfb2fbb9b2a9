/*
 * Exposes the repository's chat-clean event stream as a use case that emits String values. It
 * needs no input, so createUseCaseObservable works without an init step.
 */
package com.brirelor.wakiex.domain.interactor.chat

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IChatRepository
import rx.Observable

class GetChatCleanEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val chatRepository: IChatRepository
) : AsyncUseCase<String>(threadExecutor, postExecutionThread) {

    /**
     * Passes the repository Observable through with no mapping of its own.
     */
    override fun createUseCaseObservable(): Observable<String> {
        return chatRepository.getChatCleanEvents()
    }
}
