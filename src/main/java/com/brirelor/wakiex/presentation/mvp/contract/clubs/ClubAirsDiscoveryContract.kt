/*
 * Defines the view and presenter for a list of ClubItemExtended entries in air discovery. The list
 * holds ClubItemExtended, but the navigation, permission and connect methods all take the narrower
 * ClubItem.
 */
package com.brirelor.wakiex.presentation.mvp.contract.clubs

import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.club.ClubItemExtended
import com.brirelor.wakiex.presentation.model.DiscoveryAirState
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListPresenter
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListView

interface ClubAirsDiscoveryContract {

    interface IClubAirsDiscoveryView : IEntityListView<ClubItemExtended> {
        fun openClubScreen(clubItem: ClubItem)

        fun airStateChanged(state: DiscoveryAirState)

        fun showAlreadyIsInCallDialog()

        /**
         * checkMicPermissions and postCheckMicPermissions both take the ClubItem, as does the
         * presenter's connectToAir.
         */
        fun checkMicPermissions(clubItem: ClubItem)
        fun postCheckMicPermissions(clubItem: ClubItem)
    }

    interface IClubAirsDiscoveryPresenter : IEntityListPresenter<ClubItemExtended, IClubAirsDiscoveryView> {
        fun connectToAir(clubItem: ClubItem)
        fun airActionButtonClicked(clubItem: ClubItem)
    }
}
