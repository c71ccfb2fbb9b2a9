/*
 * Asks the topic repository to ignite a topic's rocket with a chosen background and emits the
 * resulting Topic. init stores both ids, which createUseCaseObservable reads when it runs, so init
 * must be called first.
 */
package com.brirelor.wakiex.domain.interactor.topic

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.repository.ITopicRepository
import rx.Observable

/**
 * use case: ignite topic rocket with given background.
 */
class IgniteRocketUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val topicRepository: ITopicRepository
) : AsyncUseCase<Topic>(threadExecutor, postExecutionThread) {

    /**
     * Both ids are lateinit, so reading either one before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var topicId: String
    private lateinit var backgroundId: String

    fun init(topicId: String, backgroundId: String) {
        this.topicId = topicId
        this.backgroundId = backgroundId
    }

    override fun createUseCaseObservable(): Observable<Topic> {
        return topicRepository.igniteRocket(topicId, backgroundId)
    }
}
