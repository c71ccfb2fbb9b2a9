/*
 * Exposes the repository's fav-created events as UserFav values by returning
 * getUserFavCreatedEvent unchanged. It needs no arguments, so it can be executed without calling
 * any init method first.
 */
package com.brirelor.wakiex.domain.interactor.fav

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.users.UserFav
import com.brirelor.wakiex.domain.repository.IFavRepository

import rx.Observable

class GetUserFavCreatedUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val favRepository: IFavRepository
) : AsyncUseCase<UserFav>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<UserFav> {
        return favRepository.getUserFavCreatedEvent()
    }
}
