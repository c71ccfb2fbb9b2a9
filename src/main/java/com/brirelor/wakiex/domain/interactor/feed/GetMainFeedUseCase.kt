/*
 * Base for feed-loading use cases that return a mutable list of cards: callers store a paging
 * position with init, and createUseCaseObservable hands those stored values to the subclass's
 * createObservable, which picks the actual source.
 */
package com.brirelor.wakiex.domain.interactor.feed

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.feed.Card
import rx.Observable

abstract class GetMainFeedUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
) : AsyncUseCase<MutableList<Card<*>>>(threadExecutor, postExecutionThread) {

    /**
     * Paging state is read only when the observable is built; if init has not run, lastId is null
     * and limit is 0.
     */
    private var lastId: String? = null
    private var limit: Int = 0

    fun init(lastId: String?, limit: Int) {
        this.lastId = lastId
        this.limit = limit
    }

    override fun createUseCaseObservable(): Observable<MutableList<Card<*>>> {
        return createObservable(lastId, limit)
    }

    protected abstract fun createObservable(lastId: String?, limit: Int): Observable<MutableList<Card<*>>>

}
