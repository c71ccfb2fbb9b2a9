/*
 * Forwards one analytics event to the repository. init records a category, an event, an optional
 * value and an optional attribute map, and createUseCaseObservable passes all four to
 * sendAnalytics, emitting Void.
 */
package com.brirelor.wakiex.domain.interactor.analytics

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IAnalyticsRepository
import rx.Observable

class SendAnalyticsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val analyticsRepository: IAnalyticsRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var category: String
    private lateinit var event: String
    /**
     * value and attributes stay null until init runs, and init may also set them to null. A null
     * is passed as it is to the repository.
     */
    private var value: String? = null
    private var attributes: Map<String, Any?>? = null

    /**
     * Each call replaces all four fields, so passing a null value or map here clears what an
     * earlier call stored.
     */
    fun init(category: String, event: String, value: String?, attributes: Map<String, Any?>?) {
        this.category = category
        this.event = event
        this.value = value
        this.attributes = attributes
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return analyticsRepository.sendAnalytics(category, event, value, attributes)
    }
}
