/*
 * Builds the MultisendGiftPresenter behind IMultisendGiftPresenter. Twelve dependencies come from
 * the Dagger graph: use cases for candidates, multisend, analytics, gift fetching, takeoff status,
 * wishing, unwishing and gift-update events, plus the paid-features manager, the navigation
 * manager, AppPreferences and Gson. Seven screen values held by the module follow them in the
 * constructor call. The provider only forwards arguments and does no checks of its own.
 */
package com.brirelor.wakiex.presentation.dagger.module.gifts

import com.google.gson.Gson
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetCandidatesForGiftUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetGiftUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetGiftUseCase
import com.brirelor.wakiex.domain.interactor.pay.MultisendGiftUseCase
import com.brirelor.wakiex.domain.interactor.pay.UnwishGiftUseCase
import com.brirelor.wakiex.domain.interactor.pay.WishGiftUseCase
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.gifts.MultisendGiftContract.IMultisendGiftPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.gifts.MultisendGiftPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import dagger.Module
import dagger.Provides

/**
 * giftId and screenKey are non-null strings while gift may be null, so the presenter always
 * receives a gift id even without a Gift object. targetUserId, scenario and icebreakerId are
 * optional.
 */
@Module
class MultisendGiftModule(private val screenKey: String,
                          private val targetUserId: String?,
                          private val giftId: String,
                          private val gift: Gift?,
                          private val isGiftFromWishlist: Boolean,
                          private val scenario: String?,
                          private val icebreakerId: String?) {

    /**
     * There is no scope annotation, so Dagger runs this method for each request and each request
     * gets a new presenter.
     */
    @Provides
    fun provideMultisendGiftPresenter(getCandidatesForGiftUseCase: GetCandidatesForGiftUseCase,
                                      multisendGiftUseCase: MultisendGiftUseCase,
                                      sendAnalyticsUseCase: SendAnalyticsUseCase,
                                      getGiftUseCase: GetGiftUseCase,
                                      getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
                                      wishGiftUseCase: WishGiftUseCase,
                                      unwishGiftUseCase: UnwishGiftUseCase,
                                      getGiftUpdatedEventsUseCase: GetGiftUpdatedEventsUseCase,
                                      paidFeaturesManager: IPaidFeaturesManager,
                                      navigationManager: INavigationManager,
                                      appPreferences: AppPreferences,
                                      gson: Gson)
            : IMultisendGiftPresenter {
        // Graph dependencies come first and module values last. targetUserId, scenario and
        // icebreakerId share the type String?, so the compiler does not catch a change in their
        // order.
        return MultisendGiftPresenter(getCandidatesForGiftUseCase, multisendGiftUseCase, sendAnalyticsUseCase,
                                      getGiftUseCase, getLocalTakeoffStatusUseCase, wishGiftUseCase, unwishGiftUseCase,
                                      getGiftUpdatedEventsUseCase, paidFeaturesManager, navigationManager,
                                      appPreferences, gson,
                                      screenKey, targetUserId, giftId, gift, isGiftFromWishlist, scenario, icebreakerId)
    }
}
