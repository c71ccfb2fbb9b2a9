/*
 * Deletes chats in a single repository call: init stores the list of chat ids, and
 * createUseCaseObservable passes the whole list to deleteChat.
 */
package com.brirelor.wakiex.domain.interactor.chat

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IChatRepository
import rx.Observable

class DeleteChatUseCase(
	threadExecutor: ThreadExecutor,
	postExecutionThread: PostExecutionThread,
	private val chatRepository: IChatRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

	/**
	 * Must be set by init before createUseCaseObservable runs. The list, even an empty one, goes
	 * to deleteChat unchanged.
	 */
	private lateinit var chatIds: List<String>

	fun init(chatIds: List<String>) {
		this.chatIds = chatIds
	}

	override fun createUseCaseObservable(): Observable<Void> {
		return chatRepository.deleteChat(chatIds)
	}
}
