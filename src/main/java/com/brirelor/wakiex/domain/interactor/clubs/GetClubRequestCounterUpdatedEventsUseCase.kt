/*
 * Subscribes to ClubRequestCounterEvent updates for one club, whose id init must store before the
 * base class builds the observable from the repository.
 */
package com.brirelor.wakiex.domain.interactor.clubs

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.club.ClubRequestCounterEvent
import com.brirelor.wakiex.domain.repository.IClubsRepository

class GetClubRequestCounterUpdatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val clubsRepository: IClubsRepository
) : AsyncUseCase<ClubRequestCounterEvent>(threadExecutor, postExecutionThread) {

    /**
     * A lateinit field, so building the observable before init throws
     * UninitializedPropertyAccessException instead of passing an empty id.
     */
    private lateinit var clubId: String

    fun init(clubId: String) {
        this.clubId = clubId
    }

    /**
     * Uses whichever clubId the most recent init call stored.
     */
    override fun createUseCaseObservable() = clubsRepository.getClubRequestCounterUpdatedEvents(clubId)

}
