/*
 * Submits a promo code string to the paid-features repository and returns its
 * SubmitPromocodeResult stream. The code is passed untouched, with no trimming or validation here,
 * so an empty or malformed string reaches the repository as given. init must be called first.
 */
package com.brirelor.wakiex.domain.interactor.pay

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.pay.SubmitPromocodeResult
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository
import rx.Observable

class SubmitPromocodeUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val paidFeaturesRepository: IPaidFeaturesRepository
) : AsyncUseCase<SubmitPromocodeResult>(threadExecutor, postExecutionThread) {

    private lateinit var promocode: String

    fun init(promocode: String) {
        this.promocode = promocode
    }

    override fun createUseCaseObservable(): Observable<SubmitPromocodeResult> {
        return paidFeaturesRepository.submitPromocode(promocode)
    }

}
