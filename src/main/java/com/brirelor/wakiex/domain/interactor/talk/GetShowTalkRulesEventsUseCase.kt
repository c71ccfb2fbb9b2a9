package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.ITalkRepository

import rx.Observable

/**
 * GetShowTalkRulesEventsUseCase is responsible for getting an observable receiving events when
 * Talk rules should be shown to the user.
 */
class GetShowTalkRulesEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val talkRepository: ITalkRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * Returns the repository's event stream directly with no init step; each Void emission only
     * signals that the rules should be shown.
     */
    override fun createUseCaseObservable(): Observable<Void> {
        return talkRepository.showTalkRulesEvents
    }
}
