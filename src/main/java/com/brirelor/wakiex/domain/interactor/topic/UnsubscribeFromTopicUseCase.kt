/*
 * Unsubscribes from one topic by id, using the same init-then-build order as
 * SubscribeToTopicUseCase.
 */
package com.brirelor.wakiex.domain.interactor.topic

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.ITopicRepository
import rx.Observable

class UnsubscribeFromTopicUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val topicRepository: ITopicRepository)
    : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * Building the observable before init throws UninitializedPropertyAccessException. Calling
     * init again swaps the id for the next build.
     */
    private lateinit var id: String

    fun init(id: String) {
        this.id = id
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return topicRepository.unsubscribeFromTopic(id)
    }
}
