/*
 * Relays the repository's unlimited-events stream. It emits the same TopicCommentLimitedEvent type
 * as GetTopicCommentLimitedEventsUseCase, so the item type alone does not show which of the two
 * streams an event came from. No init is needed.
 */
package com.brirelor.wakiex.domain.interactor.comments

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.event.TopicCommentLimitedEvent
import com.brirelor.wakiex.domain.repository.ITopicCommentRepository
import rx.Observable

class GetTopicCommentUnlimitedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val topicCommentRepository: ITopicCommentRepository
) : AsyncUseCase<TopicCommentLimitedEvent>(threadExecutor, postExecutionThread)  {

    override fun createUseCaseObservable(): Observable<TopicCommentLimitedEvent> {
        return topicCommentRepository.getTopicCommentUnlimitedEvents()
    }
}
