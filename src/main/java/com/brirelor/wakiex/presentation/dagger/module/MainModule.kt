/*
 * Builds the main screen's presenter for Dagger. The module is created with a screen key, and
 * Dagger supplies every other dependency the presenter needs: helpers for JSON, preferences,
 * navigation, paid features, feed cards, the carousel and talk requests, plus the use cases for
 * profile, favourites, analytics, push tokens, feed, visitors and the event counters. Everything
 * is handed on, unchanged, to one MainPresenter constructor call.
 */
package com.brirelor.wakiex.presentation.dagger.module

import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetChatCounterUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.event.GetActivityCounterUpdatedUseCase
import com.brirelor.wakiex.domain.interactor.fav.AddFavUseCase
import com.brirelor.wakiex.domain.interactor.fav.GetFaveSuggestedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetFeedLoadedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestCounterUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.UpdatePushTokenUseCase
import com.brirelor.wakiex.domain.interactor.visitor.GetVisitorCounterUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.visitor.GetVisitorsUseCase
import com.brirelor.wakiex.presentation.carousel.Carousel
import com.brirelor.wakiex.presentation.helper.NewFeedCardBrakes
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.main.MainContract
import com.brirelor.wakiex.presentation.mvp.presenter.main.MainPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.requests.TalkRequestManager

/**
 * The screen key is fixed when the module is constructed, so each module instance yields
 * presenters bound to a single screen key.
 */
@Module
class MainModule(private val screenKey: String) {


    /**
     * There is no scope annotation on this method, so Dagger calls it again for every injection
     * point and each one gets a new MainPresenter. The return type is the contract interface,
     * which means injected code depends on IMainPresenter and never on the concrete class.
     */
    @Provides
    internal fun provideMainPresenter(
        gson: Gson,
        appPreferences: AppPreferences,
        navigationManager: INavigationManager,
        paidFeaturesManager: IPaidFeaturesManager,
        newFeedCardBrakes: NewFeedCardBrakes,
        carousel: Carousel,
        talkRequestManager: TalkRequestManager,

        getLocalProfileUseCase: GetLocalProfileUseCase,
        addFavUseCase: AddFavUseCase,
        sendAnalyticsUseCase: SendAnalyticsUseCase,
        updatePushTokenUseCase: UpdatePushTokenUseCase,
        getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
        getFeedLoadedEventsUseCase: GetFeedLoadedEventsUseCase,
        getVisitorsUseCase: GetVisitorsUseCase,
        getFaveSuggestedEventsUseCase: GetFaveSuggestedEventsUseCase,
        getActivityCounterUpdatedUseCase: GetActivityCounterUpdatedUseCase,
        getChatCounterUpdatedEventsUseCase: GetChatCounterUpdatedEventsUseCase,
        getProfileUpdatedEventsUseCase: GetProfileUpdatedEventsUseCase,
        getTalkRequestCounterUpdatedEventsUseCase: GetTalkRequestCounterUpdatedEventsUseCase,
        getVisitorCounterUpdatedEventsUseCase: GetVisitorCounterUpdatedEventsUseCase

    ): MainContract.IMainPresenter {
        // The arguments are positional and must match the MainPresenter constructor order exactly.
        // The screen key comes from the module rather than from the graph, and it is passed last.
        return MainPresenter(
            gson,
            appPreferences,
            navigationManager,
            paidFeaturesManager,
            newFeedCardBrakes,
            carousel,
            talkRequestManager,

            getLocalProfileUseCase,
            addFavUseCase,
            sendAnalyticsUseCase,
            updatePushTokenUseCase,
            getLocalTakeoffStatusUseCase,
            getFeedLoadedEventsUseCase,
            getVisitorsUseCase,
            getFaveSuggestedEventsUseCase,
            getActivityCounterUpdatedUseCase,
            getChatCounterUpdatedEventsUseCase,
            getProfileUpdatedEventsUseCase,
            getTalkRequestCounterUpdatedEventsUseCase,
            getVisitorCounterUpdatedEventsUseCase,

            screenKey)
    }

}
