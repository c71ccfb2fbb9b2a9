/*
 * Relays removed-activity events from the repository as strings, doing the work on the thread
 * executor and delivering on the post-execution thread.
 */
package com.brirelor.wakiex.domain.interactor.activity

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IActivityRepository
import rx.Observable

class GetActivityRemovedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val activityRepository: IActivityRepository)
    : AsyncUseCase<String>(threadExecutor, postExecutionThread) {

    /**
     * There is no filtering or mapping: each string the repository emits reaches the subscriber as
     * is.
     */
    override fun createUseCaseObservable(): Observable<String> {
        return activityRepository.getActivityRemovedEvents()
    }
}
