/*
 * Fetches the first page of chats and the suggested chats in one repository call. The result is a
 * Pair whose first item is the suggested list and whose second is the chat list; init sets the
 * page size.
 */
package com.brirelor.wakiex.domain.interactor.chat

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.chat.Chat
import com.brirelor.wakiex.domain.model.chat.SuggestedChat
import com.brirelor.wakiex.domain.repository.IChatRepository
import kotlin.Pair
import rx.Observable

class GetChatListFirstPageAndSuggestedChatsUseCase(
	threadExecutor: ThreadExecutor,
	postExecutionThread: PostExecutionThread,
	private val chatRepository: IChatRepository
) : AsyncUseCase<Pair<List<SuggestedChat>, List<Chat>>>(threadExecutor, postExecutionThread) {

	/**
	 * Defaults to 0, so without init the repository receives a limit of 0. For example, init(20)
	 * makes the next createUseCaseObservable call getChatListFirstPageAndSuggestedChats(20).
	 */
	private var limit: Int = 0

	fun init(limit: Int) {
		this.limit = limit
	}

	override fun createUseCaseObservable(): Observable<Pair<List<SuggestedChat>, List<Chat>>> {
		return chatRepository.getChatListFirstPageAndSuggestedChats(limit)
	}
}
