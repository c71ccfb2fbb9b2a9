/*
 * Supplies the stream of alert contents held by the tools repository and returns
 * getShowAlertEvents() unchanged from the override. Both executors go straight to AsyncUseCase,
 * and no input or state is kept here, so no init call is needed.
 */
package com.brirelor.wakiex.domain.interactor.tools

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.AlertContent
import com.brirelor.wakiex.domain.repository.IToolsRepository
import rx.Observable

class GetShowAlertEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val toolsRepository: IToolsRepository
) : AsyncUseCase<AlertContent>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<AlertContent> {
        return toolsRepository.getShowAlertEvents()
    }

}
