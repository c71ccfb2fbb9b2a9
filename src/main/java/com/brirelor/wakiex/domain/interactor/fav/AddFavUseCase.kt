/*
 * Asks the fav repository to add a fav for a user, passing an optional trigger value along with
 * it. Callers store the arguments with init. The AsyncUseCase base then asks
 * createUseCaseObservable for the repository's Observable, which reads whatever init stored last.
 */
package com.brirelor.wakiex.domain.interactor.fav

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.users.UserFav
import com.brirelor.wakiex.domain.repository.IFavRepository

import rx.Observable

class AddFavUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val favRepository: IFavRepository
) : AsyncUseCase<UserFav>(threadExecutor, postExecutionThread) {

    private lateinit var userId: String
    private var suggestedFaveTrigger: String? = null

    /**
     * suggestedFaveTrigger defaults to null, so calling init with only a userId also clears any
     * trigger left over from an earlier call.
     */
    fun init(userId: String, suggestedFaveTrigger: String? = null) {
        this.userId = userId
        this.suggestedFaveTrigger = suggestedFaveTrigger
    }

    override fun createUseCaseObservable(): Observable<UserFav> {
        // init must run first, because reading userId before it is set throws
        // UninitializedPropertyAccessException.
        return favRepository.addFav(userId, suggestedFaveTrigger)
    }
}
