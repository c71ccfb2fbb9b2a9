/*
 * Exposes the repository's user-air disconnected event stream through AsyncUseCase and emits the
 * same UserAirConnectedEvent type as GetUserAirConnectedEventsUseCase.
 */
package com.brirelor.wakiex.domain.interactor.air

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.event.UserAirConnectedEvent
import com.brirelor.wakiex.domain.repository.IAirRepository
import rx.Observable

class GetUserAirDisconnectedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val airRepository: IAirRepository
) : AsyncUseCase<UserAirConnectedEvent>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<UserAirConnectedEvent> {
        // Because both streams share one event type, consumers can handle them with one handler.
        // No init is needed before this call.
        return airRepository.getUserAirDisconnectedEvents()
    }

}
