/*
 * Wraps the repository's stream of TopicCommentLimitedEvent values. It takes no input, so
 * createUseCaseObservable can run without any setup call.
 */
package com.brirelor.wakiex.domain.interactor.comments

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.event.TopicCommentLimitedEvent
import com.brirelor.wakiex.domain.repository.ITopicCommentRepository
import rx.Observable

class GetTopicCommentLimitedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val topicCommentRepository: ITopicCommentRepository
) : AsyncUseCase<TopicCommentLimitedEvent>(threadExecutor, postExecutionThread)  {

    /**
     * No filtering or mapping is done here; every item the repository emits reaches the
     * subscriber.
     */
    override fun createUseCaseObservable(): Observable<TopicCommentLimitedEvent> {
        return topicCommentRepository.getTopicCommentLimitedEvents()
    }
}
