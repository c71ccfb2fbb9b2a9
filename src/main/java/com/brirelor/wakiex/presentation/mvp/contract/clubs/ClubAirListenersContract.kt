/*
 * Pairs a view and a presenter interface for a club air's listener list, whose list items are
 * UserAir. The presenter receives list item actions through AirListenerListItemView's listener and
 * can ask the view for a profile screen, a remove dialog or dismissal.
 */
package com.brirelor.wakiex.presentation.mvp.contract.clubs

import com.brirelor.wakiex.domain.model.air.UserAir
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListPresenter
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListView
import com.brirelor.wakiex.presentation.ui.widget.club.AirListenerListItemView

interface ClubAirListenersContract {

    interface IClubAirListenersView : IEntityListView<UserAir> {
        fun openUserProfileScreen(user: User, profile: Profile)

        fun showRemoveUserFromClubDialog(userAir: UserAir)
        fun dismissView()

        /**
         * userAir is nullable, so the view has to handle a null value.
         */
        fun ownUserAirChanged(userAir: UserAir?)
    }

    interface IClubAirListenersPresenter :
            IEntityListPresenter<UserAir, IClubAirListenersView>,
            AirListenerListItemView.AirListenerListItemActionsListener {

        fun removeFromClub(userAir: UserAir)
        fun closeClicked()
    }
}
