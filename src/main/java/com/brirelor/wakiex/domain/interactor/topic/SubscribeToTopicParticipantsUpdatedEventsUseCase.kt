/*
 * Exposes the repository's stream of TopicParticipantsUpdatedEvent values through the AsyncUseCase
 * base, so callers receive participant changes as emitted items rather than only completion.
 */
package com.brirelor.wakiex.domain.interactor.topic

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.event.TopicParticipantsUpdatedEvent
import com.brirelor.wakiex.domain.repository.ITopicRepository
import rx.Observable

class SubscribeToTopicParticipantsUpdatedEventsUseCase(threadExecutor: ThreadExecutor,
                                                       postExecutionThread: PostExecutionThread,
                                                       private val topicRepository: ITopicRepository)
    : AsyncUseCase<TopicParticipantsUpdatedEvent>(threadExecutor, postExecutionThread) {

    /**
     * No parameters are stored. This override only returns the repository's observable, so its
     * events and termination pass through unchanged.
     */
    override fun createUseCaseObservable(): Observable<TopicParticipantsUpdatedEvent> {
        return topicRepository.subscribeToTopicParticipantsUpdatedEvents()
    }
}
