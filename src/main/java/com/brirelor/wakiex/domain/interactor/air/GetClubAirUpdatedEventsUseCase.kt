/*
 * Exposes the repository's club-air update stream through AsyncUseCase as raw JsonObject values,
 * with no mapping to a model type.
 */
package com.brirelor.wakiex.domain.interactor.air

import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IAirRepository
import rx.Observable

class GetClubAirUpdatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val airRepository: IAirRepository
) : AsyncUseCase<JsonObject>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<JsonObject> {
        // Takes no input, so the observable can be built without any prior init call.
        return airRepository.getClubAirUpdatedEvents()
    }

}
