/*
 * Wraps the repository's marked-as-read event stream in an AsyncUseCase that emits
 * MarkedAsReadEvent items. It takes no parameters, so no init step comes before building the
 * observable.
 */
package com.brirelor.wakiex.domain.interactor.chat

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.event.MarkedAsReadEvent
import com.brirelor.wakiex.domain.repository.IChatRepository
import rx.Observable

class GetMarkedAsReadEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val chatRepository: IChatRepository
) : AsyncUseCase<MarkedAsReadEvent>(threadExecutor, postExecutionThread) {

    /**
     * Each build returns a fresh call to the repository, with nothing cached here.
     */
    override fun createUseCaseObservable(): Observable<MarkedAsReadEvent> {
        return chatRepository.getMarkedAsReadEvents()
    }
}
