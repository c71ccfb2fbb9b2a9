/*
 * Loads one FullUser by id through the repository. Callers must call init with the id before the
 * use case builds its observable.
 */
package com.brirelor.wakiex.domain.interactor.users

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.users.FullUser
import com.brirelor.wakiex.domain.repository.IUserRepository
import rx.Observable

class GetUserUseCase constructor(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val profileRepository: IUserRepository
) : AsyncUseCase<FullUser>(threadExecutor, postExecutionThread) {

    /**
     * Set only through init; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var id: String

    fun init(id: String) {
        this.id = id
    }

    /**
     * Reads id at the moment the observable is built, so a later init call affects only
     * observables built after it.
     */
    override fun createUseCaseObservable(): Observable<FullUser> {
        return profileRepository.getUser(id)
    }

}
