/*
 * Provides the presenter for changing the profile background. It is built from the local-profile,
 * background-change and user-gift-list use cases, the paid-features manager and the navigation
 * manager resolved by Dagger, plus an image file passed in when the module is created. The file is
 * the only screen-specific input, so the module is constructed for each screen instance.
 */
package com.brirelor.wakiex.presentation.dagger.module.profile

import com.brirelor.wakiex.domain.interactor.pay.GetUserGiftListUseCase
import com.brirelor.wakiex.domain.interactor.users.ChangeProfileBackgroundUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.profile.ChangeProfileBackgroundContract
import com.brirelor.wakiex.presentation.mvp.presenter.profile.ChangeProfileBackgroundPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import dagger.Module
import dagger.Provides

import java.io.File

@Module
class ChangeProfileBackgroundModule(private val imageFile: File?) {

    @Provides
    internal fun provideChangeProfileBackgroundPresenter(getLocalProfileUseCase: GetLocalProfileUseCase,
                                                         changeProfileBackgroundUseCase: ChangeProfileBackgroundUseCase,
                                                         getUserGiftListUseCase: GetUserGiftListUseCase,
                                                         paidFeaturesManager: IPaidFeaturesManager,
                                                         navigationManager: INavigationManager
    ): ChangeProfileBackgroundContract.IChangeProfileBackgroundPresenter {

        return ChangeProfileBackgroundPresenter(
                getLocalProfileUseCase,
                changeProfileBackgroundUseCase,
                getUserGiftListUseCase,
                paidFeaturesManager,
                navigationManager,
                imageFile
        )
    }
}
