/*
 * Exposes the repository's stream of TalkRequestGiverUpdatedEvent items as an AsyncUseCase. The
 * thread executor and post-execution thread are handed to the base class untouched, and the
 * repository is the only state held.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.talk.TalkRequestGiverUpdatedEvent
import com.brirelor.wakiex.domain.repository.ITalkRepository

import rx.Observable

class GetTalkRequestGiverUpdatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val talkRepository: ITalkRepository
) : AsyncUseCase<TalkRequestGiverUpdatedEvent>(threadExecutor, postExecutionThread) {

    /**
     * There is no parameter or init step, so every call returns whatever stream the repository
     * currently provides.
     */
    override fun createUseCaseObservable(): Observable<TalkRequestGiverUpdatedEvent> {
        return talkRepository.getTalkRequestGiverUpdatedEvents()
    }

}
