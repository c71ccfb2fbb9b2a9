/*
 * Specialises the entity-list view for UserFav items. It adds a header, a counter, a search
 * progress indicator and navigation. The view reports search state as an Observable that the
 * presenter can subscribe to. The presenter adds fave and unfave clicks on top of
 * IBaseFavesPresenter.
 */
package com.brirelor.wakiex.presentation.mvp.contract.profile

import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.UserFav
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListView
import rx.Observable

object FavesContract {

    interface IFavesView : IEntityListView<UserFav> {
        /**
         * user and profile are nullable, so init must cope with either one missing. searchingState
         * sets the starting search mode.
         */
        fun init(user: User?, profile: Profile?, showHeader: Boolean, searchingState: SearchingState)
        fun openUserScreen(user: User, ownProfile: Profile)
        fun setFavesCount(count: Int)
        fun showSearchingProgress(show: Boolean)
        /**
         * Emits SearchingState values from the view, so search input reaches the presenter as a
         * stream rather than as single calls.
         */
        fun observeSearchingState(): Observable<SearchingState>
        fun openCarousel(user: User)
    }

    interface IFavesPresenter : IBaseFavesPresenter {
        fun faveClicked(userFav: UserFav)
        fun unfaveClicked(userFav: UserFav)
    }

    /**
     * Typing and Submitted are data classes, so states with equal queries compare equal. Closed is
     * a single shared object.
     */
    sealed class SearchingState {
        object Closed : SearchingState()
        data class Typing(val query: String) : SearchingState()
        data class Submitted(val query: String) : SearchingState()
    }
}
