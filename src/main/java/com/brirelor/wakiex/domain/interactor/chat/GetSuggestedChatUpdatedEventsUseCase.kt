/*
 * Wraps the repository's suggested-chat-updated event stream in an AsyncUseCase. Its items are raw
 * Gson JsonObject values with no domain mapping.
 */
package com.brirelor.wakiex.domain.interactor.chat

import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IChatRepository
import rx.Observable

class GetSuggestedChatUpdatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val chatRepository: IChatRepository
) : AsyncUseCase<JsonObject>(threadExecutor, postExecutionThread) {

    /**
     * Reading the JSON fields is left to the subscriber, since this class passes objects through
     * unchanged.
     */
    override fun createUseCaseObservable(): Observable<JsonObject> {
        return chatRepository.getSuggestedChatUpdatedEvents()
    }
}
