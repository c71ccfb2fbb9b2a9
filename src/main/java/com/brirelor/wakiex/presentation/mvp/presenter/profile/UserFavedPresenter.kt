/*
 * Shows the users that a given user has faved. Loading, list state and profile data come from
 * BaseFavesPresenter, which receives all constructor arguments unchanged.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.profile

import com.google.gson.Gson
import com.brirelor.wakiex.domain.interactor.fav.FindOwnFavedUseCase
import com.brirelor.wakiex.domain.interactor.fav.GetFavedListUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.users.FullUser
import com.brirelor.wakiex.domain.model.users.UserFav
import com.brirelor.wakiex.presentation.mvp.contract.profile.FavesContract.IFavesPresenter

class UserFavedPresenter(
        gson: Gson,
        getLocalProfileUseCase: GetLocalProfileUseCase,
        getFavedListUseCase: GetFavedListUseCase,
        findOwnFavedUseCase: FindOwnFavedUseCase,
        getAuthorUpdatedEventsUseCase: GetAuthorUpdatedEventsUseCase,
        user: FullUser?
) : BaseFavesPresenter(
        gson,
        getLocalProfileUseCase,
        getFavedListUseCase,
        findOwnFavedUseCase,
        getAuthorUpdatedEventsUseCase,
        user
), IFavesPresenter {

    override fun notifyAboutCounterChange() {
        // Shows the faved count from the user's stats, or 0 when the stats or the count is
        // missing.
        view?.setFavesCount(fullUser.stats?.faved ?: 0)
    }

    override fun itemClicked(entity: UserFav) {
        // Opens the clicked user's screen and passes along the profile held by the base presenter.
        view?.openUserScreen(entity.user, profile)
    }

    /**
     * Fave and unfave actions have no effect from this list.
     */
    override fun faveClicked(userFav: UserFav) {
        // ignore
    }

    override fun unfaveClicked(userFav: UserFav) {
        // ignore
    }
}
