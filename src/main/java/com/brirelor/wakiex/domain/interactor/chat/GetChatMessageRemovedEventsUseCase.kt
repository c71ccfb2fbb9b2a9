/*
 * Streams ChatMessageRemovedEvent items from the repository's getChatMessageRemovedEvents as an
 * asynchronous use case. It has no fields and no init, so every createUseCaseObservable call goes
 * straight to the repository.
 */
package com.brirelor.wakiex.domain.interactor.chat

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.event.ChatMessageRemovedEvent
import com.brirelor.wakiex.domain.repository.IChatRepository
import rx.Observable

class GetChatMessageRemovedEventsUseCase(
	threadExecutor: ThreadExecutor,
	postExecutionThread: PostExecutionThread,
	private val chatRepository: IChatRepository
) : AsyncUseCase<ChatMessageRemovedEvent>(threadExecutor, postExecutionThread) {

	/**
	 * Adds no mapping or filtering, so subscribers see the repository's events as they are
	 * emitted.
	 */
	override fun createUseCaseObservable(): Observable<ChatMessageRemovedEvent> {
		return chatRepository.getChatMessageRemovedEvents()
	}
}
