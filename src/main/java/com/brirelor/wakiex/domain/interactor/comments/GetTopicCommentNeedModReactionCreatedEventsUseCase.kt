/*
 * Passes through the repository's stream of TopicCommentNeedModReaction items reported as created.
 * It holds no state, so an instance can run without setup. The matching removed-events use case
 * emits only String values, not these objects.
 */
package com.brirelor.wakiex.domain.interactor.comments

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.topic.TopicCommentNeedModReaction
import com.brirelor.wakiex.domain.repository.ITopicCommentRepository
import rx.Observable

class GetTopicCommentNeedModReactionCreatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val topicCommentRepository: ITopicCommentRepository
) : AsyncUseCase<TopicCommentNeedModReaction>(threadExecutor, postExecutionThread) {

    /**
     * Forwards getTopicCommentNeedReactionCreatedEvents unchanged.
     */
    override fun createUseCaseObservable(): Observable<TopicCommentNeedModReaction> {
        return topicCommentRepository.getTopicCommentNeedReactionCreatedEvents()
    }
}
