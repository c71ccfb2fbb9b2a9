/*
 * Exposes the repository's stream of TalkRequestCancelledEvent values through AsyncUseCase,
 * without parameters or transformation.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.event.TalkRequestCancelledEvent
import com.brirelor.wakiex.domain.repository.ITalkRepository
import rx.Observable

class GetTalkRequestCancelledEventsUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val talkRepository: ITalkRepository
) : AsyncUseCase<TalkRequestCancelledEvent>(threadExecutor, postExecutionThread) {

    /**
     * Each call returns whatever observable the repository gives; there is no init step, and
     * nothing here filters or maps events.
     */
    override fun createUseCaseObservable(): Observable<TalkRequestCancelledEvent> {
        return talkRepository.getTalkRequestCancelledEvents()
    }

}
