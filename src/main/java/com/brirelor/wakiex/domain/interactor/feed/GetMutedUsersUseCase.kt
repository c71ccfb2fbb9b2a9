/*
 * Fetches one page of muted users from the feed repository, using a cursor and a page size that
 * init stores before the observable is built.
 */
package com.brirelor.wakiex.domain.interactor.feed

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.users.MutedUser
import com.brirelor.wakiex.domain.repository.IFeedRepository
import rx.Observable

class GetMutedUsersUseCase(threadExecutor: ThreadExecutor,
                           postExecutionThread: PostExecutionThread,
                           private val feedRepository: IFeedRepository)
    : AsyncUseCase<List<MutedUser>>(threadExecutor, postExecutionThread) {

    /**
     * These values persist between builds, so building again without a new init call reuses the
     * previous page position; the defaults are null and 0.
     */
    private var lastId: String? = null
    private var limit: Int = 0

    fun init(lastId: String?, limit: Int) {
        this.lastId = lastId
        this.limit = limit
    }

    override fun createUseCaseObservable(): Observable<List<MutedUser>> {
        return feedRepository.getMutedUsers(lastId, limit)
    }
}
