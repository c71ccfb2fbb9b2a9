/*
 * Dagger module that provides the clubs discovery presenter. Unlike the other club modules here,
 * it has no constructor and holds no state, so every input comes from the dependency graph. Those
 * inputs are a discovery use case for fetching, the local profile, and use cases named for club,
 * profile, connection and feed events. Its provider is unscoped, so Dagger creates a new presenter
 * per request.
 */
package com.brirelor.wakiex.presentation.dagger.module.clubs

import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetClubsDiscoveryUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetFeedReadyEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetFeedResetEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubsDiscoveryContract.IClubsDiscoveryPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.clubs.ClubsDiscoveryPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager

/**
 * Because this module has no constructor parameters, Dagger can instantiate it itself, so a
 * component does not need to be given an instance explicitly.
 */
@Module
class ClubsDiscoveryModule {

    /**
     * Takes twelve dependencies, all resolved by Dagger from bindings elsewhere in the component.
     * A missing binding for any of them fails at compile time rather than at runtime.
     */
    @Provides
    fun provideClubsDiscoveryPresenter(
            gson: Gson,
            navigationManager: INavigationManager,
            getClubsDiscoveryUseCase: GetClubsDiscoveryUseCase,
            getLocalProfileUseCase: GetLocalProfileUseCase,
            getClubItemUpdatedEventsUseCase: GetClubItemUpdatedEventsUseCase,
            getUserClubCreatedEventsUseCase: GetUserClubCreatedEventsUseCase,
            getUserClubUpdatedEventsUseCase: GetUserClubUpdatedEventsUseCase,
            getUserClubRemovedEventsUseCase: GetUserClubRemovedEventsUseCase,
            getProfileUpdatedEventsUseCase: GetProfileUpdatedEventsUseCase,
            getConnectionResetEventsUseCase: GetConnectionResetEventsUseCase,
            getFeedResetEventsUseCase: GetFeedResetEventsUseCase,
            getFeedReadyEventsUseCase: GetFeedReadyEventsUseCase
    ): IClubsDiscoveryPresenter {
        // Arguments are passed positionally in the same order as the parameters above, so the
        // presenter constructor's parameter order must match this list.
        return ClubsDiscoveryPresenter(
                gson,
                navigationManager,
                getClubsDiscoveryUseCase,
                getLocalProfileUseCase,
                getClubItemUpdatedEventsUseCase,
                getUserClubCreatedEventsUseCase,
                getUserClubUpdatedEventsUseCase,
                getUserClubRemovedEventsUseCase,
                getProfileUpdatedEventsUseCase,
                getConnectionResetEventsUseCase,
                getFeedResetEventsUseCase,
                getFeedReadyEventsUseCase
        )
    }

}
