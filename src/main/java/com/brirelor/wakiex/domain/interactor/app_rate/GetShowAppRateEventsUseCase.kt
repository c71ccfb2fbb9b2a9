/*
 * Turns the app-rate repository's stream of show-app-rate events into an AsyncUseCase that emits
 * AppRateData, handing the thread executor and post-execution thread to the base class.
 */
package com.brirelor.wakiex.domain.interactor.app_rate

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.apprate.AppRateData
import com.brirelor.wakiex.domain.repository.IAppRateRepository

import rx.Observable

class GetShowAppRateEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val appRateRepository: IAppRateRepository
) : AsyncUseCase<AppRateData>(threadExecutor, postExecutionThread) {
    /**
     * No parameters are needed, so there is no init step; each call returns the repository's
     * observable as it is.
     */
    override fun createUseCaseObservable(): Observable<AppRateData> {
        return appRateRepository.getShowAppRateEvents()
    }

}
