/*
 * Forwards the repository's stream of club feed counter updates, each delivered as a
 * ClubTabCounter. No parameters are stored, so unlike the chat use cases there is nothing to
 * initialise before the base AsyncUseCase requests the observable.
 */
package com.brirelor.wakiex.domain.interactor.clubs.feed

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.club.ClubTabCounter
import com.brirelor.wakiex.domain.repository.IClubFeedRepository
import rx.Observable

class GetClubFeedCounterUpdatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val clubFeedRepository: IClubFeedRepository
) : AsyncUseCase<ClubTabCounter>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<ClubTabCounter> {
        return clubFeedRepository.getClubFeedCounterUpdatedEvents()
    }
}
