/*
 * Supplies IGiftPromoPopupPresenter as a GiftPromoPopupPresenter, built from two use cases
 * resolved by Dagger and the GiftPromoPopupData given to the module's constructor.
 */
package com.brirelor.wakiex.presentation.dagger.module.gifts

import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.model.pay.GiftPromoPopupData
import com.brirelor.wakiex.presentation.mvp.contract.gifts.GiftPromoPopupContract.IGiftPromoPopupPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.gifts.GiftPromoPopupPresenter
import dagger.Module
import dagger.Provides

/**
 * The popup data is fixed per module instance, so different data needs a new module instance.
 */
@Module
class GiftPromoPopupModule(private val popupData: GiftPromoPopupData) {

    /**
     * There is no scope annotation, so each request to Dagger yields a new presenter.
     */
    @Provides
    fun provideGiftPromoPopupPresenter(getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
                                       sendAnalyticsUseCase: SendAnalyticsUseCase)
            : IGiftPromoPopupPresenter {
        return GiftPromoPopupPresenter(getLocalTakeoffStatusUseCase,
                                       sendAnalyticsUseCase,
                                       popupData)
    }
}
