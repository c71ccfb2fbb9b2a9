package com.brirelor.wakiex.presentation.mvp.contract.clubs

import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListPresenter
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListView

object ClubsContract {

    interface IClubsView : IEntityListView<ClubItem> {
        fun openClub(club: ClubItem)
    }

    interface IClubsPresenter : IEntityListPresenter<ClubItem, IClubsView> {
        /**
         * One flag reports both showing and hiding of the screen.
         */
        fun viewOnScreen(visible: Boolean)
    }
}
