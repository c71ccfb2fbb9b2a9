/*
 * Stores a single appsflyerId string through init and passes it to the repository's
 * sendAppsflyerId when the observable is built, emitting Void.
 */
package com.brirelor.wakiex.domain.interactor.analytics

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IAnalyticsRepository
import rx.Observable

class SendAppsflyerIdUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val analyticsRepository: IAnalyticsRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * Must be set by init before the observable is created, or reading it throws
     * UninitializedPropertyAccessException. A later init call replaces the id that is sent.
     */
    private lateinit var appsflyerId: String

    fun init(appsflyerId: String) {
        this.appsflyerId = appsflyerId
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return analyticsRepository.sendAppsflyerId(appsflyerId)
    }
}
