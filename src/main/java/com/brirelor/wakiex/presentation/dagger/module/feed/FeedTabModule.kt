/*
 * Wires the feed tab's presenter into Dagger. The module carries a screen key set by whoever
 * creates it. Its single provider combines that key with ten injected dependencies, covering
 * profile, takeoff-status and club-update use cases, into a FeedTabPresenter exposed through its
 * contract interface.
 */
package com.brirelor.wakiex.presentation.dagger.module.feed

import com.google.gson.Gson
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetTakeoffUpdatesUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetClubWaveUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.event.GetClubCounterUpdatedUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.feed.FeedTabContract
import com.brirelor.wakiex.presentation.mvp.presenter.feed.FeedTabPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import dagger.Module
import dagger.Provides

/**
 * screenKey is non-null, so the creator must supply a value. Every presenter one module instance
 * provides gets that same key, so tabs that need different keys need separate module instances.
 */
@Module
class FeedTabModule(private val screenKey: String) {

    /**
     * The provider is unscoped, so each request gets a fresh FeedTabPresenter. The parameter named
     * getClubCounterUpdatedEventsUseCase has type GetClubCounterUpdatedUseCase. Dagger resolves
     * parameters by type, so that name has no effect, but their positions in the presenter call do
     * matter, and screenKey is appended last.
     */
    @Provides
    internal fun provideFeedTabPresenter(
            getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
            getLocalProfileUseCase: GetLocalProfileUseCase,
            getProfileUpdatedEventsUseCase: GetProfileUpdatedEventsUseCase,
            getTakeoffUpdatesUseCase: GetTakeoffUpdatesUseCase,
            getClubCounterUpdatedEventsUseCase: GetClubCounterUpdatedUseCase,
            getClubWaveUpdatedEventsUseCase: GetClubWaveUpdatedEventsUseCase,
            navigationManager: INavigationManager,
            gson: Gson,
            appPreferences: AppPreferences,
            paidFeaturesManager: IPaidFeaturesManager
    ): FeedTabContract.IFeedTabPresenter =
            FeedTabPresenter(
                    getLocalTakeoffStatusUseCase,
                    getLocalProfileUseCase,
                    getProfileUpdatedEventsUseCase,
                    getTakeoffUpdatesUseCase,
                    getClubCounterUpdatedEventsUseCase,
                    getClubWaveUpdatedEventsUseCase,
                    navigationManager,
                    gson,
                    appPreferences,
                    paidFeaturesManager,
                    screenKey
            )

}
