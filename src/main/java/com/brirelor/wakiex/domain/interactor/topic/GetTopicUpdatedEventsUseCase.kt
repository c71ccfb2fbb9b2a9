/*
 * Presents the topic repository's topic-updated event stream as an AsyncUseCase. No input is
 * stored, so nothing has to be set before execution, and each call to createUseCaseObservable asks
 * the repository afresh.
 */
package com.brirelor.wakiex.domain.interactor.topic

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.event.TopicUpdatedEvent
import com.brirelor.wakiex.domain.repository.ITopicRepository
import rx.Observable

/**
 * use case: get topic updated event stream.
 */
class GetTopicUpdatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val topicRepository: ITopicRepository
) : AsyncUseCase<TopicUpdatedEvent>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<TopicUpdatedEvent> {
        return topicRepository.getTopicUpdatedEvents()
    }
}
