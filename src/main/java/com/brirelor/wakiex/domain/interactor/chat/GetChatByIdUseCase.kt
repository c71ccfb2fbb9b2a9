/*
 * Loads one chat as a ChatWithIcebreakers: init stores the chat id, and createUseCaseObservable
 * asks the repository's getChatById for it.
 */
package com.brirelor.wakiex.domain.interactor.chat

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.chat.ChatWithIcebreakers
import com.brirelor.wakiex.domain.repository.IChatRepository
import rx.Observable

class GetChatByIdUseCase(
	threadExecutor: ThreadExecutor,
	postExecutionThread: PostExecutionThread,
	private val chatRepository: IChatRepository
) : AsyncUseCase<ChatWithIcebreakers>(threadExecutor, postExecutionThread) {

	private lateinit var chatId: String

	/**
	 * Needed before createUseCaseObservable because chatId is lateinit. Calling init again changes
	 * which chat later observables fetch.
	 */
	fun init(chatId: String) {
		this.chatId = chatId
	}

	override fun createUseCaseObservable(): Observable<ChatWithIcebreakers> {
		return chatRepository.getChatById(chatId)
	}
}
