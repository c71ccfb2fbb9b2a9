/*
 * Builds a SubscriptionPayPopupPresenter, exposed as ISubscriptionPayPopupPresenter, for a Dagger
 * graph. The subscription action, the feature data and an optional scenario are fixed at module
 * construction. Fifteen graph dependencies are resolved when the interface is requested, including
 * a visitor counter events use case that the HTML popup module does not take. The module forwards
 * everything in a single constructor call and keeps no other state.
 */
package com.brirelor.wakiex.presentation.dagger.module.pay

import android.os.Vibrator
import com.google.gson.Gson
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.pay.ProcessPaymentUseCase
import com.brirelor.wakiex.domain.interactor.pay.RestorePaymentsUseCase
import com.brirelor.wakiex.domain.interactor.pay.SetDiscountStartTimeUseCase
import com.brirelor.wakiex.domain.interactor.pay.SetPurposeOptionUseCase
import com.brirelor.wakiex.domain.interactor.pay.TransferSubscriptionUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.visitor.GetVisitorCounterUpdatedEventsUseCase
import com.brirelor.wakiex.presentation.helper.pay.IBillingManager
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract.FeatureData
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract.ISubscriptionPayPopupPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.pay.SubscriptionPayPopupPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import dagger.Module
import dagger.Provides

@Module
class MultichoicePayPopupModule(
        private val subscriptionAction: SubscriptionAction,
        private val featureData: FeatureData,
        private val scenario: String?
) {

    /**
     * Dagger matches these parameters by type, so their order here is free. The order in the
     * constructor call below is not free.
     */
    @Provides
    fun provideMultichoicePayPopupPresenter(
            paidFeaturesManager: IPaidFeaturesManager,
            billingManager: IBillingManager,
            appPreferences: AppPreferences,
            vibrator: Vibrator,
            gson: Gson,
            navigationManager: INavigationManager,
            processPaymentUseCase: ProcessPaymentUseCase,
            restorePaymentsUseCase: RestorePaymentsUseCase,
            sendAnalyticsUseCase: SendAnalyticsUseCase,
            getLocalProfileUseCase: GetLocalProfileUseCase,
            setPurposeOptionUseCase: SetPurposeOptionUseCase,
            getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
            getVisitorCounterUpdatedEventsUseCase: GetVisitorCounterUpdatedEventsUseCase,
            setDiscountStartTimeUseCase: SetDiscountStartTimeUseCase,
            transferSubscriptionUseCase: TransferSubscriptionUseCase
    ): ISubscriptionPayPopupPresenter {
        // Positional arguments follow the presenter's constructor: the fifteen graph dependencies,
        // then the three module fields. Here setPurposeOptionUseCase comes before
        // getLocalTakeoffStatusUseCase, unlike in the HTML module, so an argument list cannot be
        // copied from one module to the other unchanged. There is no scope, so each injection gets
        // a new presenter.
        return SubscriptionPayPopupPresenter(
                paidFeaturesManager,
                billingManager,
                appPreferences,
                vibrator,
                gson,
                navigationManager,
                processPaymentUseCase,
                restorePaymentsUseCase,
                sendAnalyticsUseCase,
                getLocalProfileUseCase,
                setPurposeOptionUseCase,
                getLocalTakeoffStatusUseCase,
                getVisitorCounterUpdatedEventsUseCase,
                setDiscountStartTimeUseCase,
                transferSubscriptionUseCase,
                subscriptionAction,
                featureData,
                scenario
        )
    }

}
