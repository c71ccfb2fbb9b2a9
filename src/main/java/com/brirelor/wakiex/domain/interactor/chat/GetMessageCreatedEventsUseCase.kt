/*
 * Wraps the repository's message-created event stream in an AsyncUseCase. Each item is a Message
 * domain object, and this subclass keeps no state between builds.
 */
package com.brirelor.wakiex.domain.interactor.chat

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.repository.IChatRepository
import rx.Observable

class GetMessageCreatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val chatRepository: IChatRepository
) : AsyncUseCase<Message>(threadExecutor, postExecutionThread) {

    /**
     * Items and errors pass through from the repository without filtering or mapping.
     */
    override fun createUseCaseObservable(): Observable<Message> {
        return chatRepository.getMessageCreatedEvents()
    }
}
