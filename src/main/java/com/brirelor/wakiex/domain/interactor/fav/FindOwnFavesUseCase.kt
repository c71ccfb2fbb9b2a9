/*
 * Searches the user's own faves by passing the query to the repository's findOwnFaves. The query
 * is set through BaseFindOwnFavUseCase.init and arrives here as a parameter, so this class keeps
 * no state besides the repository.
 */
package com.brirelor.wakiex.domain.interactor.fav

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.model.users.UserFav
import com.brirelor.wakiex.domain.repository.IFavRepository

import rx.Observable

class FindOwnFavesUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val favRepository: IFavRepository
) : BaseFindOwnFavUseCase(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservableInternal(query: String): Observable<List<UserFav>> {
        // FindOwnFavedUseCase differs only in calling findOwnFaved instead.
        return favRepository.findOwnFaves(query)
    }
}
