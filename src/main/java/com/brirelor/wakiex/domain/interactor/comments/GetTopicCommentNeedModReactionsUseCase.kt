/*
 * Loads the list of TopicCommentNeedModReaction entries for one topic. init stores the topic id,
 * and createUseCaseObservable asks the repository for that topic's list. The id is lateinit, so
 * running the use case before init throws UninitializedPropertyAccessException.
 */
package com.brirelor.wakiex.domain.interactor.comments

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.topic.TopicCommentNeedModReaction
import com.brirelor.wakiex.domain.repository.ITopicCommentRepository
import rx.Observable

class GetTopicCommentNeedModReactionsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val topicCommentRepository: ITopicCommentRepository
) : AsyncUseCase<List<TopicCommentNeedModReaction>>(threadExecutor, postExecutionThread) {

    private lateinit var topicId: String

    fun init(topicId: String) {
        this.topicId = topicId
    }

    /**
     * Uses whichever topic id was stored last, because each init call overwrites it.
     */
    override fun createUseCaseObservable(): Observable<List<TopicCommentNeedModReaction>> {
        return topicCommentRepository.getTopicCommentNeedReactionList(topicId)
    }
}
