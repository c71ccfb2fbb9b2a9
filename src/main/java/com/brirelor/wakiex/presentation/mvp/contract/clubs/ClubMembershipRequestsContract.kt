/*
 * Declares the membership requests pair. The view shows potential members, the club's question and
 * a request counter, and the presenter adds no methods of its own.
 */
package com.brirelor.wakiex.presentation.mvp.contract.clubs

import com.brirelor.wakiex.domain.model.club.ClubUserPotentialMember
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListPresenter
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListView
import com.brirelor.wakiex.presentation.ui.widget.club.ClubMembershipRequestItemView
import com.brirelor.wakiex.domain.model.users.profile.Profile

object ClubMembershipRequestsContract {

    interface IClubMembershipRequestsView : IEntityListView<ClubUserPotentialMember> {
        fun setQuestion(question: String)
        fun changeRequestCounter(currentSize: Int)
        fun openUserProfileScreen(user: User, profile: Profile)
    }

    /**
     * All presenter input comes from the entity-list presenter and the row listener, so the
     * interface needs no body.
     */
    interface IClubMembershipRequestsPresenter : IEntityListPresenter<ClubUserPotentialMember, IClubMembershipRequestsView>, ClubMembershipRequestItemView.ClubMembershipRequestActionsListener
}
