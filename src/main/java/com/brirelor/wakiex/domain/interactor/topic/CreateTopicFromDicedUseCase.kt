/*
 * Creates a Topic from a dice topic chosen by id. init stores the id, and createUseCaseObservable
 * passes it to the repository's createDiceTopic.
 */
package com.brirelor.wakiex.domain.interactor.topic

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.repository.ITopicRepository

import rx.Observable

class CreateTopicFromDicedUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val topicRepository: ITopicRepository
) : AsyncUseCase<Topic>(threadExecutor, postExecutionThread) {

    /**
     * Must be set through init first. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var id: String

    fun init(id: String) {
        this.id = id
    }

    override fun createUseCaseObservable(): Observable<Topic> {
        return topicRepository.createDiceTopic(id)
    }

}
