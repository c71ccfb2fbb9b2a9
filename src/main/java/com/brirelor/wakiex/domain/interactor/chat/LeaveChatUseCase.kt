/*
 * Leaves one chat, given by its id, through an AsyncUseCase. init must store the id before the
 * observable is built, and a later init replaces it.
 */
package com.brirelor.wakiex.domain.interactor.chat

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IChatRepository
import rx.Observable

class LeaveChatUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val chatRepository: IChatRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * lateinit, so building before init throws UninitializedPropertyAccessException.
     */
    private lateinit var id: String

    fun init(id: String) {
        this.id = id
    }

    /**
     * The Void element type holds no value, so success shows as completion.
     */
    override fun createUseCaseObservable(): Observable<Void> {
        return chatRepository.leaveChat(id)
    }
}
