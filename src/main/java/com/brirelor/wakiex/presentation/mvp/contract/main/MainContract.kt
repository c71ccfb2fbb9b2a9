package com.brirelor.wakiex.presentation.mvp.contract.main

import com.brirelor.wakiex.domain.model.faves.FaveSuggestedEvent
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter
import com.brirelor.wakiex.presentation.ui.widget.faves.SuggestedFaveView

/**
 * Pairs the main screen view with its presenter; the presenter also serves as the action listener
 * for SuggestedFaveView.
 */
object MainContract {

    interface IMainView {
        fun showSuggestedFaveView(suggestedFaveEvent: FaveSuggestedEvent)
        fun showAddedToFavesToast(success: Boolean)
        fun openUserProfile(user: User)
        fun updateActivityBadge(count: Int)
        fun updateChatBadge(count: Int)
        fun updateClubBadge(count: Int)

        fun showOrHideClubsTab(show: Boolean)
    }

    /**
     * Extends SuggestedFaveActionsListener, so the presenter itself can be handed to the
     * suggested-fave widget.
     */
    interface IMainPresenter : IMvpPresenter<IMainView>, SuggestedFaveView.SuggestedFaveActionsListener {
        fun getScreenKey(): String
    }

}
