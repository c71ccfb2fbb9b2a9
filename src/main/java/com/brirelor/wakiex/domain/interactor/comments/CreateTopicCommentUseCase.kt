/*
 * Creates a comment in a topic. init records the topic id, the text and an optional quoted comment
 * id, and createUseCaseObservable forwards them to the repository, returning the observable of the
 * created TopicComment. Calling it before init throws on the lateinit fields.
 */
package com.brirelor.wakiex.domain.interactor.comments

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.topic.TopicComment
import com.brirelor.wakiex.domain.repository.ITopicCommentRepository
import rx.Observable

class CreateTopicCommentUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val topicCommentRepository: ITopicCommentRepository
) : AsyncUseCase<TopicComment>(threadExecutor, postExecutionThread)  {

    private lateinit var topicId: String
    private lateinit var text: String
    /**
     * Null means no quote; the value is forwarded without any check.
     */
    private var quoteId: String? = null

    fun init(topicId: String, text: String, quoteId: String?) {
        this.topicId = topicId
        this.text = text
        this.quoteId = quoteId
    }

    /**
     * Reads the fields when called, so a later init changes what the next observable requests.
     */
    override fun createUseCaseObservable(): Observable<TopicComment> {
        return topicCommentRepository.createTopicComment(topicId, text, quoteId)
    }
}
