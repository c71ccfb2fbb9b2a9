/*
 * Exposes the repository's show-talk-request-promo event stream through AsyncUseCase; items are
 * typed Void, so subscribers learn only that an event occurred.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.ITalkRepository
import rx.Observable

class GetShowTalkRequestPromoEventsUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val talkRepository: ITalkRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * Takes no input, so no init call is needed first.
     */
    override fun createUseCaseObservable(): Observable<Void> {
        return talkRepository.getShowTalkRequestPromoEvents()
    }

}
