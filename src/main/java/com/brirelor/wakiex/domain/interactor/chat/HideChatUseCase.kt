/*
 * Hides a list of chats through an AsyncUseCase. Call init with the chat ids first, then the
 * observable sends the whole list to the repository in one call.
 */
package com.brirelor.wakiex.domain.interactor.chat

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IChatRepository
import rx.Observable

class HideChatUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val chatRepository: IChatRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * Only init sets this; building before then throws UninitializedPropertyAccessException.
     */
    private lateinit var chatIds: List<String>

    fun init(chatIds: List<String>) {
        this.chatIds = chatIds
    }

    /**
     * The Void element type holds no value, so the outcome is read from completion or error.
     */
    override fun createUseCaseObservable(): Observable<Void> {
        return chatRepository.hide(chatIds)
    }
}
