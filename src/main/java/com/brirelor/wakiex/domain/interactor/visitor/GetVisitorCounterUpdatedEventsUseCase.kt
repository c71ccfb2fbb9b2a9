/*
 * Exposes IVisitorRepository.getVisitorCounterUpdatedEvents as a use case that emits VisitorsInfo.
 * It takes no parameters and holds no state, so it needs no init call, and each observable it
 * creates comes straight from the repository.
 */
package com.brirelor.wakiex.domain.interactor.visitor

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.visitors.VisitorsInfo
import com.brirelor.wakiex.domain.repository.IVisitorRepository
import rx.Observable

class GetVisitorCounterUpdatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val visitorRepository: IVisitorRepository
) : AsyncUseCase<VisitorsInfo>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<VisitorsInfo> {
        return visitorRepository.getVisitorCounterUpdatedEvents()
    }
}
