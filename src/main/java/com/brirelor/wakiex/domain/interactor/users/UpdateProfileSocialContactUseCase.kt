/*
 * Builds the observable that adds a social contact of the given ProfileContactType to the profile.
 * It forwards the type, a service token and an optional access token to
 * IUserRepository.updateProfileSocialContact. init must come before createUseCaseObservable,
 * because type and serviceToken are lateinit and throw when read unset.
 */
package com.brirelor.wakiex.domain.interactor.users

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.users.profile.ProfileContactType
import com.brirelor.wakiex.domain.repository.IUserRepository
import rx.Observable

class UpdateProfileSocialContactUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val profileRepository: IUserRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var type: ProfileContactType
    private lateinit var serviceToken: String
    /**
     * This field is nullable and starts as null, so it can be read without init and is passed on
     * as null when none was given.
     */
    private var accessToken: String? = null

    fun init(type: ProfileContactType, serviceToken: String, accessToken: String?) {
        this.type = type
        this.serviceToken = serviceToken
        this.accessToken = accessToken
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return profileRepository.updateProfileSocialContact(type, serviceToken, accessToken)
    }
}
