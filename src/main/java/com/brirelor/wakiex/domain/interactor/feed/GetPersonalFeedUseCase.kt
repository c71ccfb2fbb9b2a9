/*
 * Personal feed variant of GetMainFeedUseCase: the base class supplies the paging values from
 * init, and this subclass only chooses the repository call.
 */
package com.brirelor.wakiex.domain.interactor.feed

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.repository.IFeedRepository
import rx.Observable

class GetPersonalFeedUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val feedRepository: IFeedRepository
) : GetMainFeedUseCase(threadExecutor, postExecutionThread) {

    /**
     * Generics are erased at runtime, so this cast is not checked when it runs; the annotation
     * silences the compiler's unchecked-cast warning for it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createObservable(lastId: String?, limit: Int): Observable<MutableList<Card<*>>> {
        return feedRepository.getPersonalFeed(lastId, limit) as Observable<MutableList<Card<*>>>
    }

}
