/*
 * Closes the icebreakers of one chat: init stores the chat id, and createUseCaseObservable
 * forwards it to the repository's closeChatIcebreakers.
 */
package com.brirelor.wakiex.domain.interactor.chat

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IChatRepository
import rx.Observable

class CloseChatIcebreakersUseCase(
	threadExecutor: ThreadExecutor,
	postExecutionThread: PostExecutionThread,
	private val chatRepository: IChatRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

	private lateinit var id: String

	/**
	 * Required before createUseCaseObservable, because the lateinit id stays unset until this runs
	 * and reading it earlier throws.
	 */
	fun init(id: String) {
		this.id = id
	}

	override fun createUseCaseObservable(): Observable<Void> {
		return chatRepository.closeChatIcebreakers(id)
	}
}
