/*
 * Wraps the gift wish request as an AsyncUseCase: a caller stores the gift id with init, and
 * createUseCaseObservable passes that id to IPaidFeaturesRepository.wishGift and returns its
 * Observable unchanged.
 */
package com.brirelor.wakiex.domain.interactor.pay

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository
import rx.Observable

class WishGiftUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val paidFeaturesRepository: IPaidFeaturesRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * This field is lateinit, so calling createUseCaseObservable before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var giftId: String

    override fun createUseCaseObservable(): Observable<Void> {
        return paidFeaturesRepository.wishGift(giftId)
    }

    fun init(giftId: String) {
        this.giftId = giftId
    }
}
