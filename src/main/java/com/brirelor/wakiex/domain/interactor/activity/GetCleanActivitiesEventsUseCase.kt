/*
 * Subscribes to the repository's clean-activities event stream. It is a Void observable whose
 * emissions carry no data, so subscribers react only to the signal itself, to completion or to
 * error. The work runs on the executor and delivery happens on the post-execution thread.
 */
package com.brirelor.wakiex.domain.interactor.activity

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IActivityRepository
import rx.Observable

class GetCleanActivitiesEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val activityRepository: IActivityRepository)
    : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<Void> {
        return activityRepository.getCleanActivitiesEvents()
    }
}
