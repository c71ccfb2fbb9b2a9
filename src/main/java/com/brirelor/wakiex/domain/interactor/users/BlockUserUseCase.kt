/*
 * Blocks a user through the repository and yields the resulting UserBlock. init stores the id, and
 * createUseCaseObservable forwards it to blockUser.
 */
package com.brirelor.wakiex.domain.interactor.users

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.users.UserBlock
import com.brirelor.wakiex.domain.repository.IUserRepository
import rx.Observable

class BlockUserUseCase(threadExecutor: ThreadExecutor,
                       postExecutionThread: PostExecutionThread,
                       private val profileRepository: IUserRepository
) : AsyncUseCase<UserBlock>(threadExecutor, postExecutionThread) {

    /**
     * Stays unset until init runs, so building the observable first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var id: String

    fun init(id: String) {
        this.id = id
    }

    override fun createUseCaseObservable(): Observable<UserBlock> {
        return profileRepository.blockUser(id)
    }
}
