/*
 * Contract for the club discovery list, built on the generic entity-list contracts with
 * ClubItemExtended items. The presenter also takes visibility, refresh and create-club calls, and
 * the view opens clubs, switches its header and opens club creation.
 */
package com.brirelor.wakiex.presentation.mvp.contract.clubs

import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.club.ClubItemExtended
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListPresenter
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListView

object ClubsDiscoveryContract {

    interface IClubsDiscoveryView : IEntityListView<ClubItemExtended> {
        /**
         * The sameTask flag is passed through to the view, which decides how to launch the club
         * screen from it.
         */
        fun openClubScreen(club: ClubItem, sameTask: Boolean)
        /**
         * hasClubs tells the view which kind of list header to show.
         */
        fun changeListHeaderType(hasClubs: Boolean)
        fun openCreateClubScreen()
    }

    interface IClubsDiscoveryPresenter : IEntityListPresenter<ClubItemExtended, IClubsDiscoveryView> {
        fun viewOnScreen(visible: Boolean)
        fun clubCreateClicked()
        fun refresh()
    }
}
