/*
 * Passes on the repository's stream of ClubItemExtended values from getClubItemCreatedEvents, with
 * no parameters and no stored state.
 */
package com.brirelor.wakiex.domain.interactor.clubs

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.club.ClubItemExtended
import com.brirelor.wakiex.domain.repository.IClubsRepository

class GetClubItemCreatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val clubsRepository: IClubsRepository
) : AsyncUseCase<ClubItemExtended>(threadExecutor, postExecutionThread) {

    /**
     * No init step is needed, so this can run as soon as the use case is constructed.
     */
    override fun createUseCaseObservable() = clubsRepository.getClubItemCreatedEvents()

}
