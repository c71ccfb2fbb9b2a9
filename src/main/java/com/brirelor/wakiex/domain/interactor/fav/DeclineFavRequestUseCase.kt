/*
 * Declines a pending fav request from a given user through the fav repository. init stores the
 * user id, and createUseCaseObservable passes it to declineFavRequest, returning that Observable
 * to the AsyncUseCase base unchanged.
 */
package com.brirelor.wakiex.domain.interactor.fav

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.users.UserFav
import com.brirelor.wakiex.domain.repository.IFavRepository

import rx.Observable

class DeclineFavRequestUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val favRepository: IFavRepository
) : AsyncUseCase<UserFav>(threadExecutor, postExecutionThread) {

    private lateinit var userId: String

    fun init(userId: String) {
        this.userId = userId
    }

    override fun createUseCaseObservable(): Observable<UserFav> {
        // Needs init first, because an unset lateinit userId throws
        // UninitializedPropertyAccessException at this point.
        return favRepository.declineFavRequest(userId)
    }
}
