/*
 * Removes a topic by id through the topic repository's admin path, as an AsyncUseCase typed Void;
 * the id stored by init is read only when the observable is built.
 */
package com.brirelor.wakiex.domain.interactor.topic

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.ITopicRepository

import rx.Observable

class RemoveTopicAsAdminUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val topicRepository: ITopicRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var id: String

    /**
     * Returns this so the caller can chain the next call on the same instance.
     */
    fun init(id: String): RemoveTopicAsAdminUseCase {
        this.id = id
        return this
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return topicRepository.removeTopicAsAdmin(id)
    }
}
