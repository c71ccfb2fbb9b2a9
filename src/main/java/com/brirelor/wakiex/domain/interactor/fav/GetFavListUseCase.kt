/*
 * Stores paging arguments for a user's fav list and leaves the repository call to subclasses. init
 * records a user id, an optional lastId and a limit. createUseCaseObservable passes all three to
 * createUseCaseObservableInternal, which GetFavedListUseCase and GetFavesListUseCase implement.
 */
package com.brirelor.wakiex.domain.interactor.fav

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.users.UserFav

import rx.Observable

abstract class GetFavListUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
) : AsyncUseCase<List<UserFav>>(threadExecutor, postExecutionThread) {

    private lateinit var userId: String
    /**
     * A null lastId is passed through as it is; each init call replaces all three values together.
     */
    private var lastId: String? = null
    /**
     * limit stays 0 until init sets it, and it is forwarded without checks, so a zero or negative
     * value reaches the repository as given.
     */
    private var limit: Int = 0

    fun init(userId: String, lastId: String?, limit: Int) {
        this.userId = userId
        this.lastId = lastId
        this.limit = limit
    }

    override fun createUseCaseObservable(): Observable<List<UserFav>> {
        return createUseCaseObservableInternal(userId, lastId, limit)
    }

    protected abstract fun createUseCaseObservableInternal(userId: String, lastId: String?, limit: Int): Observable<List<UserFav>>
}
