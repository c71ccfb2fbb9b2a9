/*
 * Fetches blocked users from the repository as a list of UserBlock. init sets lastId and limit,
 * and createUseCaseObservable passes them on to getBlockedUsers.
 */
package com.brirelor.wakiex.domain.interactor.users

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.users.UserBlock
import com.brirelor.wakiex.domain.repository.IUserRepository
import rx.Observable

class GetBlockedUsersUseCase(threadExecutor: ThreadExecutor,
                             postExecutionThread: PostExecutionThread,
                             private val profileRepository: IUserRepository
) : AsyncUseCase<List<UserBlock>>(threadExecutor, postExecutionThread) {

    /**
     * With these defaults, a call made without init sends lastId null and limit 0. Because the
     * field is nullable, init may also pass null for lastId on purpose.
     */
    private var lastId: String? = null
    private var limit: Int = 0

    fun init(lastId: String?, limit: Int) {
        this.lastId = lastId
        this.limit = limit
    }

    override fun createUseCaseObservable(): Observable<List<UserBlock>> {
        return profileRepository.getBlockedUsers(lastId, limit)
    }
}
