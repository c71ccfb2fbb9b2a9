/*
 * Wraps one repository call that removes the given user IDs from the excluded featured friends,
 * with init storing the IDs that createUseCaseObservable later hands to the repository.
 */
package com.brirelor.wakiex.domain.interactor.featuredfriends

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IFeaturedFriendRepository
import rx.Observable

class RemoveExcludedFeaturedFriendsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val featureFriendRepository: IFeaturedFriendRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * This is lateinit, so createUseCaseObservable throws UninitializedPropertyAccessException if
     * init has not been called first.
     */
    private lateinit var userIds: List<String>

    fun init(userIds: List<String>) {
        this.userIds = userIds
    }

    /**
     * The list is read at call time, so calling init again changes what the next Observable
     * removes.
     */
    override fun createUseCaseObservable(): Observable<Void> {
        return featureFriendRepository.removeExcludedFeaturedFriends(userIds)
    }

}
