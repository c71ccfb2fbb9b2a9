/*
 * Streams chat message update events as raw Gson JsonObject values from the repository's
 * getChatMessageUpdatedEvents. Unlike the typed event use cases here, no model class is applied,
 * so subscribers must read the JSON fields themselves.
 */
package com.brirelor.wakiex.domain.interactor.chat

import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IChatRepository
import rx.Observable

class GetChatMessageUpdatedEventsUseCase(
	threadExecutor: ThreadExecutor,
	postExecutionThread: PostExecutionThread,
	private val chatRepository: IChatRepository
) : AsyncUseCase<JsonObject>(threadExecutor, postExecutionThread) {

	override fun createUseCaseObservable(): Observable<JsonObject> {
		return chatRepository.getChatMessageUpdatedEvents()
	}
}
