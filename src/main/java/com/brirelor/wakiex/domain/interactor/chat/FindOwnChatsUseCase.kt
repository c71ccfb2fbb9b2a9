/*
 * Fetches a list of chats through the repository's findOwnChats. init stores its lastId argument
 * in the query field, and createUseCaseObservable passes that query on.
 */
package com.brirelor.wakiex.domain.interactor.chat

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.chat.Chat
import com.brirelor.wakiex.domain.repository.IChatRepository
import rx.Observable

class FindOwnChatsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val chatRepository: IChatRepository
) : AsyncUseCase<List<Chat>>(threadExecutor, postExecutionThread) {

    private lateinit var query: String

    /**
     * findOwnChats receives the argument named lastId as its query. This must run before
     * createUseCaseObservable, or reading the lateinit query throws.
     */
    fun init(lastId: String) {
        this.query = lastId
    }

    override fun createUseCaseObservable(): Observable<List<Chat>> {
        return chatRepository.findOwnChats(query)
    }
}
