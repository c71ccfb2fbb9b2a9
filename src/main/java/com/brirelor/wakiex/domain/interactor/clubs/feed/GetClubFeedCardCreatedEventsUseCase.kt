/*
 * Exposes the repository's stream of club feed card-created events as a use case of Card items. It
 * takes no parameters, so there is no init step and the same instance can build the observable any
 * number of times.
 */
package com.brirelor.wakiex.domain.interactor.clubs.feed

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.repository.IClubFeedRepository
import rx.Observable

class GetClubFeedCardCreatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val clubFeedRepository: IClubFeedRepository
) : AsyncUseCase<Card<*>>(threadExecutor, postExecutionThread) {

    /**
     * The star projection lets cards of any content type pass through without conversion.
     */
    override fun createUseCaseObservable(): Observable<Card<*>> {
        return clubFeedRepository.getClubFeedCardCreatedEvents()
    }

}
