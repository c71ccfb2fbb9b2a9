/*
 * Passes on the repository's stream of ClubWaveUpdatedEvent values from getClubWaveUpdatedEvents,
 * with no arguments and no state held here.
 */
package com.brirelor.wakiex.domain.interactor.clubs

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.club.ClubWaveUpdatedEvent
import com.brirelor.wakiex.domain.repository.IClubsRepository

class GetClubWaveUpdatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val clubsRepository: IClubsRepository
) : AsyncUseCase<ClubWaveUpdatedEvent>(threadExecutor, postExecutionThread) {

    /**
     * No init method exists, so this can run as soon as the use case is constructed.
     */
    override fun createUseCaseObservable() = clubsRepository.getClubWaveUpdatedEvents()

}
