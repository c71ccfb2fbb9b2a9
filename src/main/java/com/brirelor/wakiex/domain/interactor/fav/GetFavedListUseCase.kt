/*
 * Fetches one page of a user's faved list through the repository's getFavedList. The user id,
 * lastId and limit come from GetFavListUseCase.init and are forwarded here without change.
 */
package com.brirelor.wakiex.domain.interactor.fav

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.model.users.UserFav
import com.brirelor.wakiex.domain.repository.IFavRepository

import rx.Observable

class GetFavedListUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val favRepository: IFavRepository
) : GetFavListUseCase(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservableInternal(userId: String, lastId: String?, limit: Int): Observable<List<UserFav>> {
        // GetFavesListUseCase takes the same three arguments but calls getFavList instead.
        return favRepository.getFavedList(userId, lastId, limit)
    }
}
