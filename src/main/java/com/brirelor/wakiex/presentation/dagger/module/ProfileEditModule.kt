/*
 * Supplies the profile-editing presenter to Dagger, building a ProfileEditPresenter from two
 * profile use cases, the navigation manager and app preferences, all of which the graph must
 * already bind.
 */
package com.brirelor.wakiex.presentation.dagger.module

import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase
import com.brirelor.wakiex.presentation.mvp.contract.auth.ProfileEditContract.IProfileEditPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.profile.ProfileEditPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import dagger.Module
import dagger.Provides

@Module
class ProfileEditModule {

    /**
     * No scope annotation, so every injection point gets its own new presenter rather than a
     * shared one.
     */
    @Provides
    internal fun provideProfileEditPresenter(
            getLocalProfileUseCase: GetLocalProfileUseCase,
            saveProfileUseCase: SaveProfileUseCase,
            navigationManager: INavigationManager,
            appPreferences: AppPreferences
    ): IProfileEditPresenter {
        return ProfileEditPresenter(getLocalProfileUseCase, saveProfileUseCase, navigationManager, appPreferences)
    }

}
