/*
 * Relays listener-updated events from the air repository as raw Gson JsonObject values, leaving
 * parsing to the subscriber. No setup is needed.
 */
package com.brirelor.wakiex.domain.interactor.air

import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IAirRepository

import rx.Observable

class GetAirListenerUpdatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val airRepository: IAirRepository
) : AsyncUseCase<JsonObject>(threadExecutor, postExecutionThread) {

    /**
     * No mapping happens here, so each JsonObject has whatever shape the repository emits.
     */
    override fun createUseCaseObservable(): Observable<JsonObject> {
        return airRepository.getAirListenerUpdatedEvents()
    }
}
