/*
 * Unblocks the user with a given id through the repository. init must supply the id before the
 * observable is built.
 */
package com.brirelor.wakiex.domain.interactor.users

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IUserRepository
import rx.Observable

class UnblockUserUseCase constructor(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val profileRepository: IUserRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * lateinit and unset until init, so building first throws
     * UninitializedPropertyAccessException. Each init call overwrites the previous id.
     */
    private lateinit var id: String

    fun init(id: String) {
        this.id = id
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return profileRepository.unblockUser(id)
    }

}
