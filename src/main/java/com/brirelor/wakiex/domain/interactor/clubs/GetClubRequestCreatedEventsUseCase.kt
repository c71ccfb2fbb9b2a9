/*
 * Passes on the repository's stream of ClubUserPotentialMember values from
 * getClubRequestCreatedEvents, with no arguments and no stored state.
 */
package com.brirelor.wakiex.domain.interactor.clubs

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.club.ClubUserPotentialMember
import com.brirelor.wakiex.domain.repository.IClubsRepository

class GetClubRequestCreatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val clubsRepository: IClubsRepository
) : AsyncUseCase<ClubUserPotentialMember>(threadExecutor, postExecutionThread) {

    /**
     * Unlike GetClubRequestsUseCase, nothing needs to be configured before this runs.
     */
    override fun createUseCaseObservable() = clubsRepository.getClubRequestCreatedEvents()

}
