/*
 * Supplies the onboarding fake-feed presenter to Dagger from preferences, the call-record manager,
 * the onboarding-topic use case and analytics, all taken from the graph. The module holds no state
 * and has a no-argument constructor, so Dagger can instantiate it itself.
 */
package com.brirelor.wakiex.presentation.dagger.module.onboarding

import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetOnboardingTopicUseCase
import com.brirelor.wakiex.presentation.audio.IFakeCallRecordManager
import com.brirelor.wakiex.presentation.mvp.contract.onboarding.FakeFeedContract
import com.brirelor.wakiex.presentation.mvp.presenter.onboarding.FakeFeedPresenter
import com.brirelor.wakiex.presentation.preferences.AppPreferences

import dagger.Module
import dagger.Provides

@Module
class FakeFeedModule {

    /**
     * Unlike the dialer module, this one passes no Topic in; the presenter gets a use case for
     * fetching the onboarding topic instead.
     */
    @Provides
    fun provideFakeFeedPresenter(
            appPreferences: AppPreferences,
            fakeCallRecordManager: IFakeCallRecordManager,
            getOnboardingTopicUseCase: GetOnboardingTopicUseCase,
            analyticsUseCase: SendAnalyticsUseCase
    ): FakeFeedContract.IFakeFeedPresenter {
        return FakeFeedPresenter(appPreferences, fakeCallRecordManager, getOnboardingTopicUseCase, analyticsUseCase)
    }
}
