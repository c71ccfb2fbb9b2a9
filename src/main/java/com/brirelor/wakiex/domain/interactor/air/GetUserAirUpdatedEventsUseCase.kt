/*
 * Exposes the repository's user-air updated event stream through AsyncUseCase as raw Gson
 * JsonObject values.
 */
package com.brirelor.wakiex.domain.interactor.air

import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IAirRepository
import rx.Observable

class GetUserAirUpdatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val airRepository: IAirRepository
) : AsyncUseCase<JsonObject>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<JsonObject> {
        // There are no parameters to set, so nothing must come before this call, and the JSON is
        // passed on without conversion.
        return airRepository.getUserAirUpdatedEvents()
    }

}
