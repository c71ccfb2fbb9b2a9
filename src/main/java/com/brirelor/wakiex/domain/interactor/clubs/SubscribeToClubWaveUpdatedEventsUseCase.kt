/*
 * Subscribes to club wave update events from the repository and exposes them as an asynchronous
 * use case that emits ClubWaveUpdatedEvent values.
 */
package com.brirelor.wakiex.domain.interactor.clubs

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.club.ClubWaveUpdatedEvent
import com.brirelor.wakiex.domain.repository.IClubsRepository
import rx.Observable

class SubscribeToClubWaveUpdatedEventsUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val clubsRepository: IClubsRepository
) : AsyncUseCase<ClubWaveUpdatedEvent>(threadExecutor, postExecutionThread) {

    /**
     * Needs no init; each call returns the repository's subscription observable, with no
     * parameters to filter events.
     */
    override fun createUseCaseObservable(): Observable<ClubWaveUpdatedEvent> {
        return clubsRepository.subscribeToClubWaveUpdatedEvents()
    }
}
