/*
 * Accepts a chat invitation. init stores the chat, and createUseCaseObservable hands it to the
 * repository's acceptChatInvitation, whose Observable of Void carries no data value.
 */
package com.brirelor.wakiex.domain.interactor.chat

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.chat.Chat
import com.brirelor.wakiex.domain.repository.IChatRepository
import rx.Observable

class AcceptChatInvitationUseCase(
	threadExecutor: ThreadExecutor,
	postExecutionThread: PostExecutionThread,
	private val chatRepository: IChatRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

	private lateinit var chat: Chat

	/**
	 * Must run before createUseCaseObservable, because reading the lateinit chat before it is set
	 * throws UninitializedPropertyAccessException.
	 */
	fun init(chat: Chat) {
		this.chat = chat
	}

	override fun createUseCaseObservable(): Observable<Void> {
		return chatRepository.acceptChatInvitation(chat)
	}
}
