/*
 * Sends a complaint about one topic comment. A caller stores the comment id and an optional reason
 * with init, then createUseCaseObservable hands both to the repository and returns its observable
 * unchanged. init must come first, or reading the lateinit id throws
 * UninitializedPropertyAccessException.
 */
package com.brirelor.wakiex.domain.interactor.comments

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.moderation.ComplaintReason
import com.brirelor.wakiex.domain.repository.ITopicCommentRepository
import rx.Observable

class ComplaintToTopicCommentUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val topicCommentRepository: ITopicCommentRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var id: String
    /**
     * Nullable so a complaint can be sent without a reason; null is passed to the repository as
     * is.
     */
    private var reason: ComplaintReason? = null

    fun init(id: String, reason: ComplaintReason?) {
        this.id = id
        this.reason = reason
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return topicCommentRepository.complaintToTopicComment(id, reason)
    }
}
