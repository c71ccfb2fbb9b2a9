/*
 * Looks up users to mention for a typed input while leaving out the given user ids. init stores
 * the input text and the exclusion list, and createUseCaseObservable passes both to
 * findUserMentions.
 */
package com.brirelor.wakiex.domain.interactor.users

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.repository.IUserRepository
import rx.Observable

class FindUserMentionsUseCase(threadExecutor: ThreadExecutor,
                              postExecutionThread: PostExecutionThread,
                              private val profileRepository: IUserRepository
) : AsyncUseCase<List<User>>(threadExecutor, postExecutionThread) {

    private lateinit var input: String
    /**
     * The caller's list reference is stored as is, not copied. If its contents change before the
     * observable is built, the repository call sees those changes.
     */
    private lateinit var excludeUsersIds: List<String>

    fun init(input: String, excludeUsersIds: List<String>) {
        this.input = input
        this.excludeUsersIds = excludeUsersIds
    }

    override fun createUseCaseObservable(): Observable<List<User>> {
        return profileRepository.findUserMentions(input, excludeUsersIds)
    }
}
