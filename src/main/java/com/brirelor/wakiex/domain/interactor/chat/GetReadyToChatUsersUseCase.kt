/*
 * Requests one page of ready-to-chat users as an EntityList from the chat repository. init stores
 * the cursor and limit, which createUseCaseObservable then reads, so init should come first.
 */
package com.brirelor.wakiex.domain.interactor.chat

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.EntityList
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.repository.IChatRepository
import rx.Observable

class GetReadyToChatUsersUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val chatRepository: IChatRepository
) : AsyncUseCase<EntityList<User>>(threadExecutor, postExecutionThread) {

    /**
     * Starts null and is passed on as is when init gives null.
     */
    private var lastId: String? = null
    /**
     * Stays 0 until init runs, and 0 is passed to the repository unchanged.
     */
    private var limit: Int = 0

    fun init(lastId: String?, limit: Int) {
        this.lastId = lastId
        this.limit = limit
    }

    override fun createUseCaseObservable(): Observable<EntityList<User>> {
        return chatRepository.getReadyToChatUsers(lastId, limit)
    }
}
