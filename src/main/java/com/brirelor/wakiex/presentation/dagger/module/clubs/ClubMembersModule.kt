/*
 * Provides the club members presenter, bound to a ClubItem fixed when the module is created. It
 * passes along use cases for listing, searching and removing members, for granting and revoking
 * rights, for transferring membership and for observing user club events, plus a Gson instance.
 * Dagger resolves each method parameter from the component graph, and the module forwards them
 * unchanged. Adding a dependency therefore means changing this signature and the presenter call
 * together.
 */
package com.brirelor.wakiex.presentation.dagger.module.clubs

import com.google.gson.Gson
import com.brirelor.wakiex.domain.interactor.clubs.FindClubMembersUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetClubMembersUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GrantClubMemberRightsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase
import com.brirelor.wakiex.domain.interactor.clubs.RevokeClubMemberRightsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.TransferClubMembershipUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubMembersContract.IClubMembersPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.clubs.ClubMembersPresenter

import dagger.Module
import dagger.Provides

/**
 * The ClubItem reference is held for the module's lifetime and passed into each presenter the
 * module creates. Because of the constructor argument, the module must be supplied to the
 * component explicitly.
 */
@Module
class ClubMembersModule(private val club: ClubItem) {

    /**
     * This method is unscoped, so every injection builds a new presenter. Unlike ClubInfoModule
     * and ClubInvitesModule, it takes no navigation manager.
     */
    @Provides
    fun provideClubMembersPresenter(getClubMembersUseCase: GetClubMembersUseCase,
                                    findClubMembersUseCase: FindClubMembersUseCase,
                                    getLocalProfileUseCase: GetLocalProfileUseCase,
                                    removeClubMemberUseCase: RemoveClubMemberUseCase,
                                    grantClubMemberRightsUseCase: GrantClubMemberRightsUseCase,
                                    revokeClubMemberRightsUseCase: RevokeClubMemberRightsUseCase,
                                    transferClubMembershipUseCase: TransferClubMembershipUseCase,
                                    getUserClubCreatedEventsUseCase: GetUserClubCreatedEventsUseCase,
                                    getUserClubUpdatedEventsUseCase: GetUserClubUpdatedEventsUseCase,
                                    getUserClubRemovedEventsUseCase: GetUserClubRemovedEventsUseCase,
                                    gson: Gson): IClubMembersPresenter {
        // Arguments are positional, and club comes last after gson, matching the order of the
        // presenter constructor.
        return ClubMembersPresenter(getClubMembersUseCase, findClubMembersUseCase,
                getLocalProfileUseCase, removeClubMemberUseCase, grantClubMemberRightsUseCase,
                revokeClubMemberRightsUseCase, transferClubMembershipUseCase,
                getUserClubCreatedEventsUseCase, getUserClubUpdatedEventsUseCase,
                getUserClubRemovedEventsUseCase, gson, club)
    }

}
