/*
 * Wraps the repository's chat-read event stream, whose items are plain strings, in an
 * AsyncUseCase. It takes no parameters, so nothing has to be set before the observable is built.
 */
package com.brirelor.wakiex.domain.interactor.chat

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IChatRepository
import rx.Observable

class GetChatReadEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val chatRepository: IChatRepository
) : AsyncUseCase<String>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<String> {
        return chatRepository.getChatReadEvents()
    }
}
