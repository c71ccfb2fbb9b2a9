/*
 * Forwards the repository's removed-events stream for comments needing a moderator reaction. Its
 * items are plain String values rather than TopicCommentNeedModReaction objects, and it takes no
 * input and needs no init.
 */
package com.brirelor.wakiex.domain.interactor.comments

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.ITopicCommentRepository
import rx.Observable

class GetTopicCommentNeedModReactionRemovedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val topicCommentRepository: ITopicCommentRepository
) : AsyncUseCase<String>(threadExecutor, postExecutionThread)  {

    override fun createUseCaseObservable(): Observable<String> {
        return topicCommentRepository.getTopicCommentNeedReactionRemovedEvents()
    }
}
