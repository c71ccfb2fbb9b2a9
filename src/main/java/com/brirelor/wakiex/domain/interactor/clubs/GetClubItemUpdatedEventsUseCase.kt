/*
 * Passes on the repository's stream of Gson JsonObject values from getClubItemUpdatedEvents,
 * without parsing or reshaping them.
 */
package com.brirelor.wakiex.domain.interactor.clubs

import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IClubsRepository

class GetClubItemUpdatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val clubsRepository: IClubsRepository
) : AsyncUseCase<JsonObject>(threadExecutor, postExecutionThread) {

    /**
     * The raw JsonObject is left for callers to read, and no init call is required first.
     */
    override fun createUseCaseObservable() = clubsRepository.getClubItemUpdatedEvents()

}
