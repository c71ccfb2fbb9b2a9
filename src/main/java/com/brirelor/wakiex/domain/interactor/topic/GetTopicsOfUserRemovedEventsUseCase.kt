/*
 * Forwards the topic repository's stream of removed-topic notices for the user, each emitted as a
 * plain String, through an AsyncUseCase. No parameters are kept, so there is no setup step.
 */
package com.brirelor.wakiex.domain.interactor.topic

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.ITopicRepository
import rx.Observable

/**
 * use case: get removed topics of user event stream.
 */
class GetTopicsOfUserRemovedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val topicRepository: ITopicRepository
) : AsyncUseCase<String>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<String> {
        return topicRepository.getTopicsOfUserRemovedEvents()
    }
}
