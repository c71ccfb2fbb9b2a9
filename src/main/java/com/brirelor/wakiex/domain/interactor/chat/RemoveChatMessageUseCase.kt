/*
 * Deletes one message from a chat via the chat repository; init records which chat and which
 * message, and createUseCaseObservable hands both to removeMessage, so init has to come first.
 */
package com.brirelor.wakiex.domain.interactor.chat

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IChatRepository

import rx.Observable

class RemoveChatMessageUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val chatRepository: IChatRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var chatId: String
    private lateinit var messageId: String

    fun init(chatId: String, messageId: String) {
        this.chatId = chatId
        this.messageId = messageId
    }

    /**
     * Uses whatever ids the last init call stored; with no init at all the lateinit access throws.
     */
    override fun createUseCaseObservable(): Observable<Void> {
        return chatRepository.removeMessage(chatId, messageId)
    }

}
