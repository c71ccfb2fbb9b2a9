/*
 * Sends an identifier and a tracking flag to the analytics repository's sendAdId, emitting Void.
 * init captures both values, and they are read only when the observable is built.
 */
package com.brirelor.wakiex.domain.interactor.analytics

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IAnalyticsRepository
import rx.Observable

class SendAdIdUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val analyticsRepository: IAnalyticsRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var identifier: String
    /**
     * Defaults to false because a Boolean cannot be lateinit. Each init call overwrites it
     * together with identifier.
     */
    private var isTrackingEnabled: Boolean = false

    fun init(identifier: String, isTrackingEnabled: Boolean) {
        this.identifier = identifier
        this.isTrackingEnabled = isTrackingEnabled
    }

    override fun createUseCaseObservable(): Observable<Void> {
        // identifier is evaluated first, so a use case that was never initialised fails here with
        // UninitializedPropertyAccessException.
        return analyticsRepository.sendAdId(identifier, isTrackingEnabled)
    }
}
