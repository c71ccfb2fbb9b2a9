/*
 * Exposes the repository's TalkRequestCounterData update events through AsyncUseCase and takes no
 * parameters.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.talk.TalkRequestCounterData
import com.brirelor.wakiex.domain.repository.ITalkRepository
import rx.Observable

class GetTalkRequestCounterUpdatedEventsUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val talkRepository: ITalkRepository
) : AsyncUseCase<TalkRequestCounterData>(threadExecutor, postExecutionThread) {

    /**
     * Returns the repository observable unchanged; no init is required, and nothing here filters
     * or maps counter updates.
     */
    override fun createUseCaseObservable(): Observable<TalkRequestCounterData> {
        return talkRepository.getTalkRequestCounterUpdatedEvents()
    }

}
