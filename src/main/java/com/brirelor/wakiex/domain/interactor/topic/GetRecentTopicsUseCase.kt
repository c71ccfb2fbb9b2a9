/*
 * Holds a page-size limit and, when the AsyncUseCase base asks for its observable, requests that
 * many recent topics from the topic repository. Call init before running so the stored limit is
 * the one wanted.
 */
package com.brirelor.wakiex.domain.interactor.topic

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.repository.ITopicRepository
import rx.Observable

/**
 * use case: get recent topics list.
 */
class GetRecentTopicsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val topicRepository: ITopicRepository
) : AsyncUseCase<MutableList<Topic>>(threadExecutor, postExecutionThread) {

    /**
     * Stays 0 unless init sets it, and 0 is what the repository then receives.
     */
    private var limit: Int = 0

    fun init(limit: Int) {
        this.limit = limit
    }

    override fun createUseCaseObservable(): Observable<MutableList<Topic>> {
        return topicRepository.getRecentTopics(limit) as Observable<MutableList<Topic>>
    }
}
