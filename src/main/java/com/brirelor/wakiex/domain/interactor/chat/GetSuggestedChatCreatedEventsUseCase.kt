/*
 * Wraps the repository's suggested-chat-created event stream in an AsyncUseCase that emits
 * SuggestedChat items. Both executors go straight to the base class, and no parameters are needed.
 */
package com.brirelor.wakiex.domain.interactor.chat

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.chat.SuggestedChat
import com.brirelor.wakiex.domain.repository.IChatRepository
import rx.Observable

class GetSuggestedChatCreatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val chatRepository: IChatRepository
) : AsyncUseCase<SuggestedChat>(threadExecutor, postExecutionThread) {

    /**
     * Delegates directly, with no mapping or filtering.
     */
    override fun createUseCaseObservable(): Observable<SuggestedChat> {
        return chatRepository.getSuggestedChatCreatedEvents()
    }
}
