/*
 * Contract for the user's club list, built on the generic entity-list view and presenter with
 * ClubItemExtended items. The presenter also receives on-screen visibility, resume and pause
 * calls, and a create tap, and the view can open a club or the create screen.
 */
package com.brirelor.wakiex.presentation.mvp.contract.clubs

import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.club.ClubItemExtended
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListPresenter
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListView

object ClubsContract {

    interface IClubsView : IEntityListView<ClubItemExtended> {
        fun openClub(club: ClubItem)
        fun openCreateClubScreen()
    }

    interface IClubsPresenter : IEntityListPresenter<ClubItemExtended, IClubsView> {
        fun viewOnScreen(visible: Boolean)
        fun onResume()
        fun onPause()
        fun clubCreateClicked()
    }
}
