/*
 * Wraps the repository's moderator removal of a topic comment as an AsyncUseCase whose Observable
 * carries Void, so callers learn only of completion or error. init must run first, because
 * createUseCaseObservable reads the id that init stores.
 */
package com.brirelor.wakiex.domain.interactor.comments

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.ITopicCommentRepository
import rx.Observable

/**
 * Remove topic comment as moderator use case
 */
class RemoveTopicCommentAsModerUseCase
(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val topicCommentRepository: ITopicCommentRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    // lateinit, so building the Observable before init throws
    // UninitializedPropertyAccessException.
    private lateinit var commentId: String

    fun init(topicId: String) {
        // The value passed as topicId is what later reaches removeTopicComment as commentId; a
        // second init call replaces it.
        this.commentId = topicId
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return topicCommentRepository.removeTopicCommentAsModer(commentId)
    }
}
