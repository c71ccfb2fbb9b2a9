/*
 * Exposes the repository's stream of user-club creation events, each delivered as a UserClub, as
 * an asynchronous use case that takes no inputs.
 */
package com.brirelor.wakiex.domain.interactor.clubs

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.club.UserClub
import com.brirelor.wakiex.domain.repository.IClubsRepository
import rx.Observable

class GetUserClubCreatedEventsUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val clubsRepository: IClubsRepository
) : AsyncUseCase<UserClub>(threadExecutor, postExecutionThread) {

    /**
     * Needs no init call; each invocation returns whatever observable the repository builds for
     * created clubs.
     */
    override fun createUseCaseObservable(): Observable<UserClub> {
        return clubsRepository.getUserClubCreatedEvents()
    }
}
