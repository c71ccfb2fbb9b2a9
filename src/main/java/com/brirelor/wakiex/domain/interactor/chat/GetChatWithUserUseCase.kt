/*
 * Loads the chat with one user, as a ChatWithIcebreakers, through an AsyncUseCase. Call init with
 * the user id before the observable is built.
 */
package com.brirelor.wakiex.domain.interactor.chat

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.chat.ChatWithIcebreakers
import com.brirelor.wakiex.domain.repository.IChatRepository
import rx.Observable

class GetChatWithUserUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val chatRepository: IChatRepository
) : AsyncUseCase<ChatWithIcebreakers>(threadExecutor, postExecutionThread) {

    /**
     * Only init sets this, so reading it first throws UninitializedPropertyAccessException.
     */
    private lateinit var userId: String

    /**
     * A later call replaces the id, so one instance can be reused for another user.
     */
    fun init(userId: String) {
        this.userId = userId
    }

    override fun createUseCaseObservable(): Observable<ChatWithIcebreakers> {
        return chatRepository.getChatWithUser(userId)
    }
}
