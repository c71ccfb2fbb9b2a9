/*
 * Wraps the repository's chat-updated event stream in an AsyncUseCase whose items are raw Gson
 * JsonObject values, so no domain model is applied at this layer.
 */
package com.brirelor.wakiex.domain.interactor.chat

import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IChatRepository
import rx.Observable

class GetChatUpdatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val chatRepository: IChatRepository
) : AsyncUseCase<JsonObject>(threadExecutor, postExecutionThread) {

    /**
     * Reading the JSON fields is left to whoever subscribes.
     */
    override fun createUseCaseObservable(): Observable<JsonObject> {
        return chatRepository.getChatUpdatedEvents()
    }
}
