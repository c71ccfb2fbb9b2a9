/*
 * Turns the topic repository's stream of participant-change events for one topic into an
 * AsyncUseCase. init stores the topic id, and createUseCaseObservable reads it only when it builds
 * the stream, so init must run first.
 */
package com.brirelor.wakiex.domain.interactor.topic

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.event.TopicParticipantsUpdatedEvent
import com.brirelor.wakiex.domain.repository.ITopicRepository
import rx.Observable

/**
 * use case: get topic participants updates event stream.
 */
class GetTopicParticipantsUpdatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val topicRepository: ITopicRepository
) : AsyncUseCase<TopicParticipantsUpdatedEvent>(threadExecutor, postExecutionThread) {

    /**
     * lateinit: reading it before init throws UninitializedPropertyAccessException.
     */
    private lateinit var topicId: String

    fun init(topicId: String) {
        this.topicId = topicId
    }

    override fun createUseCaseObservable(): Observable<TopicParticipantsUpdatedEvent> {
        return topicRepository.getTopicParticipantsUpdatedEvents(topicId)
    }
}
