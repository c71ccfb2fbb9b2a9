/*
 * Exposes the repository's stream of user-club removal events as an asynchronous use case; each
 * event is a plain String rather than a club model.
 */
package com.brirelor.wakiex.domain.interactor.clubs

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IClubsRepository
import rx.Observable

class GetUserClubRemovedEventsUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val clubsRepository: IClubsRepository
) : AsyncUseCase<String>(threadExecutor, postExecutionThread) {

    /**
     * Takes no parameters, so it can be invoked without any prior setup.
     */
    override fun createUseCaseObservable(): Observable<String> {
        return clubsRepository.getUserClubRemovedEvents()
    }
}
