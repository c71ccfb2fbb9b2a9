/*
 * Mirrors the listener contract for speakers and adds dialogs and presenter actions for revoking
 * rights and moving a speaker to listeners. Each view dialog method takes the same single UserAir
 * as its matching presenter method: showRemoveUserFromClubDialog with removeFromClub,
 * showRevokeCallModRightsDialog with revokeCallModRights, and showMoveToListenersDialog with
 * moveToListeners.
 */
package com.brirelor.wakiex.presentation.mvp.contract.clubs

import com.brirelor.wakiex.domain.model.air.UserAir
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListPresenter
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListView
import com.brirelor.wakiex.presentation.ui.widget.club.AirSpeakerListItemView

interface ClubAirSpeakersContract {

    interface IClubAirSpeakersView : IEntityListView<UserAir> {
        fun openUserProfileScreen(user: User, profile: Profile)

        fun showRemoveUserFromClubDialog(userAir: UserAir)
        fun showRevokeCallModRightsDialog(userAir: UserAir)
        fun showMoveToListenersDialog(userAir: UserAir)
        fun dismissView()

        fun ownUserAirChanged(userAir: UserAir?)
    }

    /**
     * Item actions arrive through AirSpeakerListItemView's listener rather than the listener-item
     * one.
     */
    interface IClubAirSpeakersPresenter :
            IEntityListPresenter<UserAir, IClubAirSpeakersView>,
            AirSpeakerListItemView.AirSpeakerListItemActionsListener {
        fun removeFromClub(userAir: UserAir)
        fun revokeCallModRights(userAir: UserAir)
        fun moveToListeners(userAir: UserAir)
        fun closeClicked()
    }
}
