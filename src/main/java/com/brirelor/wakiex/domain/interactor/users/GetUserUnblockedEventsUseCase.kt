/*
 * Relays the repository's user-unblocked events as an asynchronous use case without input; each
 * event is an IdEvent.
 */
package com.brirelor.wakiex.domain.interactor.users

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.event.IdEvent
import com.brirelor.wakiex.domain.repository.IUserRepository
import rx.Observable

class GetUserUnblockedEventsUseCase constructor(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val profileRepository: IUserRepository
) : AsyncUseCase<IdEvent>(threadExecutor, postExecutionThread) {

    /**
     * Passes the repository observable through untouched. This override receives no id, so any
     * filtering by id is left to subscribers.
     */
    override fun createUseCaseObservable(): Observable<IdEvent> {
        return profileRepository.getUserUnblockedEvents()
    }
}
