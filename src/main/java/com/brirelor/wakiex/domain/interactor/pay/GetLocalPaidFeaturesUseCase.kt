/*
 * Wraps the repository's locally held paid features data in a SyncUseCase. Unlike the async use
 * cases next to it, this class takes no thread executor or post-execution thread.
 */
package com.brirelor.wakiex.domain.interactor.pay

import com.brirelor.wakiex.domain.interactor.SyncUseCase
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository
import rx.Observable

/**
 * Use case для получения локальных данных по платным функциям.
 *
 * @see IPaidFeaturesRepository.getLocalPaidFeatures
 */
class GetLocalPaidFeaturesUseCase constructor(
        private val paidFeaturesRepository: IPaidFeaturesRepository
) : SyncUseCase<PaidFeatures>() {

    override fun createUseCaseObservable(): Observable<PaidFeatures> {
        // The repository observable is returned without any change.
        return paidFeaturesRepository.getLocalPaidFeatures()
    }

}
