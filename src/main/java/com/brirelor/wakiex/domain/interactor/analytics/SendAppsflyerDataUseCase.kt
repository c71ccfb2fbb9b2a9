/*
 * Captures a map through init and hands it to the repository's sendAppsflyerData when the
 * observable is built, emitting Void.
 */
package com.brirelor.wakiex.domain.interactor.analytics

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IAnalyticsRepository
import rx.Observable

class SendAppsflyerDataUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val analyticsRepository: IAnalyticsRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * Its values are non-null Any, unlike the nullable attribute map taken by
     * SendAnalyticsUseCase. Building the observable before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var data: Map<String, Any>

    fun init(data: Map<String, Any>) {
        this.data = data
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return analyticsRepository.sendAppsflyerData(data)
    }
}
