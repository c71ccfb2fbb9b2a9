/*
 * Exposes the topic repository's UserTopicUpdatedEvent stream as an AsyncUseCase. It keeps no
 * input of its own, so the observable can be created without an init call, and each creation asks
 * the repository again.
 */
package com.brirelor.wakiex.domain.interactor.topic

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.event.UserTopicUpdatedEvent
import com.brirelor.wakiex.domain.repository.ITopicRepository
import rx.Observable

/**
 * use case: get user topic updated event stream.
 */
class GetUserTopicUpdatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val topicRepository: ITopicRepository
) : AsyncUseCase<UserTopicUpdatedEvent>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<UserTopicUpdatedEvent> {
        return topicRepository.getUserTopicUpdatedEvents()
    }
}
