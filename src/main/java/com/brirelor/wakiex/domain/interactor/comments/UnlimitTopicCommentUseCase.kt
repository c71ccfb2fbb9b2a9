/*
 * Wraps the repository's unlimitTopicComment call, which takes a topic id and a user id, as an
 * AsyncUseCase emitting Void. Both ids are set together in init and are read only when
 * createUseCaseObservable builds the Observable.
 */
package com.brirelor.wakiex.domain.interactor.comments

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.ITopicCommentRepository
import rx.Observable

class UnlimitTopicCommentUseCase
(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val topicCommentRepository: ITopicCommentRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var topicId: String
    private lateinit var userId: String


    // Must run before createUseCaseObservable, since both fields are lateinit and an unset field
    // throws on read.
    fun init(topicId: String, userId: String) {
        this.topicId = topicId
        this.userId = userId
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return topicCommentRepository.unlimitTopicComment(topicId, userId)
    }
}
