/*
 * Wraps the repository's chat-removed event stream, typed as plain strings, in an AsyncUseCase.
 */
package com.brirelor.wakiex.domain.interactor.chat

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IChatRepository
import rx.Observable

class GetChatRemovedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val chatRepository: IChatRepository
) : AsyncUseCase<String>(threadExecutor, postExecutionThread) {

    /**
     * No init call is needed: each build asks the repository for its stream, and no state is kept
     * between builds.
     */
    override fun createUseCaseObservable(): Observable<String> {
        return chatRepository.getChatRemovedEvents()
    }
}
