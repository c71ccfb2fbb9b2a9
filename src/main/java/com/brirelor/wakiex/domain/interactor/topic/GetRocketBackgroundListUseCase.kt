/*
 * Exposes the topic repository's list of rocket backgrounds as an AsyncUseCase. It needs no setup
 * and keeps no state of its own, so createUseCaseObservable returns the repository's observable
 * each time it is called.
 */
package com.brirelor.wakiex.domain.interactor.topic

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.topic.RocketBackground
import com.brirelor.wakiex.domain.repository.ITopicRepository
import rx.Observable

/**
 * use case: get list of rocket backgrounds.
 */
class GetRocketBackgroundListUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val topicRepository: ITopicRepository
) : AsyncUseCase<List<RocketBackground>>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<List<RocketBackground>> {
        return topicRepository.getRocketBackgroundList()
    }
}
