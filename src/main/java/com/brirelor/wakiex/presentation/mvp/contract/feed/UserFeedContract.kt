/*
 * Contract for a single user's feed. The presenter extends the base feed presenter and also
 * handles the suggested-fave view's actions. The view shows the user, the suggested fave, the
 * added-to-faves toast, profile opening and topic creation.
 */
package com.brirelor.wakiex.presentation.mvp.contract.feed

import com.brirelor.wakiex.domain.model.faves.FaveSuggestedEvent
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.ui.widget.faves.SuggestedFaveView

object UserFeedContract {

    /**
     * Listens to SuggestedFaveView actions in addition to the base feed events, and adds its own
     * create-topic click.
     */
    interface IUserFeedPresenter : IBaseFeedPresenter<IUserFeedView>, SuggestedFaveView.SuggestedFaveActionsListener {
    fun onCreateTopicClick()
}

    interface IUserFeedView : IBaseFeedView {
        fun openUserProfile(event: FaveSuggestedEvent)
        fun showSuggestedFaveView(event: FaveSuggestedEvent)
        fun showAddedToFavesToast(isCancelled: Boolean)
        /**
         * isOwnFeed is passed along with the user, so the view knows whether the feed belongs to
         * the current user.
         */
        fun setUser(user: User, isOwnFeed: Boolean)
        /**
         * fromSpecialTopic is passed through to the view, which uses it to choose how the create
         * screen opens.
         */
        fun openCreateTopicScreen(fromSpecialTopic: Boolean)
    }

}
