/*
 * Triggers the repository's updateZendeskData call as an AsyncUseCase that takes no input and
 * keeps no state.
 */
package com.brirelor.wakiex.domain.interactor.tools

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IToolsRepository
import rx.Observable

class UpdateZendeskDataUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val toolsRepository: IToolsRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * The Observable is typed Void, so it carries no result value for subscribers.
     */
    override fun createUseCaseObservable(): Observable<Void> {
        return toolsRepository.updateZendeskData()
    }

}
