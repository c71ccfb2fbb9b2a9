/*
 * Wraps the repository's giver-request-declined events as an AsyncUseCase that emits plain String
 * values. It takes no parameters and needs no init step.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.ITalkRepository
import rx.Observable

class GetGiverRequestDeclinedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val talkRepository: ITalkRepository
) : AsyncUseCase<String>(threadExecutor, postExecutionThread) {

    /**
     * Each String comes straight from the repository, and this class neither parses nor maps it.
     */
    override fun createUseCaseObservable(): Observable<String> {
        return talkRepository.getGiverRequestDeclinedEvents()
    }
}
