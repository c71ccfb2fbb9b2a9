/*
 * Exposes the repository's stream of user-club update events as an asynchronous use case,
 * delivering each update as a raw Gson JsonObject rather than a typed model.
 */
package com.brirelor.wakiex.domain.interactor.clubs

import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IClubsRepository
import rx.Observable

class GetUserClubUpdatedEventsUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val clubsRepository: IClubsRepository
) : AsyncUseCase<JsonObject>(threadExecutor, postExecutionThread) {

    /**
     * Callers must read the fields they need from the JsonObject themselves.
     */
    override fun createUseCaseObservable(): Observable<JsonObject> {
        return clubsRepository.getUserClubUpdatedEvents()
    }
}
