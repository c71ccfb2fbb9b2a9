/*
 * Shows the list of users a profile has faved, on top of BaseFavesPresenter, which holds
 * fullItemList, displayItemList, searchingState, fullUser and profile. Only on the user's own
 * profile, onFirstStarted subscribes to fav-created and fav-removed events. Those events patch
 * both lists in place, tell the view which row changed, and adjust the faves counter. onDestroy
 * drops the subscriptions. Fave and unfave clicks fire the add or remove use case with empty
 * callbacks and change no list state here.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.profile

import com.google.gson.Gson
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.domain.interactor.fav.AddFavUseCase
import com.brirelor.wakiex.domain.interactor.fav.FindOwnFavesUseCase
import com.brirelor.wakiex.domain.interactor.fav.GetFavListUseCase
import com.brirelor.wakiex.domain.interactor.fav.GetUserFavCreatedUseCase
import com.brirelor.wakiex.domain.interactor.fav.GetUserFavRemovedUseCase
import com.brirelor.wakiex.domain.interactor.fav.RemoveFavUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.event.IdEvent
import com.brirelor.wakiex.domain.model.users.FullUser
import com.brirelor.wakiex.domain.model.users.UserFav
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.mvp.contract.profile.FavesContract

class UserFavesPresenter (
        gson: Gson,
        getLocalProfileUseCase: GetLocalProfileUseCase,
        getFavListUseCase: GetFavListUseCase,
        findOwnFavesUseCase: FindOwnFavesUseCase,
        private val getUserFavCreatedUseCase: GetUserFavCreatedUseCase,
        private val getUserFavRemovedUseCase: GetUserFavRemovedUseCase,
        private val addFavUseCase: AddFavUseCase,
        private val removeFavUseCase: RemoveFavUseCase,
        getAuthorUpdatedEventsUseCase: GetAuthorUpdatedEventsUseCase,
        user: FullUser?

) : BaseFavesPresenter(gson, getLocalProfileUseCase, getFavListUseCase, findOwnFavesUseCase, getAuthorUpdatedEventsUseCase, user), FavesContract.IFavesPresenter {

    override fun onFirstStarted() {
        // The event handlers below are only wired up for the own profile, so another user's list
        // gets no live updates from them.
        if (isOwnProfile()) {
            getUserFavCreatedUseCase.executeBy(this::onUserFavCreatedEvent)
            getUserFavRemovedUseCase.executeBy(this::onUserFavRemovedEvent)
        }
    }

    /**
     * Evaluates to Unit when no view is attached, so a click after detach does nothing.
     */
    override fun itemClicked(entity: UserFav) = view?.openUserScreen(entity.user, profile) ?: Unit

    override fun onDestroy() {
        // Runs even when onFirstStarted skipped subscribing.
        getUserFavCreatedUseCase.unsubscribe()
        getUserFavRemovedUseCase.unsubscribe()
    }

    override fun faveClicked(userFav: UserFav) {
        // init must come before executeBy so the use case knows which user id to fave. Both
        // callbacks are empty, so results and errors are ignored.
        addFavUseCase.init(userFav.user.id)
        addFavUseCase.executeBy({ }, { })
    }

    override fun unfaveClicked(userFav: UserFav) {
        removeFavUseCase.init(userFav.user.id)
        removeFavUseCase.executeBy({ }, { })
    }

    override fun notifyAboutCounterChange() {
        // Missing stats show as 0.
        view?.setFavesCount(fullUser.stats?.faves ?: 0)
    }

    private fun onUserFavCreatedEvent(fav: UserFav) {
        val itemId = fav.id
        val userId = fav.user.id
        // Matching on either the fav id or the user id makes a re-faved user overwrite their old
        // row instead of adding a duplicate.
        val indexThroughUser = fullItemList.indexOfFirst { it.id == itemId || it.user.id == userId }
        if (indexThroughUser >= 0) {
            fullItemList[indexThroughUser] = fav
            // The full-list index is reused for displayItemList, which fits only while search is
            // closed. While searching, just fullItemList changes.
            if (searchingState == FavesContract. SearchingState.Closed) {
                displayItemList[indexThroughUser] = fav
                CrashlyticsUtils.log("User fave: onUserFavCreatedEvent itemChanged($indexThroughUser)")
                view?.itemChanged(indexThroughUser)
            }
        } else {
            // A fav not yet listed goes to the top, at index 0, in both lists.
            fullItemList.add(0, fav)
            if (searchingState == FavesContract. SearchingState.Closed) {
                displayItemList.add(0, fav)
                CrashlyticsUtils.log("User fave: onUserFavCreatedEvent itemInserted(0)")
                view?.itemInserted(0)
            }
        }

        // update faves count
        fullUser.stats?.let { it.faves++ }
        // The counter rises even when an existing row was replaced rather than inserted.
        notifyAboutCounterChange()
    }

    private fun onUserFavRemovedEvent(event: IdEvent) {
        val indexInFullList = fullItemList.indexOfFirst { it.user.id == event.id }
        // The row is kept and only confirmed is cleared; an unknown user id leaves the list unchanged
        // but still lowers the counter.
        if (indexInFullList >= 0) fullItemList[indexInFullList] = fullItemList[indexInFullList].copy(confirmed = null)

        // Looked up on its own, because while filtering its indexes differ from fullItemList. It
        // is patched whatever the searching state.
        val indexInDisplayList = displayItemList.indexOfFirst { it.user.id == event.id }
        if (indexInDisplayList >= 0) {
            displayItemList[indexInDisplayList] = displayItemList[indexInDisplayList].copy(confirmed = null)
            CrashlyticsUtils.log("User fave: onUserFavRemovedEvent itemChanged($indexInDisplayList)")
            view?.itemChanged(indexInDisplayList)
        }

        // update faves count
        fullUser.stats?.let { it.faves-- }
        notifyAboutCounterChange()
    }
}
