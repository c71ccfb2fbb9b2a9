/*
 * Provides the profile settings presenter with use cases to read, save, delete and restore the
 * local profile and to observe profile updates, plus an optional action string captured at
 * construction. That string is the module's only state and is given to every presenter it builds.
 */
package com.brirelor.wakiex.presentation.dagger.module.settings

import com.brirelor.wakiex.domain.interactor.users.DeleteProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.RestoreProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase
import com.brirelor.wakiex.presentation.mvp.contract.settings.ProfileSettingsContract.IProfileSettingsPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.settings.ProfileSettingsPresenter

/**
 * action may be null and is not validated here, so whatever the caller supplies, including null,
 * reaches the presenter as is.
 */
class ProfileSettingsModule(
        private val action: String?
) {

    //region Providers

    fun provideProfileSettingsPresenter(
            getLocalProfileUseCase: GetLocalProfileUseCase,
            saveProfileUseCase: SaveProfileUseCase,
            deleteProfileUseCase: DeleteProfileUseCase,
            restoreProfileUseCase: RestoreProfileUseCase,
            getProfileUpdatedEventsUseCase: GetProfileUpdatedEventsUseCase
    ) : IProfileSettingsPresenter {
        // action goes last, after the five use cases, matching the constructor by position.
        return ProfileSettingsPresenter(getLocalProfileUseCase, saveProfileUseCase, deleteProfileUseCase,
                restoreProfileUseCase, getProfileUpdatedEventsUseCase, action)
    }

    //endregion
}
