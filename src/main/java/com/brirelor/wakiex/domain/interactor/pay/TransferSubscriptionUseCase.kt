/*
 * Sends one Payment to the paid-features repository's transferSubscription call and returns the
 * resulting PaidFeatures Observable unchanged.
 */
package com.brirelor.wakiex.domain.interactor.pay

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.pay.Payment
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository
import rx.Observable

class TransferSubscriptionUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val paidFeaturesRepository: IPaidFeaturesRepository
) : AsyncUseCase<PaidFeatures>(threadExecutor, postExecutionThread) {

    /**
     * Assigned by init. It must be set before createUseCaseObservable, which reads it when
     * building the Observable and would otherwise throw UninitializedPropertyAccessException.
     */
    private lateinit var payment: Payment

    fun init(payment: Payment) {
        this.payment = payment
    }

    override fun createUseCaseObservable(): Observable<PaidFeatures> {
        return paidFeaturesRepository.transferSubscription(payment)
    }

}
