/*
 * Relays the like repository's LikeUpdatedEvent stream through an AsyncUseCase without parameters,
 * state or required setup.
 */
package com.brirelor.wakiex.domain.interactor.like

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.event.LikeUpdatedEvent
import com.brirelor.wakiex.domain.repository.ILikeRepository
import rx.Observable

class GetLikeUpdatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val likeRepository: ILikeRepository
) : AsyncUseCase<LikeUpdatedEvent>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<LikeUpdatedEvent> {
        // The stream is returned as is with no cast, since the repository already yields the exact
        // type parameter.
        return likeRepository.getLikeUpdatedEvents()
    }

}
