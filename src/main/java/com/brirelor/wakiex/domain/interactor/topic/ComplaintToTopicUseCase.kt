/*
 * Files a complaint against a topic through the topic repository. init stores the topic id and an
 * optional reason, and createUseCaseObservable forwards both, so init must come first.
 */
package com.brirelor.wakiex.domain.interactor.topic

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.moderation.ComplaintReason
import com.brirelor.wakiex.domain.repository.ITopicRepository
import rx.Observable

class ComplaintToTopicUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val topicRepository: ITopicRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var id: String
    /**
     * Null when no reason is given, and it is then forwarded to complaintToTopic unchanged.
     */
    private var reason: ComplaintReason? = null

    fun init(id: String, reason: ComplaintReason?) {
        this.id = id
        this.reason = reason
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return topicRepository.complaintToTopic(id, reason)
    }

}
