/*
 * Exposes the repository's stream of suggested-fave events. It takes no input, so there is no init
 * step before execution. createUseCaseObservable returns the Observable from
 * getFaveSuggestedEvents unchanged; the repository decides how many events it emits and when it
 * completes.
 */
package com.brirelor.wakiex.domain.interactor.fav

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.faves.FaveSuggestedEvent
import com.brirelor.wakiex.domain.repository.IFavRepository

import rx.Observable

class GetFaveSuggestedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val favRepository: IFavRepository
) : AsyncUseCase<FaveSuggestedEvent>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<FaveSuggestedEvent> {
        return favRepository.getFaveSuggestedEvents()
    }
}
