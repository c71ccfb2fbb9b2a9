/*
 * Contract for the clubs tab. It is built on the generic entity-list contracts with
 * ClubItemExtended items and adds air handling and tab switching. The presenter receives
 * visibility, tab-change, lifecycle, create and air-button calls. The view shows the user's club
 * count, tab visibility, air state, navigation targets and an already-in-call dialog. The air
 * methods on both sides take a ClubItem, so the same club can be handed from the button click to
 * the microphone permission checks and then to connectToAir.
 */
package com.brirelor.wakiex.presentation.mvp.contract.clubs

import com.brirelor.wakiex.domain.model.club.ClubItemExtended
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListPresenter
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListView
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.presentation.model.DiscoveryAirState
import com.brirelor.wakiex.presentation.ui.adapter.clubs.ClubsTabPagerAdapter.Tab

object ClubsTabContract {

    interface IClubsTabView : IEntityListView<ClubItemExtended> {
        fun userClubCountChanged(count: Int)
        fun changeUserClubTabVisibility(visible: Boolean)
        fun openCreateClubScreen()
        fun airStateChanged(airState: DiscoveryAirState)
        /**
         * checkMicPermissions and postCheckMicPermissions take the same ClubItem argument, so the
         * club stays known while permissions are handled.
         */
        fun checkMicPermissions(clubItem: ClubItem)
        fun openClubAirsDiscoveryScreen()
        fun openClubScreen(clubItem: ClubItem)
        fun openDiscoveryTab()
        fun postCheckMicPermissions(clubItem: ClubItem)
        fun showAlreadyIsInCallDialog()
    }

    interface IClubsTabPresenter : IEntityListPresenter<ClubItemExtended, IClubsTabView> {
        fun viewOnScreen(onScreen: Boolean)
        fun createClubClicked()
        fun airActionButtonClicked(club: ClubItem)
        fun connectToAir(club: ClubItem)
        /**
         * Tab is the tab type of ClubsTabPagerAdapter, so this contract depends on that adapter's
         * tab type.
         */
        fun currentTabChanged(currentTab: Tab)
        fun exploreMoreAirsClicked()
        fun onPause()
        fun onResume()
    }

}
