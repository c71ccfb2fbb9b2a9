/*
 * Provides the presenter for one user's club list. It combines the navigation manager and the
 * local profile and profile clubs use cases from the Dagger graph with the FullUser given to the
 * module constructor. The caller must supply that user when building the component.
 */
package com.brirelor.wakiex.presentation.dagger.module.clubs

import com.brirelor.wakiex.domain.interactor.clubs.GetProfileClubsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.users.FullUser
import com.brirelor.wakiex.presentation.mvp.contract.clubs.UserClubsContract.IUserClubsPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.clubs.UserClubsPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import dagger.Module
import dagger.Provides

@Module
class UserClubsModule public constructor(fullUser: FullUser) {
    /**
     * Every presenter built by this module instance targets this same user.
     */
    private val fullUser: FullUser = fullUser

    @Provides
    public fun provideUserClubsPresenter(navigationManager: INavigationManager, getLocalProfileUseCase: GetLocalProfileUseCase, getProfileClubsUseCase: GetProfileClubsUseCase): IUserClubsPresenter {
        return UserClubsPresenter(navigationManager, getLocalProfileUseCase, getProfileClubsUseCase, fullUser)
    }
}
