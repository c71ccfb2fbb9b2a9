/*
 * Asks the paid-features repository to set a discount start time for the promo identified by
 * discountPromoId, and returns the PaidFeatures Observable it produces. The id is supplied through
 * init and must be set first, because the lateinit field throws if it is read before assignment.
 */
package com.brirelor.wakiex.domain.interactor.pay

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository
import rx.Observable

class SetDiscountStartTimeUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val paidFeaturesRepository: IPaidFeaturesRepository
) : AsyncUseCase<PaidFeatures>(threadExecutor, postExecutionThread) {

    private lateinit var discountPromoId: String

    fun init(discountPromoId: String) {
        this.discountPromoId = discountPromoId
    }

    override fun createUseCaseObservable(): Observable<PaidFeatures> {
        return paidFeaturesRepository.setDiscountStartTime(discountPromoId)
    }

}
