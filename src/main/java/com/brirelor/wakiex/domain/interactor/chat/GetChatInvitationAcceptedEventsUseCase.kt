/*
 * Streams Chat items from the repository's getChatInvitationAcceptedEvents. It is stateless, so it
 * needs no init before createUseCaseObservable.
 */
package com.brirelor.wakiex.domain.interactor.chat

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.chat.Chat
import com.brirelor.wakiex.domain.repository.IChatRepository
import rx.Observable

class GetChatInvitationAcceptedEventsUseCase(
	threadExecutor: ThreadExecutor,
	postExecutionThread: PostExecutionThread,
	private val chatRepository: IChatRepository
) : AsyncUseCase<Chat>(threadExecutor, postExecutionThread) {

	/**
	 * Adds no mapping or filtering of its own, so subscribers get the Chat items as the repository
	 * emits them.
	 */
	override fun createUseCaseObservable(): Observable<Chat> {
		return chatRepository.getChatInvitationAcceptedEvents()
	}
}
