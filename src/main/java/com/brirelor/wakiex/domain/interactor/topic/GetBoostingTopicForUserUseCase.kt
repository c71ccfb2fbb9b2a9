/*
 * Fetches the boosting topic card for one user from the topic repository. init stores the user id,
 * and createUseCaseObservable reads it, so the last id set is the one queried.
 */
package com.brirelor.wakiex.domain.interactor.topic

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.repository.ITopicRepository
import rx.Observable

class GetBoostingTopicForUserUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val topicRepository: ITopicRepository
) : AsyncUseCase<Card<Topic>>(threadExecutor, postExecutionThread) {

    /**
     * lateinit: building the observable before init throws UninitializedPropertyAccessException.
     */
    private lateinit var userId: String

    fun init(userId: String) {
        this.userId = userId
    }

    override fun createUseCaseObservable(): Observable<Card<Topic>> {
        return topicRepository.getBoostingTopicForUser(userId)
    }

}
