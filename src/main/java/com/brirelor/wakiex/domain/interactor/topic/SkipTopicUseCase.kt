/*
 * Skips one topic by id: init stores the id, and createUseCaseObservable later passes it to the
 * repository's skipTopic, so init has to run first.
 */
package com.brirelor.wakiex.domain.interactor.topic

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.ITopicRepository
import rx.Observable

/**
 * Subscribers get only completion or an error, because an Observable<Void> has no values except
 * null.
 */
class SkipTopicUseCase(threadExecutor: ThreadExecutor,
                       postExecutionThread: PostExecutionThread,
                       private val topicRepository: ITopicRepository)
    : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * Unset until init runs, so reading it earlier throws UninitializedPropertyAccessException. A
     * later init replaces the id used by the next observable.
     */
    lateinit private var id: String

    fun init(id: String) {
        this.id = id
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return topicRepository.skipTopic(id)
    }
}
