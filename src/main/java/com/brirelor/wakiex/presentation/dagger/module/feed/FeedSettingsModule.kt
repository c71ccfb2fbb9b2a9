/*
 * Supplies the feed-settings presenter through Dagger, joining seven dependencies from the graph
 * with an optional promo JSON string that the module instance holds.
 */
package com.brirelor.wakiex.presentation.dagger.module.feed

import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.feed.FeedSettingsContract
import com.brirelor.wakiex.presentation.mvp.presenter.feed.FeedSettingsPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import dagger.Module
import dagger.Provides

/**
 * promoJson may be null. Because of this constructor argument, the caller must create the module
 * and pass it to the component; Dagger cannot create it.
 */
@Module
class FeedSettingsModule(private val promoJson: String?) {

    /**
     * The provider is unscoped, so each request builds a new FeedSettingsPresenter, exposed only
     * as IFeedSettingsPresenter. promoJson is passed last without parsing, so a null or malformed
     * value reaches the presenter unchanged.
     */
    @Provides
    internal fun provideFeedSettingsPresenter(
            getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
            getLocalProfileUseCase: GetLocalProfileUseCase,
            saveProfileUseCase: SaveProfileUseCase,
            sendAnalyticsUseCase: SendAnalyticsUseCase,
            appPreferences: AppPreferences,
            paidFeaturesManager: IPaidFeaturesManager,
            navigationManager: INavigationManager
    ): FeedSettingsContract.IFeedSettingsPresenter =
            FeedSettingsPresenter(
                    getLocalTakeoffStatusUseCase,
                    getLocalProfileUseCase,
                    saveProfileUseCase,
                    sendAnalyticsUseCase,
                    appPreferences,
                    paidFeaturesManager,
                    navigationManager,
                    promoJson
            )
}
