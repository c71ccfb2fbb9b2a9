/*
 * Exposes the repository's stream of chat counter updates as a use case of CounterUpdatedEvent
 * items. It takes no input, so no init call is needed before createUseCaseObservable.
 */
package com.brirelor.wakiex.domain.interactor.chat

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.event.CounterUpdatedEvent
import com.brirelor.wakiex.domain.repository.IChatRepository
import rx.Observable

class ChatCounterUpdatesSubscriberUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val chatRepository: IChatRepository
) : AsyncUseCase<CounterUpdatedEvent>(threadExecutor, postExecutionThread) {

    /**
     * Returns the repository Observable as it is, with no filtering or mapping here; threading is
     * left to the executor and post-execution thread passed on to AsyncUseCase.
     */
    override fun createUseCaseObservable(): Observable<CounterUpdatedEvent> {
        return chatRepository.subscribeToChatCounterUpdates()
    }

}
