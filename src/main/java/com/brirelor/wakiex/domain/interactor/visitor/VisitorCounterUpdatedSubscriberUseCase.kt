/*
 * Exposes IVisitorRepository.subscribeToVisitorCounterUpdatedEvents as a use case that emits
 * VisitorsInfo. It has no fields, so it needs no setup before createUseCaseObservable, which
 * returns the repository's observable as it is.
 */
package com.brirelor.wakiex.domain.interactor.visitor

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.visitors.VisitorsInfo
import com.brirelor.wakiex.domain.repository.IVisitorRepository
import rx.Observable

class VisitorCounterUpdatedSubscriberUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val visitorRepository: IVisitorRepository
) : AsyncUseCase<VisitorsInfo>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<VisitorsInfo> {
        return visitorRepository.subscribeToVisitorCounterUpdatedEvents()
    }
}
