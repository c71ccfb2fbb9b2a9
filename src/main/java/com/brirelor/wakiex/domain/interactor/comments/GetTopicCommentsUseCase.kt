/*
 * Fetches one page of a topic's comments. init stores the topic id, two optional anchor ids, a
 * page size and a direction, and createUseCaseObservable passes all five, in that order, to the
 * repository, which returns an EntityPage<TopicComment>. topicId and direction are lateinit, so
 * init must run first.
 */
package com.brirelor.wakiex.domain.interactor.comments

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.topic.EntityPage
import com.brirelor.wakiex.domain.model.topic.TopicComment
import com.brirelor.wakiex.domain.repository.ITopicCommentRepository
import rx.Observable

class GetTopicCommentsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val topicCommentRepository: ITopicCommentRepository
) : AsyncUseCase<EntityPage<TopicComment>>(threadExecutor, postExecutionThread) {

    private lateinit var topicId: String
    /**
     * Null unless given; init's default values make lastId and middleId optional for callers.
     */
    private var lastId: String? = null
    private var middleId: String? = null
    /**
     * Holds 0 until init runs; init has no default for limit, so every caller must supply it.
     */
    private var limit: Int = 0
    private lateinit var direction: Direction

    /**
     * Named arguments are needed to skip lastId or middleId. For example, init(topicId = "t",
     * limit = 20, direction = d) leaves both ids null. Each call replaces all five fields, so an
     * earlier anchor is cleared unless it is passed again.
     */
    fun init(topicId: String,
             lastId: String? = null,
             middleId: String? = null,
             limit: Int,
             direction: Direction) {
        this.topicId = topicId
        this.lastId = lastId
        this.middleId = middleId
        this.limit = limit
        this.direction = direction
    }

    override fun createUseCaseObservable(): Observable<EntityPage<TopicComment>> {
        return topicCommentRepository.getTopicComments(topicId, lastId, middleId, limit, direction)
    }
}
