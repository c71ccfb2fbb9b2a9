/*
 * Wraps the repository's suggested-chat-removed event stream in an AsyncUseCase. Its items are
 * plain strings, and no init call is needed before building.
 */
package com.brirelor.wakiex.domain.interactor.chat

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IChatRepository
import rx.Observable

class GetSuggestedChatRemovedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val chatRepository: IChatRepository
) : AsyncUseCase<String>(threadExecutor, postExecutionThread) {

    /**
     * Each build asks the repository again, and nothing is stored here between builds.
     */
    override fun createUseCaseObservable(): Observable<String> {
        return chatRepository.getSuggestedChatRemovedEvents()
    }
}
