/*
 * Passes the topic repository's stream of Topic values through as an AsyncUseCase. The class holds
 * no parameters, so the observable needs no init call and carries whatever the repository emits.
 */
package com.brirelor.wakiex.domain.interactor.topic

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.repository.ITopicRepository
import rx.Observable

/**
 * use case: get topic update stream.
 */
class GetTopicUpdatesUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val topicRepository: ITopicRepository
) : AsyncUseCase<Topic>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<Topic> {
        return topicRepository.getTopicUpdates()
    }
}
