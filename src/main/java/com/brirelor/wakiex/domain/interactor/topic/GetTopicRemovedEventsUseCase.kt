/*
 * Wraps the topic repository's stream of topic-removed events, each an IdEvent, as an
 * AsyncUseCase. It takes no parameters, so there is no init step and the observable can be built
 * at any time.
 */
package com.brirelor.wakiex.domain.interactor.topic

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.event.IdEvent
import com.brirelor.wakiex.domain.repository.ITopicRepository
import rx.Observable

/**
 * use case: get topic removed event stream.
 */
class GetTopicRemovedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val topicRepository: ITopicRepository
) : AsyncUseCase<IdEvent>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<IdEvent> {
        return topicRepository.getTopicRemovedEvents()
    }
}
