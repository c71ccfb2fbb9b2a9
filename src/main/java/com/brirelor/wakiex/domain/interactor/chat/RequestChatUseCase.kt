/*
 * Starts a new chat with a list of recipients, optionally carrying text, one attachment and an
 * icebreaker id, by passing the values stored by init to the chat repository's requestChat.
 */
package com.brirelor.wakiex.domain.interactor.chat

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.chat.Chat
import com.brirelor.wakiex.domain.repository.IChatRepository

import rx.Observable

class RequestChatUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val chatRepository: IChatRepository
) : AsyncUseCase<Chat>(threadExecutor, postExecutionThread) {

    private lateinit var recipients: List<String>
    private var text: String? = null
    private var attachmentId: String? = null
    private var icebreakerId: String? = null

    fun init(recipients: List<String>, text: String?, attachmentId: String?, icebreakerId: String?) {
        this.recipients = recipients
        this.text = text
        this.attachmentId = attachmentId
        this.icebreakerId = icebreakerId
    }

    override fun createUseCaseObservable(): Observable<Chat> {
        // A single attachmentId is wrapped as a one-element list, e.g. "a1" becomes ["a1"], while
        // null stays null rather than becoming an empty list.
        return chatRepository.requestChat(recipients, text, attachmentId?.let { listOf(it) }, icebreakerId)
    }

}
