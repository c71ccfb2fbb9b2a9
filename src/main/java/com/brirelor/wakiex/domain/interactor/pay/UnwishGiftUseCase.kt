/*
 * Passes a gift id to the paid-features repository's unwishGift call and returns its
 * Observable<Void>, which reports the outcome without a payload. giftId is lateinit, so init must
 * run before the observable is built.
 */
package com.brirelor.wakiex.domain.interactor.pay

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository
import rx.Observable

class UnwishGiftUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val paidFeaturesRepository: IPaidFeaturesRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var giftId: String

    fun init(giftId: String) {
        this.giftId = giftId
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return paidFeaturesRepository.unwishGift(giftId)
    }

}
