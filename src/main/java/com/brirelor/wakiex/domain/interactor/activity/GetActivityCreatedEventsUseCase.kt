/*
 * Streams newly created activity items from the activity repository, subscribing on the thread
 * executor and delivering each item on the post-execution thread.
 */
package com.brirelor.wakiex.domain.interactor.activity

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.activity.ActivityItem
import com.brirelor.wakiex.domain.repository.IActivityRepository
import rx.Observable

class GetActivityCreatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val activityRepository: IActivityRepository)
    : AsyncUseCase<ActivityItem<*>>(threadExecutor, postExecutionThread) {

    /**
     * AsyncUseCase buffers each emission until the post-execution thread consumes it.
     */
    override fun createUseCaseObservable(): Observable<ActivityItem<*>> {
        return activityRepository.getActivityCreatedEvents()
    }
}
