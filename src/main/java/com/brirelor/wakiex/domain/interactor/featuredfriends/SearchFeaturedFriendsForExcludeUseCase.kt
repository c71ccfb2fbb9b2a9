/*
 * Turns a search string into an Observable of User objects from the featured-friend repository's
 * exclusion search, with init storing the query that createUseCaseObservable passes on.
 */
package com.brirelor.wakiex.domain.interactor.featuredfriends

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.repository.IFeaturedFriendRepository
import rx.Observable

class SearchFeaturedFriendsForExcludeUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val featureFriendRepository: IFeaturedFriendRepository
) : AsyncUseCase<List<User>>(threadExecutor, postExecutionThread) {

    /**
     * This is lateinit, so init must precede createUseCaseObservable or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var query: String

    fun init(query: String) {
        this.query = query
    }

    /**
     * The query is read when this runs, so a new init before the next Observable replaces the
     * search text.
     */
    override fun createUseCaseObservable(): Observable<List<User>> {
        return featureFriendRepository.searchFeatureFriendsForExclude(query)
    }

}
