/*
 * Reads the DirectCallStatus of one user. init stores the user id, and createUseCaseObservable
 * passes it to getDirectCallStatusForUser.
 */
package com.brirelor.wakiex.domain.interactor.users

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.users.DirectCallStatus
import com.brirelor.wakiex.domain.repository.IUserRepository
import rx.Observable

class GetDirectCallStatusUseCase(threadExecutor: ThreadExecutor,
                                 postExecutionThread: PostExecutionThread,
                                 private val profileRepository: IUserRepository
) : AsyncUseCase<DirectCallStatus>(threadExecutor, postExecutionThread) {

    /**
     * This field is lateinit, so init must run before createUseCaseObservable. Otherwise the read
     * throws UninitializedPropertyAccessException before the repository is reached.
     */
    private lateinit var userId: String

    fun init(userId: String) {
        this.userId = userId
    }

    override fun createUseCaseObservable(): Observable<DirectCallStatus> {
        return profileRepository.getDirectCallStatusForUser(userId)
    }
}
