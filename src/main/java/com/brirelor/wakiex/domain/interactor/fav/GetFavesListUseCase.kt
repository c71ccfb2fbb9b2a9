/*
 * Fetches one page of a user's faves list through the repository's getFavList. The user id, lastId
 * and limit come from GetFavListUseCase.init and are forwarded here without change.
 */
package com.brirelor.wakiex.domain.interactor.fav

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.model.users.UserFav
import com.brirelor.wakiex.domain.repository.IFavRepository

import rx.Observable

class GetFavesListUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val favRepository: IFavRepository
) : GetFavListUseCase(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservableInternal(userId: String, lastId: String?, limit: Int): Observable<List<UserFav>> {
        // The repository method is getFavList, not a getFavesList; GetFavedListUseCase calls
        // getFavedList instead.
        return favRepository.getFavList(userId, lastId, limit)
    }
}
