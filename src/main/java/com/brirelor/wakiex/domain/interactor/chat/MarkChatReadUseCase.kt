/*
 * Marks the given chats read through an AsyncUseCase. init stores the list of chat ids, and
 * createUseCaseObservable passes the whole list to the repository in one call.
 */
package com.brirelor.wakiex.domain.interactor.chat

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IChatRepository
import rx.Observable

class MarkChatReadUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val chatRepository: IChatRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * Only init sets this; building before then throws UninitializedPropertyAccessException.
     */
    private lateinit var chatIds: List<String>

    /**
     * The list is kept as given, and a later call replaces it.
     */
    fun init(chatIds: List<String>) {
        this.chatIds = chatIds
    }

    /**
     * The Void element type holds no value, so the outcome shows as completion or error.
     */
    override fun createUseCaseObservable(): Observable<Void> {
        return chatRepository.markChatRead(chatIds)
    }
}
