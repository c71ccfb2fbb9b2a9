/*
 * Exposes the repository's removed-talk-request events as an AsyncUseCase of plain String values.
 * The executors are forwarded to the base class, and the repository is the only stored state.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.ITalkRepository

import rx.Observable

class GetTalkRequestRemovedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val talkRepository: ITalkRepository
) : AsyncUseCase<String>(threadExecutor, postExecutionThread) {

    /**
     * No mapping is done here; each String reaches subscribers exactly as the repository emits it.
     */
    override fun createUseCaseObservable(): Observable<String> {
        return talkRepository.getTalkRequestRemovedEvents()
    }

}
