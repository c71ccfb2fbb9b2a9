/*
 * Builds the online status settings presenter from use cases that read and save the local profile,
 * read the local takeoff status and observe profile updates, together with Gson and the navigation
 * manager. No state is kept, so a new presenter is made on each call.
 */
package com.brirelor.wakiex.presentation.dagger.module.settings

import com.google.gson.Gson
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase
import com.brirelor.wakiex.presentation.mvp.contract.settings.OnlineStatusSettingsContract.IOnlineStatusSettingsPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.settings.OnlineStatusSettingsPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager

/**
 * Declared open so it can be subclassed; its provider is not open, so a subclass cannot replace
 * how the presenter is made.
 */
open class OnlineStatusSettingsModule {

    //region Providers

    fun provideOnlineStatusSettingsPresenter(
            getLocalProfileUseCase: GetLocalProfileUseCase,
            saveProfileUseCase: SaveProfileUseCase,
            getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
            getProfileUpdatedEventsUseCase: GetProfileUpdatedEventsUseCase,
            gson: Gson,
            navigationManager: INavigationManager
    ) : IOnlineStatusSettingsPresenter {
        // Positional call: profile read and save, takeoff status, update events, then Gson and
        // navigation.
        return OnlineStatusSettingsPresenter(getLocalProfileUseCase, saveProfileUseCase,
                getLocalTakeoffStatusUseCase, getProfileUpdatedEventsUseCase, gson, navigationManager)
    }

    //endregion
}
