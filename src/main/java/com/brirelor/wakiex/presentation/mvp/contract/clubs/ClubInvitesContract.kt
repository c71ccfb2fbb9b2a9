/*
 * Declares the club invite picker on the entity-list contracts. Rows report through
 * ClubInviteActionsListener, and the view exposes add-button visibility, saving progress and
 * finish for the add step.
 */
package com.brirelor.wakiex.presentation.mvp.contract.clubs

import com.brirelor.wakiex.domain.model.club.ClubUserInvite
import com.brirelor.wakiex.domain.model.club.UserClub
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListPresenter
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListView
import com.brirelor.wakiex.presentation.ui.widget.club.ClubInviteItemView
import com.brirelor.wakiex.domain.model.users.profile.Profile

object ClubInvitesContract {

    interface IClubInvitesView : IEntityListView<ClubUserInvite> {
        /**
         * Receives a Set of excluded ids, so a repeated id counts only once, plus a club that may
         * be null.
         */
        fun init(excludedIds: Set<String>, club: UserClub?)
        fun finish()
        fun changeAddButtonVisibility(visible: Boolean)
        fun showSavingProgress(show: Boolean)
        fun openProfile(user: User, profile: Profile)
    }

    interface IClubInvitesPresenter : IEntityListPresenter<ClubUserInvite, IClubInvitesView>, ClubInviteItemView.ClubInviteActionsListener {
        fun onAddClick()
    }
}
