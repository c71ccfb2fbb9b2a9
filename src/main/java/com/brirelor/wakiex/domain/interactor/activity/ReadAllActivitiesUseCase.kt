/*
 * Asks the repository to mark all activities as read. It takes no parameters, runs on the executor
 * and delivers a Void result on the post-execution thread.
 */
package com.brirelor.wakiex.domain.interactor.activity

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IActivityRepository
import rx.Observable

class ReadAllActivitiesUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val activityRepository: IActivityRepository)
    : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<Void> {
        // Repository errors reach the subscriber unchanged.
        return activityRepository.readAll()
    }
}
