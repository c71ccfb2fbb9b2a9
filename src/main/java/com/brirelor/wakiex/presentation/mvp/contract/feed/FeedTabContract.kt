/*
 * Pairs the feed tab container's view and presenter. The presenter is typed through IMvpPresenter
 * to this view and receives lifecycle, visibility and tab-switch callbacks. The view exposes tab
 * setup, badges, offer timers and pay popups.
 */
package com.brirelor.wakiex.presentation.mvp.contract.feed

import com.brirelor.wakiex.domain.model.datetime.WDateTime
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter
import com.brirelor.wakiex.presentation.ui.adapter.feed.FeedTabPagerAdapter

interface FeedTabContract {

    interface IFeedTabView {
        fun initTabs(title: String, hasBadge: Boolean)
        fun updateClubBadge(tabs: Int)
        /**
         * The expiration time is a nullable WDateTime, so an offer can be reported without an end
         * time; limitedOfferExpirationChanged accepts null the same way.
         */
        fun specialOfferChanged(isShown: Boolean, expirationTime: WDateTime?)
        fun limitedOfferExpirationChanged(expirationTime: WDateTime?)
        fun specialOfferDiscountChanged(percent: Int)
        fun openLimitedOfferPayPopup(showCloseBtn: Boolean)
        fun openSpecialOfferPayPopup(showCloseBtn: Boolean)

        fun switchToMyFeed()
        fun switchToClubs()
        fun openFeedSettings()
        fun showOrHideClubWave(show: Boolean)
    }

    interface IFeedTabPresenter : IMvpPresenter<IFeedTabView> {
        fun onFilterClick()
        fun specialOfferButtonClicked()
        fun limitedOfferButtonClicked()
        fun onResume()
        fun onPause()
        fun viewOnScreen(onScreen: Boolean)
        fun currentTabChanged(tab: FeedTabPagerAdapter.Tab)
    }
}
