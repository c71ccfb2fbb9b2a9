/*
 * Exposes the repository's stream of GiverRequestApprovedEvent values through AsyncUseCase; it
 * takes no parameters, so there is no init step and the observable can be created at any time.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.talk.GiverRequestApprovedEvent
import com.brirelor.wakiex.domain.repository.ITalkRepository
import rx.Observable

class GetGiverRequestApprovedEventsUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val talkRepository: ITalkRepository
) : AsyncUseCase<GiverRequestApprovedEvent>(threadExecutor, postExecutionThread) {

    /**
     * Returns the repository observable unchanged, with no filtering or mapping.
     */
    override fun createUseCaseObservable(): Observable<GiverRequestApprovedEvent> {
        return talkRepository.getGiverRequestApprovedEvents()
    }

}
