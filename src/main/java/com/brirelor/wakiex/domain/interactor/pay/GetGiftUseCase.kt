/*
 * Fetches one gift by id from the paid features repository. The caller sets the id through init,
 * and createUseCaseObservable reads it only when it runs, so init must come first.
 */
package com.brirelor.wakiex.domain.interactor.pay

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository
import rx.Observable

/**
 * Use case для получения информации о подарке
 */
class GetGiftUseCase (
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val paidFeaturesRepository: IPaidFeaturesRepository
) : AsyncUseCase<Gift>(threadExecutor, postExecutionThread) {

    /**
     * Left unset until init is called; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var giftId: String

    fun init(giftId: String) {
        // A later call overwrites the id, and only observables created after that call use the new
        // id.
        this.giftId = giftId
    }

    override fun createUseCaseObservable(): Observable<Gift> {
        return paidFeaturesRepository.getGift(giftId)
    }

}
