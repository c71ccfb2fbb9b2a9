/*
 * Searches the user's own faved entries by passing the query to the repository's findOwnFaved. The
 * query is set through BaseFindOwnFavUseCase.init and arrives here as a parameter, so this class
 * keeps no state besides the repository.
 */
package com.brirelor.wakiex.domain.interactor.fav

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.model.users.UserFav
import com.brirelor.wakiex.domain.repository.IFavRepository

import rx.Observable

class FindOwnFavedUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val favRepository: IFavRepository
) : BaseFindOwnFavUseCase(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservableInternal(query: String): Observable<List<UserFav>> {
        // FindOwnFavesUseCase differs only in calling findOwnFaves instead.
        return favRepository.findOwnFaved(query)
    }
}
