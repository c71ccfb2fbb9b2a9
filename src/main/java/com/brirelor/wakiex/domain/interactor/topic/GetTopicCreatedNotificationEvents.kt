/*
 * Exposes the topic repository's topic-created notifications as an AsyncUseCase of Topic;
 * createUseCaseObservable takes no input and returns the repository observable unchanged, so the
 * repository decides how many topics arrive and when.
 */
package com.brirelor.wakiex.domain.interactor.topic

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.repository.ITopicRepository

import rx.Observable

class GetTopicCreatedNotificationEvents(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val topicRepository: ITopicRepository
) : AsyncUseCase<Topic>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<Topic> {
        return topicRepository.getTopicCreatedNotifications()
    }
}
