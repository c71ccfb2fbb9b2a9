/*
 * Builds the HTML subscription pay popup presenter for a Dagger graph. The subscription action,
 * the feature data and an optional scenario are set when the module is constructed. The graph
 * resolves sixteen dependencies when the presenter interface is requested, among them the auth
 * token provider and the HTML template use case alongside the billing, payment, restore, discount,
 * purpose and transfer use cases. The module forwards them all in one call and holds no other
 * state.
 */
package com.brirelor.wakiex.presentation.dagger.module.pay

import android.os.Vibrator
import com.google.gson.Gson
import com.brirelor.wakiex.data.storage.AuthTokenProvider
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetHtmlTemplateUseCase
import com.brirelor.wakiex.domain.interactor.pay.ProcessPaymentUseCase
import com.brirelor.wakiex.domain.interactor.pay.RestorePaymentsUseCase
import com.brirelor.wakiex.domain.interactor.pay.SetDiscountStartTimeUseCase
import com.brirelor.wakiex.domain.interactor.pay.SetPurposeOptionUseCase
import com.brirelor.wakiex.domain.interactor.pay.TransferSubscriptionUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.presentation.helper.pay.IBillingManager
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract.FeatureData
import com.brirelor.wakiex.presentation.mvp.contract.pay.HtmlSubscriptionPayPopupContract.IHtmlSubscriptionPayPopupPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.pay.HtmlSubscriptionPayPopupPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import dagger.Module
import dagger.Provides

/**
 * Per-popup inputs for the HTML subscription popup.
 */
@Module
class HtmlSubscriptionPayPopupModule(
        private val subscriptionAction: SubscriptionAction,
        private val featureData: FeatureData,
        private val scenario: String?
) {

    /**
     * Every parameter must have a binding in the graph this module is installed in, or Dagger
     * fails at compile time. Adding a presenter dependency means adding a parameter here as well
     * as an argument below.
     */
    @Provides
    fun provideHtmlSubscriptionPayPopupPresenter(
            paidFeaturesManager: IPaidFeaturesManager,
            billingManager: IBillingManager,
            appPreferences: AppPreferences,
            vibrator: Vibrator,
            gson: Gson,
            authTokenProvider: AuthTokenProvider,
            navigationManager: INavigationManager,
            getHtmlTemplateUseCase: GetHtmlTemplateUseCase,
            processPaymentUseCase: ProcessPaymentUseCase,
            restorePaymentsUseCase: RestorePaymentsUseCase,
            sendAnalyticsUseCase: SendAnalyticsUseCase,
            getLocalProfileUseCase: GetLocalProfileUseCase,
            setDiscountStartTimeUseCase: SetDiscountStartTimeUseCase,
            getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
            setPurposeOptionUseCase: SetPurposeOptionUseCase,
            transferSubscriptionUseCase: TransferSubscriptionUseCase
    ): IHtmlSubscriptionPayPopupPresenter {
        // Arguments are positional: the sixteen graph dependencies in the presenter constructor's
        // order, then the three module fields. FeatureData here is the type from the subscription
        // popup contract, the same one the multichoice module uses. There is no scope, so each
        // injection gets a fresh presenter.
        return HtmlSubscriptionPayPopupPresenter(
                paidFeaturesManager,
                billingManager,
                appPreferences,
                vibrator,
                gson,
                authTokenProvider,
                navigationManager,
                getHtmlTemplateUseCase,
                processPaymentUseCase,
                restorePaymentsUseCase,
                sendAnalyticsUseCase,
                getLocalProfileUseCase,
                setDiscountStartTimeUseCase,
                getLocalTakeoffStatusUseCase,
                setPurposeOptionUseCase,
                transferSubscriptionUseCase,
                subscriptionAction,
                featureData,
                scenario
        )
    }

}
