/*
 * Starts a boost for a topic: init records a topic id and a language code, and
 * createUseCaseObservable forwards both to the repository's startBoostTopic.
 */
package com.brirelor.wakiex.domain.interactor.topic

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.ITopicRepository
import rx.Observable

class StartBoostTopicUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val topicRepository: ITopicRepository) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * Both fields start as null. Building the observable before init therefore passes two nulls to
     * the repository instead of failing.
     */
    private var topicId: String? = null
    private var languageCode: String? = null

    fun init(topicId: String?, languageCode: String?) {
        this.topicId = topicId
        this.languageCode = languageCode
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return topicRepository.startBoostTopic(topicId, languageCode)
    }
}
