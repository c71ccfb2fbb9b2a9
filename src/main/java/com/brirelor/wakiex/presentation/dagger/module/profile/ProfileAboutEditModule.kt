/*
 * Dagger module with no constructor state that builds the about-edit presenter from two graph use
 * cases, one that loads the local profile and one that saves it.
 */
package com.brirelor.wakiex.presentation.dagger.module.profile

import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase
import com.brirelor.wakiex.presentation.mvp.contract.profile.ProfileAboutEditContract
import com.brirelor.wakiex.presentation.mvp.presenter.profile.ProfileAboutEditPresenter
import dagger.Module
import dagger.Provides

@Module
class ProfileAboutEditModule {

    /**
     * Unscoped, so each injection gets a fresh presenter.
     */
    @Provides
    fun provideProfileAboutEditPresenter(
            getLocalProfileUseCase: GetLocalProfileUseCase,
            saveProfileUseCase: SaveProfileUseCase
    ): ProfileAboutEditContract.IProfileAboutEditPresenter {
        return ProfileAboutEditPresenter(
                getLocalProfileUseCase,
                saveProfileUseCase
        )
    }

}
