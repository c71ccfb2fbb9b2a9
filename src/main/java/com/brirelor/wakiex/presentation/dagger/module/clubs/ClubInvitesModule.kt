/*
 * Supplies a club invites presenter bound to one ClubItem, which is given when the module is
 * built. The navigation, invite and local profile use cases are taken from the Dagger graph.
 * Because the method is unscoped, each injection request creates a new presenter.
 */
package com.brirelor.wakiex.presentation.dagger.module.clubs

import com.brirelor.wakiex.domain.interactor.clubs.GetClubInvitesUseCase
import com.brirelor.wakiex.domain.interactor.clubs.InviteUsersToClubUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubInvitesContract.IClubInvitesPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.clubs.ClubInvitesPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager

import dagger.Module
import dagger.Provides

@Module
class ClubInvitesModule(private val club: ClubItem) {

    @Provides
    fun provideClubInvitesPresenter(navigationManager: INavigationManager,
                                    getClubInvitesUseCase: GetClubInvitesUseCase,
                                    inviteUsersToClubUseCase: InviteUsersToClubUseCase,
                                    getLocalProfileUseCase: GetLocalProfileUseCase): IClubInvitesPresenter {
        // The club goes last, after the dependencies from the graph, which follows the positional
        // order of the presenter constructor.
        return ClubInvitesPresenter(navigationManager, getClubInvitesUseCase,
                inviteUsersToClubUseCase, getLocalProfileUseCase, club)
    }

}
