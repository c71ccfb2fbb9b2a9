/*
 * Wraps the repository's typing-event stream in an AsyncUseCase that emits ChatTypingEvent items.
 * The two executors go straight to the base class, and this subclass holds no state of its own.
 */
package com.brirelor.wakiex.domain.interactor.chat

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.event.ChatTypingEvent
import com.brirelor.wakiex.domain.repository.IChatRepository
import rx.Observable

class GetChatTypingEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val chatRepository: IChatRepository
) : AsyncUseCase<ChatTypingEvent>(threadExecutor, postExecutionThread) {

    /**
     * Delegates directly, so items and errors reach the subscriber as the repository produces
     * them.
     */
    override fun createUseCaseObservable(): Observable<ChatTypingEvent> {
        return chatRepository.getChatTypingEvents()
    }
}
