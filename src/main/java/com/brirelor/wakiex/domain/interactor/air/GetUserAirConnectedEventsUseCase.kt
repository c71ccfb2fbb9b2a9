/*
 * Exposes the repository's user-air connected event stream as typed UserAirConnectedEvent objects,
 * with the thread executor and post-execution thread passed to AsyncUseCase.
 */
package com.brirelor.wakiex.domain.interactor.air

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.event.UserAirConnectedEvent
import com.brirelor.wakiex.domain.repository.IAirRepository
import rx.Observable

class GetUserAirConnectedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val airRepository: IAirRepository
) : AsyncUseCase<UserAirConnectedEvent>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<UserAirConnectedEvent> {
        // There are no fields of its own and no init, so nothing must be set before this is
        // called.
        return airRepository.getUserAirConnectedEvents()
    }

}
