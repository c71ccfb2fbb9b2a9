/*
 * Exposes the repository's stream of newly created topic comments. It takes no parameters, so no
 * init step is needed, and the thread arguments go straight to AsyncUseCase.
 */
package com.brirelor.wakiex.domain.interactor.comments

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.topic.TopicComment
import com.brirelor.wakiex.domain.repository.ITopicCommentRepository
import rx.Observable

class GetTopicCommentCreatedEventUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val topicCommentRepository: ITopicCommentRepository
) : AsyncUseCase<TopicComment>(threadExecutor, postExecutionThread) {

    /**
     * Returns the repository observable as is, with no filtering or mapping.
     */
    override fun createUseCaseObservable(): Observable<TopicComment> {
        return topicCommentRepository.getTopicCommentCreatedEvents()
    }
}
