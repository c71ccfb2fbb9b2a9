/*
 * Exposes profile update events from getProfileUpdatedEvents as raw Gson JsonObject values with no
 * typed model, so subscribers must read the fields themselves. It has no state and no init step,
 * and the executor and post-execution thread are only passed on to AsyncUseCase.
 */
package com.brirelor.wakiex.domain.interactor.users

import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IUserRepository
import rx.Observable

class GetProfileUpdatedEventsUseCase(threadExecutor: ThreadExecutor,
                                     postExecutionThread: PostExecutionThread,
                                     private val profileRepository: IUserRepository
) : AsyncUseCase<JsonObject>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<JsonObject> {
        return profileRepository.getProfileUpdatedEvents()
    }
}
