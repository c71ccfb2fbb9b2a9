/*
 * Exposes the repository's air-updated event stream through AsyncUseCase and emits each change as
 * a raw Gson JsonObject.
 */
package com.brirelor.wakiex.domain.interactor.air

import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IAirRepository
import rx.Observable

class GetAirUpdatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val airRepository: IAirRepository
) : AsyncUseCase<JsonObject>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<JsonObject> {
        // No parameters are needed, so unlike the id-based use cases there is no init to call
        // first.
        return airRepository.getAirUpdatedEvents()
    }

}
