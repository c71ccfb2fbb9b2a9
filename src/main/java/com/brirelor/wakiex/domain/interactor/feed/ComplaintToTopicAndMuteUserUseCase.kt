/*
 * Passes a user id, a topic id and an optional complaint reason to the repository's
 * complaintToTopicAndMuteUser call, and emits Void. init stores the three values, and
 * createUseCaseObservable reads them when the Observable is built.
 */
package com.brirelor.wakiex.domain.interactor.feed

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.moderation.ComplaintReason
import com.brirelor.wakiex.domain.repository.IFeedRepository
import rx.Observable

class ComplaintToTopicAndMuteUserUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread:PostExecutionThread,
        private val feedRepository: IFeedRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * Both ids are lateinit, so building the Observable before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userId:String
    private lateinit var topicId:String
    /**
     * Null is allowed and is passed to the repository as is.
     */
    private var reason:ComplaintReason? = null

    fun init(userId:String, topicId:String, reason:ComplaintReason?) {
        this.userId = userId
        this.topicId = topicId
        this.reason = reason
    }

    override fun createUseCaseObservable(): Observable<Void> =
            feedRepository.complaintToTopicAndMuteUser(userId, topicId, reason)
}
