/*
 * Declares the MVP pair for a screen listing users excluded from featured friends, built on the
 * shared entity-list view and presenter. Search is modelled as a stream of SearchingState values
 * emitted by the view, while the presenter pushes back results, progress and action availability.
 */
package com.brirelor.wakiex.presentation.mvp.contract.settings

import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListPresenter
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListView
import com.brirelor.wakiex.presentation.ui.widget.featuredfriend.ExcludedFeatureFriendItemView

import rx.Observable

interface ExcludedFeaturedFriendsContract {
    interface IExcludedFeaturedFriendsView :
            IEntityListView<User> {
        fun openUserProfileScreen(user: User, profile: Profile)
        /**
         * Search input reaches the presenter as an RxJava Observable rather than as separate
         * callbacks, so typing, submitting and closing arrive in order on one stream.
         */
        fun observeSearchingState(): Observable<SearchingState>

        fun changeSearchingState(searching: Boolean)
        fun changeSearchResults(users: List<User>)
        fun actionsAvailabilityChanged(actionAvailable: Boolean)
        fun showSearchingProgress(show: Boolean)
    }

    /**
     * The presenter also implements the item view's action listener, so each excluded-friend row
     * reports its actions straight to it.
     */
    interface IExcludedFeaturedFriendsPresenter: IEntityListPresenter<User,IExcludedFeaturedFriendsView>,
            ExcludedFeatureFriendItemView.ExcludedFeatureFriendActionsListener {
        fun featuredFriendForExcludeClicked(user: User)
    }


    /**
     * Typing and Submitted carry the query and, as data classes, compare equal when their queries
     * match; Closed is a single object with no query.
     */
    sealed class SearchingState {
        data class Typing(val query: String) : SearchingState()
        data class Submitted(val query: String) : SearchingState()
        object Closed : SearchingState()
    }
}
