/*
 * Stops a topic boost by returning the repository's stopBoostTopic observable. It takes no
 * parameters, so no init step is needed before building it.
 */
package com.brirelor.wakiex.domain.interactor.topic

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.ITopicRepository
import rx.Observable

class StopBoostTopicUseCase(threadExecutor: ThreadExecutor,
                            postExecutionThread: PostExecutionThread,
                            private val topicRepository: ITopicRepository)
    : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * Holds no state, unlike StartBoostTopicUseCase, so it can be built at any time.
     */
    override fun createUseCaseObservable(): Observable<Void> {
        return topicRepository.stopBoostTopic()
    }
}
