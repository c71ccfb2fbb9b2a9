/*
 * Wraps the repository's stream of created talk requests as an AsyncUseCase that emits TalkRequest
 * items. The two executor arguments pass straight to the base class, and only the repository is
 * kept.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.talk.TalkRequest
import com.brirelor.wakiex.domain.repository.ITalkRepository

import rx.Observable

class GetTalkRequestCreatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val talkRepository: ITalkRepository
) : AsyncUseCase<TalkRequest>(threadExecutor, postExecutionThread) {

    /**
     * There is no init step because nothing needs to be configured, and the repository's
     * observable is returned unchanged.
     */
    override fun createUseCaseObservable(): Observable<TalkRequest> {
        return talkRepository.getTalkRequestCreatedEvents()
    }

}
