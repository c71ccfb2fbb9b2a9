/*
 * Delivers paid features update events from the repository through AsyncUseCase. It emits the same
 * PaidFeatures type as GetLocalPaidFeaturesUseCase, but runs with the thread executor and
 * post-execution thread, while the local variant does not.
 */
package com.brirelor.wakiex.domain.interactor.pay

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository
import rx.Observable

/**
 * Use case для получения событий обновления данных по платным функциям.
 *
 * @see IPaidFeaturesRepository.getPaidFeaturesUpdatedEvents
 */
class GetPaidFeaturesUpdatedEventsUseCase constructor(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val paidFeaturesRepository: IPaidFeaturesRepository
) : AsyncUseCase<PaidFeatures>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<PaidFeatures> {
        // Events pass through unchanged; this method neither filters nor maps them.
        return paidFeaturesRepository.getPaidFeaturesUpdatedEvents()
    }

}
