/*
 * Unpins the preset topic by returning the repository's unpinPresetTopic observable. No topic id
 * is passed, so the repository decides which topic is affected.
 */
package com.brirelor.wakiex.domain.interactor.topic

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.ITopicRepository
import rx.Observable

class UnpinPresetTopicUseCase(threadExecutor: ThreadExecutor,
                              postExecutionThread: PostExecutionThread,
                              private val topicRepository: ITopicRepository)
    : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * Holds no state, so no init call has to come before it.
     */
    override fun createUseCaseObservable(): Observable<Void> {
        return topicRepository.unpinPresetTopic()
    }
}
