/*
 * Wraps the activity repository's removeAll call as an asynchronous use case whose Void result
 * carries no data, handing the given executors straight to AsyncUseCase.
 */
package com.brirelor.wakiex.domain.interactor.activity

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IActivityRepository

import rx.Observable

class RemoveAllActivitiesUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val activityRepository: IActivityRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * Nothing is stored here, so each call simply returns the repository's observable.
     */
    override fun createUseCaseObservable(): Observable<Void> {
        return activityRepository.removeAll()
    }

}
