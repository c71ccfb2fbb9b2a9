/*
 * Wraps the air repository's speaker-updated event stream in an AsyncUseCase and passes the two
 * thread parameters to the base class.
 */
package com.brirelor.wakiex.domain.interactor.air

import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IAirRepository
import rx.Observable

class GetAirSpeakerUpdatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val airRepository: IAirRepository
) : AsyncUseCase<JsonObject>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<JsonObject> {
        // No input is needed, so there is no init step, and the JsonObject values pass through
        // without parsing.
        return airRepository.getAirSpeakerUpdatedEvents()
    }

}
