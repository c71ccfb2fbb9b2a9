/*
 * Exposes the repository's stream of show-toast events as an AsyncUseCase, adding no input,
 * filtering or mapping.
 */
package com.brirelor.wakiex.domain.interactor.tools

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.event.ShowToastEvent
import com.brirelor.wakiex.domain.repository.IToolsRepository
import rx.Observable

class GetShowToastEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val toolsRepository: IToolsRepository
) : AsyncUseCase<ShowToastEvent>(threadExecutor, postExecutionThread) {

    /**
     * Nothing is cached here: each call goes to toolsRepository.getShowToastEvents() for the
     * Observable.
     */
    override fun createUseCaseObservable(): Observable<ShowToastEvent> {
        return toolsRepository.getShowToastEvents()
    }

}
