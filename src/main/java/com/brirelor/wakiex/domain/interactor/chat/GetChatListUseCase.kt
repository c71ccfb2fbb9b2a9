/*
 * Loads a list of chats: init stores lastId and limit, and createUseCaseObservable passes both to
 * the repository's getChatList.
 */
package com.brirelor.wakiex.domain.interactor.chat

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.chat.Chat
import com.brirelor.wakiex.domain.repository.IChatRepository
import rx.Observable

class GetChatListUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val chatRepository: IChatRepository
) : AsyncUseCase<List<Chat>>(threadExecutor, postExecutionThread) {

    /**
     * Both fields have defaults, so skipping init does not throw; the repository then receives
     * getChatList(null, 0). A null lastId is allowed and passed on as null.
     */
    private var lastId: String? = null
    private var limit: Int = 0

    fun init(lastId: String?, limit: Int) {
        this.lastId = lastId
        this.limit = limit
    }

    override fun createUseCaseObservable(): Observable<List<Chat>> {
        return chatRepository.getChatList(lastId, limit)
    }
}
