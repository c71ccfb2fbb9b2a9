/*
 * Saves the profile decoration, a shape id and a badge id, through the repository and yields the
 * updated Profile. init sets both ids before the observable is built.
 */
package com.brirelor.wakiex.domain.interactor.users

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.domain.repository.IUserRepository
import rx.Observable

class SaveProfileDecorUseCase constructor(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val profileRepository: IUserRepository
) : AsyncUseCase<Profile>(threadExecutor, postExecutionThread) {

    /**
     * Both are nullable and default to null, so building without init sends two nulls to the
     * repository instead of throwing.
     */
    private var shapeId: String? = null
    private var badgeId: String? = null

    /**
     * Either id may be null, and both are overwritten on every call.
     */
    fun init(shapeId: String?, badgeId: String?) {
        this.shapeId = shapeId
        this.badgeId = badgeId
    }

    override fun createUseCaseObservable(): Observable<Profile> {
        return profileRepository.saveProfileDecor(shapeId, badgeId)
    }

}
