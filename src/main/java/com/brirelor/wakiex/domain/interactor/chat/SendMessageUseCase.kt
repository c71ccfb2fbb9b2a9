/*
 * Sends a message into an existing chat: init stores the chat id plus optional text, attachment,
 * icebreaker and quoted-message ids, and createUseCaseObservable forwards them to the chat
 * repository, which emits the resulting Message.
 */
package com.brirelor.wakiex.domain.interactor.chat

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.repository.IChatRepository

import rx.Observable

class SendMessageUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val chatRepository: IChatRepository
) : AsyncUseCase<Message>(threadExecutor, postExecutionThread) {

    private lateinit var chatId: String
    private var text: String? = null
    private var attachmentId: String? = null
    private var icebreakerId: String? = null
    private var quoteId: String? = null

    fun init(chatId: String, text: String?, attachmentId: String?, icebreakerId: String?, quoteId: String?) {
        this.chatId = chatId
        this.text = text
        this.attachmentId = attachmentId
        this.icebreakerId = icebreakerId
        this.quoteId = quoteId
    }

    override fun createUseCaseObservable(): Observable<Message> {
        // attachmentId becomes a one-element list when present, e.g. "x" becomes ["x"], and stays
        // null when absent; the other optional ids pass through unchanged.
        return chatRepository.sendMessage(chatId, text, attachmentId?.let { listOf(it) }, icebreakerId, quoteId)
    }
}
