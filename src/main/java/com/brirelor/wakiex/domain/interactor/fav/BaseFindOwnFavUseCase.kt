/*
 * Holds a query string for finding favs and leaves the actual repository lookup to subclasses.
 * init stores the query. createUseCaseObservable then passes it to
 * createUseCaseObservableInternal, which FindOwnFavedUseCase and FindOwnFavesUseCase each
 * implement with their own repository call.
 */
package com.brirelor.wakiex.domain.interactor.fav

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.users.UserFav

import rx.Observable

abstract class BaseFindOwnFavUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
) : AsyncUseCase<List<UserFav>>(threadExecutor, postExecutionThread) {

    private lateinit var query: String

    fun init(query: String) {
        this.query = query
    }

    override fun createUseCaseObservable(): Observable<List<UserFav>> {
        // The query is read here, not in init, so the value used is whatever init stored last;
        // with no init at all, this throws UninitializedPropertyAccessException.
        return createUseCaseObservableInternal(query)
    }

    protected abstract fun createUseCaseObservableInternal(query: String): Observable<List<UserFav>>
}
