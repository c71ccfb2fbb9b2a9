/*
 * Streams the events that ask for the gift promo popup to be shown, taken straight from the paid
 * features repository. The class takes no input and keeps no state, so every observable it creates
 * wraps the same repository stream.
 */
package com.brirelor.wakiex.domain.interactor.pay

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.pay.GiftPromoPopupData
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository
import rx.Observable

/**
 * Use case для получения событий показа промо-попапа о подарках
 */
class GetShowGiftPromoPopupEventsUseCase constructor(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val paidFeaturesRepository: IPaidFeaturesRepository
) : AsyncUseCase<GiftPromoPopupData>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<GiftPromoPopupData> {
        // The GiftPromoPopupData values are passed through without change; threading is left to
        // the executors given to AsyncUseCase.
        return paidFeaturesRepository.getShowGiftPromoPopupEvents()
    }

}
