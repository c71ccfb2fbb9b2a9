/*
 * Limits a user in a topic's comments. init stores the topic id and the user id, and
 * createUseCaseObservable sends both to the repository's limitTopicComment, returning an
 * observable typed Void. Both fields are lateinit, so skipping init throws.
 */
package com.brirelor.wakiex.domain.interactor.comments

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.ITopicCommentRepository
import rx.Observable

class LimitTopicCommentUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val topicCommentRepository: ITopicCommentRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var topicId: String
    private lateinit var userId: String

    fun init(topicId: String, userId: String) {
        this.topicId = topicId
        this.userId = userId
    }

    override fun createUseCaseObservable(): Observable<Void> {
        // The topic id comes first, then the user id; both are plain Strings, so swapping them
        // would still compile.
        return topicCommentRepository.limitTopicComment(topicId, userId)
    }
}
