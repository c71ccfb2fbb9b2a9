/*
 * Declares the two interfaces for the main screen under the MVP pattern. IMainView lists the
 * commands a presenter can send to the screen: badges, tabs, promos and navigation. IMainPresenter
 * lists the lifecycle and user events the view forwards. IMvpPresenter binds the presenter to
 * IMainView, so events go in through the presenter and come back out as view calls. The presenter
 * also takes actions from a suggested-fave widget, because it implements
 * SuggestedFaveView.SuggestedFaveActionsListener.
 */
package com.brirelor.wakiex.presentation.mvp.contract.main

import com.brirelor.wakiex.presentation.ui.adapter.MainPager
import com.brirelor.wakiex.domain.model.faves.FaveSuggestedEvent
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter
import com.brirelor.wakiex.presentation.ui.widget.faves.SuggestedFaveView
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.domain.model.visitors.Visitor

object MainContract {

    interface IMainView {
        fun showSuggestedFaveView(suggestedFaveEvent: FaveSuggestedEvent)
        fun showAddedToFavesToast(success: Boolean)
        fun openUserProfile(user: User)
        /**
         * This overload takes the suggestion event instead of a User, so a profile can be opened
         * straight from a fave suggestion.
         */
        fun openUserProfile(event: FaveSuggestedEvent)
        fun updateActivityBadge(count: Int)
        fun updateChatBadge(count: Int)
        fun updateClubBadge(count: Int)

        fun showOrHideClubsTab(show: Boolean)
        fun changeInitialTab(tab: MainPager.Tab)
        fun changeIsInBoostMode(isBoosted: Boolean)
        fun changeRequestBadgeCount(count: Int)
        /**
         * Returns a value, unlike most members of this view, so the presenter reads the answer
         * back from the view.
         */
        fun checkPlayServicesAvailability(): Boolean
        fun openCarousel(source: String?, section: String?, userId: String?, requestId: String?, isRequestPrioritized: Boolean)
        fun openFeedSettingsScreen(promoData: String)
        fun openLinkHandlerActivity(deepLink: String)
        fun openSplashScreen()
        fun openVisitorsScreen(promoData: String)
        /**
         * Both filter promos return Boolean, so the presenter learns the outcome of each promo
         * request from the implementing view.
         */
        fun showFullscreenFilterPromo(profile: Profile): Boolean
        fun showSimpleFilterPromo(profile: Profile): Boolean
        fun showVisitorProfilePromo(visitors: List<Visitor>, newCount: Int, totalCount: Int)
        /**
         * This method takes promoShown as an input and also returns a Boolean.
         */
        fun showVisitorTabPromo(visitors: List<Visitor>, newCount: Int, promoShown: Boolean): Boolean
        fun updateVisitorsBadge(newCount: Int)
        fun init()
    }

    interface IMainPresenter : IMvpPresenter<IMainView>, SuggestedFaveView.SuggestedFaveActionsListener {
        fun getScreenKey(): String
        fun onResume()
        fun onPause()
        fun requestsClicked()
        fun tabSelected(tab: MainPager.Tab)
        fun feedPromoClicked()
        fun visitorPromoClicked()
        fun feedPromoDismissed()
        fun carouselClosed()
    }

}
