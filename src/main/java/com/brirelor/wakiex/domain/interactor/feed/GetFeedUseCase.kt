/*
 * Implements GetMainFeedUseCase's createObservable hook by loading the feed from the repository
 * with the lastId and count the base class supplies.
 */
package com.brirelor.wakiex.domain.interactor.feed

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.repository.IFeedRepository
import rx.Observable

class GetFeedUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread:PostExecutionThread,
        private val feedRepository: IFeedRepository
) : GetMainFeedUseCase(threadExecutor, postExecutionThread) {

    /**
     * The third getFeed argument is fixed to true on every call. The result is cast to the
     * MutableList type that the hook declares, and the annotation silences the unchecked-cast
     * warning.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createObservable(lastId: String?, count: Int): Observable<MutableList<Card<*>>> =
            feedRepository.getFeed(lastId, count, true) as Observable<MutableList<Card<*>>>
}
