/*
 * Wraps the app-rate repository's show-rate event stream in an AsyncUseCase typed as Void, so
 * subscribers react to the events themselves and not to any payload.
 */
package com.brirelor.wakiex.domain.interactor.app_rate

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IAppRateRepository

import rx.Observable

class GetShowRateEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val appRateRepository: IAppRateRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {
    /**
     * Has no state and no init step; each call returns the repository's observable unchanged.
     */
    override fun createUseCaseObservable(): Observable<Void> {
        return appRateRepository.getShowRateEvents()
    }

}
