/*
 * Exposes the clubs repository's stream of request-counter update events as a use case; it takes
 * no parameters, so unlike the other use cases here it needs no init call before
 * createUseCaseObservable.
 */
package com.brirelor.wakiex.domain.interactor.clubs

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.club.ClubRequestCounterEvent
import com.brirelor.wakiex.domain.repository.IClubsRepository

import rx.Observable

class ClubRequestCounterUpdatedSubscriberUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val clubsRepository: IClubsRepository
) : AsyncUseCase<ClubRequestCounterEvent>(threadExecutor, postExecutionThread) {

    /**
     * The repository method is called anew on each invocation.
     */
    override fun createUseCaseObservable(): Observable<ClubRequestCounterEvent> {
        return clubsRepository.subscribeToRequestCounterUpdatedEvents()
    }
}
