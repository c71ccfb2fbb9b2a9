/*
 * Relays activity-update events from the repository as raw Gson JsonObject values, without parsing
 * them into model types. Work runs on the executor and delivery happens on the post-execution
 * thread.
 */
package com.brirelor.wakiex.domain.interactor.activity

import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IActivityRepository
import rx.Observable

class GetActivityUpdatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val activityRepository: IActivityRepository)
    : AsyncUseCase<JsonObject>(threadExecutor, postExecutionThread) {

    /**
     * Subscribers must read the JSON fields themselves, because nothing here checks the shape of
     * the object.
     */
    override fun createUseCaseObservable(): Observable<JsonObject> {
        return activityRepository.getActivityUpdatedEvents()
    }
}
