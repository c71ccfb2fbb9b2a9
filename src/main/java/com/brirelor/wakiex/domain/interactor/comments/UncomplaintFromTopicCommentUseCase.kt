/*
 * Wraps the repository call that withdraws a complaint from a topic comment as an AsyncUseCase
 * emitting Void. Callers set the id through init, and createUseCaseObservable later passes it on
 * unchanged.
 */
package com.brirelor.wakiex.domain.interactor.comments

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.ITopicCommentRepository
import rx.Observable

/**
 * Uncomplaint from topic comment use case
 */
class UncomplaintFromTopicCommentUseCase
(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val topicCommentRepository: ITopicCommentRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    // lateinit, so building the Observable before init throws
    // UninitializedPropertyAccessException; a second init call replaces the id.
    private lateinit var id: String


    fun init(id: String) {
        this.id = id
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return topicCommentRepository.uncomplaintFromTopicComment(id)
    }
}
