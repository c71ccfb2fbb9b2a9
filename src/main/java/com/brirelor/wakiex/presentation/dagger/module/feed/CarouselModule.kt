/*
 * Builds the carousel screen's presenter for Dagger. The caller creates the module by hand with
 * four screen values. Its one provider combines those values with sixteen dependencies taken from
 * the component's graph and returns a CarouselPresenter typed as its contract interface. Only the
 * four strings come from the module instance; every other argument is resolved by Dagger.
 */
package com.brirelor.wakiex.presentation.dagger.module.feed

import com.google.gson.Gson
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetTakeoffUpdatesUseCase
import com.brirelor.wakiex.domain.interactor.fav.AddFavUseCase
import com.brirelor.wakiex.domain.interactor.fav.GetFaveSuggestedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetCarouselUserCounterUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.tools.SendDevicePermissionsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase
import com.brirelor.wakiex.presentation.carousel.Carousel
import com.brirelor.wakiex.presentation.mvp.contract.feed.CarouselContract
import com.brirelor.wakiex.presentation.mvp.presenter.feed.CarouselPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.profile.UserProfileViewModel
import com.brirelor.wakiex.presentation.requests.TalkRequestManager
import dagger.Module
import dagger.Provides

/**
 * Dagger cannot build this module itself because it has no no-argument constructor. The caller
 * must create it with the screen's values and pass it to the component before the presenter can be
 * injected. source must be non-null; sourceId, targetUserId and checkedRequestId may be null.
 */
@Module
class CarouselModule(private val source: String, private val sourceId: String?, private val targetUserId: String?, private val checkedRequestId: String?) {

    /**
     * The provider has no scope annotation, so Dagger builds a new presenter each time one is
     * requested. Arguments are positional. The last four are all strings, so swapping source,
     * sourceId, targetUserId or checkedRequestId would still compile but hand the presenter the
     * wrong values; keep them in the order of CarouselPresenter's constructor. Only
     * ICarouselPresenter is bound here, so injection sites must ask for the interface, not the
     * concrete class.
     */
    @Provides
    internal fun provideCarouselPresenter(
            getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
            getLocalProfileUseCase: GetLocalProfileUseCase,
            sendAnalyticsUseCase: SendAnalyticsUseCase,
            addFavUseCase: AddFavUseCase,
            sendDevicePermissionsUseCase: SendDevicePermissionsUseCase,
            getFaveSuggestedEventsUseCase: GetFaveSuggestedEventsUseCase,
            getProfileUpdatedEventsUseCase: GetProfileUpdatedEventsUseCase,
            getAuthorUpdatedEventsUseCase: GetAuthorUpdatedEventsUseCase,
            getCarouselUserCounterUpdatedEventsUseCase: GetCarouselUserCounterUpdatedEventsUseCase,
            getTakeoffUpdatesUseCase: GetTakeoffUpdatesUseCase,
            navigationManager: INavigationManager,
            gson: Gson,
            appPreferences: AppPreferences,
            carousel: Carousel,
            talkRequestManager: TalkRequestManager,
            userProfileViewModel: UserProfileViewModel
    ): CarouselContract.ICarouselPresenter =
            CarouselPresenter(
                    getLocalTakeoffStatusUseCase,
                    getLocalProfileUseCase,
                    sendAnalyticsUseCase,
                    addFavUseCase,
                    sendDevicePermissionsUseCase,
                    getFaveSuggestedEventsUseCase,
                    getProfileUpdatedEventsUseCase,
                    getAuthorUpdatedEventsUseCase,
                    getCarouselUserCounterUpdatedEventsUseCase,
                    getTakeoffUpdatesUseCase,
                    navigationManager,
                    gson,
                    appPreferences,
                    carousel,
                    talkRequestManager,
                    userProfileViewModel,
                    source,
                    sourceId,
                    targetUserId,
                    checkedRequestId
            )
}
