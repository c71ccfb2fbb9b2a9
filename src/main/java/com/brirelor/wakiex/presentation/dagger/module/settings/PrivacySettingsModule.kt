/*
 * Creates the privacy settings presenter from three use cases: reading the local profile, saving
 * it and reading the local takeoff status. It shares the first three dependencies of the online
 * status module but needs no event stream, Gson or navigation.
 */
package com.brirelor.wakiex.presentation.dagger.module.settings

import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase
import com.brirelor.wakiex.presentation.mvp.contract.settings.PrivacySettingsContract.IPrivacySettingsPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.settings.PrivacySettingsPresenter

open class PrivacySettingsModule {

    //region Providers

    fun providePrivacySettingsPresenter(
            getLocalProfileUseCase: GetLocalProfileUseCase,
            saveProfileUseCase: SaveProfileUseCase,
            getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase
    ) : IPrivacySettingsPresenter {
        // A new presenter is returned on each call; nothing is cached.
        return PrivacySettingsPresenter(getLocalProfileUseCase, saveProfileUseCase, getLocalTakeoffStatusUseCase)
    }

    //endregion
}
