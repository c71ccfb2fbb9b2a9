/*
 * Builds the Observable that fetches the excluded featured friends as User objects, passing the
 * lastId and limit stored by init to the repository unchanged.
 */
package com.brirelor.wakiex.domain.interactor.featuredfriends

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.repository.IFeaturedFriendRepository
import rx.Observable

class GetExcludedFeaturedFriendListUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val featureFriendRepository: IFeaturedFriendRepository
) : AsyncUseCase<List<User>>(threadExecutor, postExecutionThread) {

    /**
     * Unlike the lateinit fields in the sibling use cases, these have defaults, so without init
     * the request goes out with a null lastId and a limit of 0.
     */
    private var lastId: String? = null
    private var limit: Int = 0

    fun init(lastId: String?, limit: Int) {
        this.lastId = lastId
        this.limit = limit
    }

    /**
     * Both values are read when this is called, so each init before a new Observable replaces the
     * previous pair.
     */
    override fun createUseCaseObservable(): Observable<List<User>> {
        return featureFriendRepository.getExcludedFeaturedFriendList(lastId, limit)
    }

}
