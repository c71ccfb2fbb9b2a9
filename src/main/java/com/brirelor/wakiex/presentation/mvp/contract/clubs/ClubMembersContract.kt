/*
 * Declares the club members pair: a searchable member list whose rows report through
 * ClubMemberActionsListener. Grant, revoke, transfer and remove each pair a view dialog with a
 * matching presenter method that takes the member back. Search state comes from the view as an
 * RxJava 1 Observable.
 */
package com.brirelor.wakiex.presentation.mvp.contract.clubs

import rx.Observable
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.club.ClubUserMember
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListPresenter
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListView
import com.brirelor.wakiex.presentation.ui.widget.club.ClubMemberItemView
import com.brirelor.wakiex.domain.model.users.profile.Profile

object ClubMembersContract {

    interface IClubMembersView : IEntityListView<ClubUserMember> {
        fun clubChanged(club: ClubItem)
        fun setMembersCount(count: Int)

        fun showGrantAdminDialog(member: ClubUserMember)
        /**
         * isOwnMembership marks the revoke case that pairs with showOwnAdminRightsRevokedToast.
         */
        fun showRevokeAdminDialog(member: ClubUserMember, isOwnMembership: Boolean)
        fun showTransferLeadershipDialog(member: ClubUserMember)
        fun showRemoveMemberDialog(member: ClubUserMember)

        fun openProfile(user: User, profile: Profile)
        fun openClubInvitesScreen(club: ClubItem)
        fun observeSearchingState(): Observable<SearchingState>
        fun showOwnAdminRightsRevokedToast()
        fun showSearchingProgress(show: Boolean)
    }

    interface IClubMembersPresenter : IEntityListPresenter<ClubUserMember, IClubMembersView>, ClubMemberItemView.ClubMemberActionsListener {
        fun grantAdmin(member: ClubUserMember)
        fun revokeAdmin(member: ClubUserMember)
        fun transferLeadership(member: ClubUserMember)
        fun removeUserMember(member: ClubUserMember)
    }

    /**
     * This is a separate type from ChatsContract.SearchingState, despite the same shape.
     * observeSearchingState here resolves to this one.
     */
    sealed class SearchingState {
        object Closed : SearchingState()
        data class Typing(val query: String) : SearchingState()
        data class Submitted(val query: String) : SearchingState()
    }
}
