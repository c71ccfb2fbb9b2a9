/*
 * Reports typing activity in a chat through the chat repository: init stores the id and typing
 * kind, and createUseCaseObservable reads them afterwards to build the repository's Observable.
 */
package com.brirelor.wakiex.domain.interactor.chat

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.chat.ChatTypingType
import com.brirelor.wakiex.domain.repository.IChatRepository

import rx.Observable

class NotifyWritingMessageUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val chatRepository: IChatRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var id: String
    private lateinit var type: ChatTypingType

    fun init(id: String, type: ChatTypingType) {
        this.id = id
        this.type = type
    }

    /**
     * Calling this before init throws UninitializedPropertyAccessException, since both fields are
     * lateinit.
     */
    override fun createUseCaseObservable(): Observable<Void> {
        return chatRepository.notifyWritingMessage(id, type)
    }
}
