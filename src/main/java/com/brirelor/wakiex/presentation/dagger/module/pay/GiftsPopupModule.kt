/*
 * Builds the in-app pay popup presenter for a Dagger graph. Three per-popup values are given when
 * the module is constructed: the minimum coin count, the feature data and an optional scenario.
 * The graph injects the rest, from the billing and paid-features managers to the vibrator, Gson,
 * preferences and four use cases. The module only forwards these values and checks none of them.
 */
package com.brirelor.wakiex.presentation.dagger.module.pay

import android.os.Vibrator
import com.google.gson.Gson
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.pay.ProcessPaymentUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.presentation.helper.pay.IBillingManager
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.pay.InappPayPopupContract.FeatureData
import com.brirelor.wakiex.presentation.mvp.contract.pay.InappPayPopupContract.IInappPayPopupPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.pay.InappPayPopupPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import dagger.Module
import dagger.Provides

@Module
class GiftsPopupModule(
        private val minCoinsInPack: Int,
        private val featureData: FeatureData,
        private val scenario: String?
) {

    /**
     * Arguments are positional and must follow the presenter constructor's order. The
     * graph-supplied ones come first, then the three module fields. A null scenario is passed on
     * unchanged.
     */
    @Provides
    fun provideGiftsPopupPresenter(
            paidFeaturesManager: IPaidFeaturesManager,
            billingManager: IBillingManager,
            navigationManager: INavigationManager,
            vibrator: Vibrator,
            appPreferences: AppPreferences,
            gson: Gson,
            processPaymentUseCase: ProcessPaymentUseCase,
            sendAnalyticsUseCase: SendAnalyticsUseCase,
            getLocalProfileUseCase: GetLocalProfileUseCase,
            getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase
    ): IInappPayPopupPresenter {
        // Each injection of the interface runs this again, because no scope annotation is present.
        return InappPayPopupPresenter(
                paidFeaturesManager,
                billingManager,
                navigationManager,
                vibrator,
                appPreferences,
                gson,
                processPaymentUseCase,
                sendAnalyticsUseCase,
                getLocalProfileUseCase,
                getLocalTakeoffStatusUseCase,
                minCoinsInPack,
                featureData,
                scenario
        )
    }

}
