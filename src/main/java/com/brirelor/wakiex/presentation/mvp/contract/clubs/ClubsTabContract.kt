package com.brirelor.wakiex.presentation.mvp.contract.clubs

import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

object ClubsTabContract {

    interface IClubsTabView {
        /**
         * The count is sent separately from changeUserClubTabVisibility, so both must be kept in
         * step.
         */
        fun userClubCountChanged(count: Int)
        fun changeUserClubTabVisibility(visible: Boolean)
        fun openCreateClubScreen()
    }

    interface IClubsTabPresenter : IMvpPresenter<IClubsTabView> {
        fun viewOnScreen(onScreen: Boolean)
        fun createClubClicked()
    }

}
