/*
 * Relays the repository's comment-removed stream, whose items are String values, not TopicComment
 * objects. The use case keeps no state and needs no init.
 */
package com.brirelor.wakiex.domain.interactor.comments

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.ITopicCommentRepository
import rx.Observable

class GetTopicCommentRemovedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val topicCommentRepository: ITopicCommentRepository
) : AsyncUseCase<String>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<String> {
        return topicCommentRepository.getTopicCommentRemovedEvents()
    }
}
