/*
 * Streams Chat items from the repository's getChatInvitationCreatedEvents as an asynchronous use
 * case. It holds no state and takes no input, so createUseCaseObservable can run without an init
 * call.
 */
package com.brirelor.wakiex.domain.interactor.chat

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.chat.Chat
import com.brirelor.wakiex.domain.repository.IChatRepository
import rx.Observable

class GetChatInvitationCreatedEventsUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val chatRepository: IChatRepository
) : AsyncUseCase<Chat>(threadExecutor, postExecutionThread) {

    /**
     * Each call returns whatever Observable the repository hands back, with no mapping or
     * filtering added here.
     */
    override fun createUseCaseObservable(): Observable<Chat> {
        return chatRepository.getChatInvitationCreatedEvents()
    }

}
