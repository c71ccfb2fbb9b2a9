/*
 * Relays the repository's events carrying the current user's received gifts. No input or state is
 * kept here, so each observable is just the repository's stream.
 */
package com.brirelor.wakiex.domain.interactor.pay

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.pay.ReceivedUserGifts
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository
import rx.Observable

class GetOwnUserGiftsUpdatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val paidFeaturesRepository: IPaidFeaturesRepository
) : AsyncUseCase<ReceivedUserGifts>(threadExecutor, postExecutionThread) {

    /**
     * This override adds no transformation or scheduling of its own.
     */
    override fun createUseCaseObservable(): Observable<ReceivedUserGifts> {
        // The emitted ReceivedUserGifts objects pass through unmodified.
        return paidFeaturesRepository.getOwnUserGiftsUpdatedEvents()
    }

}
