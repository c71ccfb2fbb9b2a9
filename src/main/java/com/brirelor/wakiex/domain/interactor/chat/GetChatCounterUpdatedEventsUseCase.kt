/*
 * Wraps the repository's getChatCounterUpdatedEvents stream as a use case of CounterUpdatedEvent
 * items. It has no parameters and no state, so each createUseCaseObservable call simply asks the
 * repository again.
 */
package com.brirelor.wakiex.domain.interactor.chat

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.event.CounterUpdatedEvent
import com.brirelor.wakiex.domain.repository.IChatRepository
import rx.Observable

class GetChatCounterUpdatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val chatRepository: IChatRepository
) : AsyncUseCase<CounterUpdatedEvent>(threadExecutor, postExecutionThread) {

    /**
     * Emits the same event type as ChatCounterUpdatesSubscriberUseCase, but calls
     * getChatCounterUpdatedEvents rather than subscribeToChatCounterUpdates.
     */
    override fun createUseCaseObservable(): Observable<CounterUpdatedEvent> {
        return chatRepository.getChatCounterUpdatedEvents()
    }
}
