/*
 * Exposes the repository's stream of talk request counter updates as an asynchronous use case; it
 * takes no parameters, so unlike its sibling use cases it has no init step before the observable
 * is created.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.talk.TalkRequestCounterData
import com.brirelor.wakiex.domain.repository.ITalkRepository
import rx.Observable

class SubscribeToTalkRequestCounterUpdatedEventsUseCase constructor(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val talkRepository: ITalkRepository
) : AsyncUseCase<TalkRequestCounterData>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<TalkRequestCounterData> = talkRepository.subscribeToTalkRequestCounterUpdatedEvents()

}
