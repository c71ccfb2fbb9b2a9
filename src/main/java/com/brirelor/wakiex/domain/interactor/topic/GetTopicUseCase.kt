/*
 * Loads a single topic by id through the topic repository as an AsyncUseCase. init stores the id
 * and createUseCaseObservable reads it when called, so init must come before execution.
 */
package com.brirelor.wakiex.domain.interactor.topic

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.repository.ITopicRepository
import rx.Observable

/**
 * use case: get topic.
 */
class GetTopicUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val topicRepository: ITopicRepository
) : AsyncUseCase<Topic>(threadExecutor, postExecutionThread) {

    /**
     * Reading it before init throws UninitializedPropertyAccessException.
     */
    private lateinit var id: String

    fun init(id: String) {
        this.id = id
    }

    override fun createUseCaseObservable(): Observable<Topic> {
        return topicRepository.getTopic(id)
    }
}
