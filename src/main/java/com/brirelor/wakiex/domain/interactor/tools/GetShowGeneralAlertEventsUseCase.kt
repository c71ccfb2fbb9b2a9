/*
 * Passes through the repository's stream of general alert contents, with both executors handed
 * directly to AsyncUseCase and no state of its own.
 */
package com.brirelor.wakiex.domain.interactor.tools

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.GeneralAlertContent
import com.brirelor.wakiex.domain.repository.IToolsRepository
import rx.Observable

class GetShowGeneralAlertEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val toolsRepository: IToolsRepository
) : AsyncUseCase<GeneralAlertContent>(threadExecutor, postExecutionThread) {

    /**
     * The repository's Observable is returned as is, so every emission, error and completion comes
     * straight from getShowGeneralAlertEvents().
     */
    override fun createUseCaseObservable(): Observable<GeneralAlertContent> {
        return toolsRepository.getShowGeneralAlertEvents()
    }

}
