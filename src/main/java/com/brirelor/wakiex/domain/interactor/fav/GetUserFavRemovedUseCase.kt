/*
 * Exposes the repository's fav-removed events by returning getUserFavRemovedEvent unchanged, with
 * no init step. Unlike the created-event use case, it emits IdEvent rather than UserFav, so
 * subscribers get an IdEvent instead of a full fav.
 */
package com.brirelor.wakiex.domain.interactor.fav

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.event.IdEvent
import com.brirelor.wakiex.domain.repository.IFavRepository

import rx.Observable

class GetUserFavRemovedUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val favRepository: IFavRepository
) : AsyncUseCase<IdEvent>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<IdEvent> {
        return favRepository.getUserFavRemovedEvent()
    }
}
