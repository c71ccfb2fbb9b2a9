/*
 * Wraps the repository's stream of TopicTalkRequestCounterData updates in an AsyncUseCase. The
 * executors go to the base class unchanged, and no per-call parameters are stored.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.talk.TopicTalkRequestCounterData
import com.brirelor.wakiex.domain.repository.ITalkRepository

import rx.Observable

class GetTopicTalkRequestCounterUpdatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val talkRepository: ITalkRepository
) : AsyncUseCase<TopicTalkRequestCounterData>(threadExecutor, postExecutionThread) {

    /**
     * Because there is no init step, every call simply forwards the repository's counter-update
     * observable exactly as it is.
     */
    override fun createUseCaseObservable(): Observable<TopicTalkRequestCounterData> {
        return talkRepository.getTopicTalkRequestCounterUpdatedEvents()
    }

}
