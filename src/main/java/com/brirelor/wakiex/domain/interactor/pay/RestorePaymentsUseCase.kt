/*
 * Hands a list of Payment records to the paid-features repository's restore call and exposes the
 * resulting PaidFeatures as an Observable. Callers set the list through init first, since the
 * lateinit field throws if it is read before assignment. An empty list is passed through as is,
 * because this class does no filtering or checks of its own.
 */
package com.brirelor.wakiex.domain.interactor.pay

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.pay.Payment
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository
import rx.Observable

class RestorePaymentsUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val paidFeaturesRepository: IPaidFeaturesRepository
) : AsyncUseCase<PaidFeatures>(threadExecutor, postExecutionThread) {

    private lateinit var payments: List<Payment>

    fun init(payments: List<Payment>) {
        this.payments = payments
    }

    override fun createUseCaseObservable(): Observable<PaidFeatures> {
        return paidFeaturesRepository.restorePayments(payments)
    }

}
