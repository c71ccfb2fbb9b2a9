package com.brirelor.wakiex.presentation.mvp.contract.clubs

import com.brirelor.wakiex.domain.model.club.ClubItemExtended
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.presentation.model.DiscoveryAirState
import com.brirelor.wakiex.presentation.ui.adapter.clubs.ClubsTabPagerAdapter.Tab

object ClubsTabContract {

    interface IClubsTabView {
        /**
         * The count is sent separately from changeUserClubTabVisibility, so both must be kept in
         * step.
         */
        fun userClubCountChanged(count: Int)
        fun changeUserClubTabVisibility(visible: Boolean)
        fun openCreateClubScreen()
        fun airStateChanged(airState: DiscoveryAirState)
        fun checkMicPermissions(clubItem: ClubItem)
        fun itemChanged(index: Int)
        fun itemRemoved(index: Int)
        fun itemSetChanged(isAnimationEnabled: Boolean)
        fun openClubAirsDiscoveryScreen()
        fun openClubScreen(clubItem: ClubItem)
        fun openDiscoveryTab()
        fun postCheckMicPermissions(clubItem: ClubItem)
        fun setItems(items: List<ClubItemExtended>)
        fun showAlreadyIsInCallDialog()
        fun showItemsLoadError()
        fun showItemsLoader()
        fun showList()
    }

    interface IClubsTabPresenter : IMvpPresenter<IClubsTabView> {
        fun viewOnScreen(onScreen: Boolean)
        fun createClubClicked()
        fun airActionButtonClicked(club: ClubItem)
        fun connectToAir(club: ClubItem)
        fun currentTabChanged(currentTab: Tab)
        fun exploreMoreAirsClicked()
        fun onPause()
        fun onResume()
    }

}
