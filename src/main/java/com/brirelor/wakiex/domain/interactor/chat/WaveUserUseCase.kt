/*
 * Sends a wave to one user through the chat repository and returns the resulting Message
 * observable. init must set the user id first, since the field is lateinit.
 */
package com.brirelor.wakiex.domain.interactor.chat

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.repository.IChatRepository
import rx.Observable

class WaveUserUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val chatRepository: IChatRepository
) : AsyncUseCase<Message>(threadExecutor, postExecutionThread) {

    /**
     * Reading this before init throws UninitializedPropertyAccessException, and a later init
     * replaces it.
     */
    private lateinit var userId: String

    fun init(userId: String) {
        this.userId = userId
    }

    override fun createUseCaseObservable(): Observable<Message> {
        return chatRepository.waveUser(userId)
    }
}
