/*
 * Clears one chat by id: init stores the id, and createUseCaseObservable passes it to the
 * repository's clearChat.
 */
package com.brirelor.wakiex.domain.interactor.chat

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IChatRepository
import rx.Observable

class ClearChatUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val chatRepository: IChatRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var id: String

    /**
     * Call this before createUseCaseObservable, since the lateinit id throws
     * UninitializedPropertyAccessException until it is set. A later call replaces the id that the
     * next observable uses.
     */
    fun init(id: String) {
        this.id = id
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return chatRepository.clearChat(id)
    }
}
