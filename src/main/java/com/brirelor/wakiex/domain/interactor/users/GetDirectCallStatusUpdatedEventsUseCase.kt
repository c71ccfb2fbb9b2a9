/*
 * Exposes DirectCallStatusUpdatedEvent objects from the repository's
 * getDirectCallStatusUpdatedEvents, with no parameters and no init step. The executor and
 * post-execution thread go only to AsyncUseCase. GetDirectCallStatusUseCase reads a single user's
 * status instead.
 */
package com.brirelor.wakiex.domain.interactor.users

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.event.DirectCallStatusUpdatedEvent
import com.brirelor.wakiex.domain.repository.IUserRepository
import rx.Observable

class GetDirectCallStatusUpdatedEventsUseCase(threadExecutor: ThreadExecutor,
                                              postExecutionThread: PostExecutionThread,
                                              private val profileRepository: IUserRepository
) : AsyncUseCase<DirectCallStatusUpdatedEvent>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<DirectCallStatusUpdatedEvent> {
        return profileRepository.getDirectCallStatusUpdatedEvents()
    }
}
