/*
 * Sends edited base profile fields to the repository's updateProfile as an asynchronous use case.
 * The fields must be set through init before the observable is built.
 */
package com.brirelor.wakiex.domain.interactor.users

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.users.profile.ProfileBaseFields
import com.brirelor.wakiex.domain.repository.IUserRepository
import rx.Observable

class SaveProfileUseCase constructor(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val profileRepository: IUserRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * lateinit, so building the observable before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var profileBaseFields: ProfileBaseFields

    fun init(profileBaseFields: ProfileBaseFields) {
        this.profileBaseFields = profileBaseFields
    }

    /**
     * The Void result returns no updated profile, unlike SaveProfileDecorUseCase, which yields a
     * Profile.
     */
    override fun createUseCaseObservable(): Observable<Void> {
        return profileRepository.updateProfile(profileBaseFields)
    }

}
