/*
 * Binds the clubs tab presenter for Dagger. ClubsTabPresenter gets dependencies resolved from the
 * graph: Gson, navigation, app preferences, the talk session manager, the local profile, club
 * discovery and several club, profile and connection reset event use cases. It also gets a screen
 * key that the graph cannot supply. The key comes through the module constructor and is stored. So
 * whoever builds the component must create this module by hand and pass it in, and every presenter
 * it provides shares that one key.
 */
package com.brirelor.wakiex.presentation.dagger.module.clubs

import com.google.gson.Gson
import com.brirelor.wakiex.domain.interactor.clubs.GetClubAirsDiscoveryUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubsTabContract.IClubsTabPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.clubs.ClubsTabPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.talk.TalkSessionManager
import dagger.Module
import dagger.Provides

@Module
class ClubsTabModule public constructor(screenKey: String) {
    /**
     * Dagger does not inject this value, so it is only whatever the module's creator passed in. It
     * stays fixed for the life of the module instance.
     */
    private val screenKey: String = screenKey

    /**
     * Unscoped, so every injection of IClubsTabPresenter calls this again and gets a separate
     * presenter carrying the same screenKey.
     */
    @Provides
    public fun provideClubsTabPresenter(gson: Gson, navigationManager: INavigationManager, appPreferences: AppPreferences, talkSessionManager: TalkSessionManager, getLocalProfileUseCase: GetLocalProfileUseCase, getClubAirsDiscoveryUseCase: GetClubAirsDiscoveryUseCase, getClubItemUpdatedEventsUseCase: GetClubItemUpdatedEventsUseCase, getUserClubCreatedEventsUseCase: GetUserClubCreatedEventsUseCase, getUserClubUpdatedEventsUseCase: GetUserClubUpdatedEventsUseCase, getUserClubRemovedEventsUseCase: GetUserClubRemovedEventsUseCase, getProfileUpdatedEventsUseCase: GetProfileUpdatedEventsUseCase, getConnectionResetEventsUseCase: GetConnectionResetEventsUseCase): IClubsTabPresenter {
        // The arguments are positional, with the stored screenKey passed last after the eleven
        // graph-provided dependencies.
        return ClubsTabPresenter(gson, navigationManager, appPreferences, talkSessionManager, getLocalProfileUseCase, getClubAirsDiscoveryUseCase, getClubItemUpdatedEventsUseCase, getUserClubCreatedEventsUseCase, getUserClubUpdatedEventsUseCase, getUserClubRemovedEventsUseCase, getProfileUpdatedEventsUseCase, getConnectionResetEventsUseCase, screenKey)
    }
}
