/*
 * Turns one Payment into a PaidFeatures result by delegating to the paid-features repository. The
 * payment sits in a lateinit field, so init has to be called before createUseCaseObservable, or
 * reading it throws UninitializedPropertyAccessException.
 */
package com.brirelor.wakiex.domain.interactor.pay

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.pay.Payment
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository
import rx.Observable

class ProcessPaymentUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val paidFeaturesRepository: IPaidFeaturesRepository
) : AsyncUseCase<PaidFeatures>(threadExecutor, postExecutionThread) {

    private lateinit var payment: Payment

    fun init(payment: Payment) {
        this.payment = payment
    }

    /**
     * Returns the repository's Observable as is, with no mapping or error handling here.
     */
    override fun createUseCaseObservable(): Observable<PaidFeatures> {
        return paidFeaturesRepository.processPayment(payment)
    }

}
