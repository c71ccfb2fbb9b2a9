/*
 * Builds the presenter for a user's faves list from nine injected collaborators and a user fixed
 * when the module is created. That user is the module's only state, so every presenter one
 * instance provides receives the same value.
 */
package com.brirelor.wakiex.presentation.dagger.module.profile

import com.google.gson.Gson
import com.brirelor.wakiex.domain.interactor.fav.AddFavUseCase
import com.brirelor.wakiex.domain.interactor.fav.FindOwnFavesUseCase
import com.brirelor.wakiex.domain.interactor.fav.GetFavesListUseCase
import com.brirelor.wakiex.domain.interactor.fav.GetUserFavCreatedUseCase
import com.brirelor.wakiex.domain.interactor.fav.GetUserFavRemovedUseCase
import com.brirelor.wakiex.domain.interactor.fav.RemoveFavUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.users.FullUser
import com.brirelor.wakiex.presentation.mvp.contract.profile.FavesContract.IFavesPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.profile.UserFavesPresenter

/**
 * fullUser is nullable and is forwarded as is, so a null here reaches the presenter unchanged; the
 * module never checks or replaces it.
 */
class UserFavesModule(
        private val fullUser : FullUser?
) {

    //region Providers

    fun provideFavesPresenter(
            gson: Gson,
            getLocalProfileUseCase: GetLocalProfileUseCase,
            getFavesListUseCase: GetFavesListUseCase,
            findOwnFavesUseCase: FindOwnFavesUseCase,
            getUserFavCreatedUseCase: GetUserFavCreatedUseCase,
            getUserFavRemovedUseCase: GetUserFavRemovedUseCase,
            addFavUseCase: AddFavUseCase,
            removeFavUseCase: RemoveFavUseCase,
            getAuthorUpdatedEventsUseCase: GetAuthorUpdatedEventsUseCase
    ) : IFavesPresenter {
        // Arguments are positional, so this order has to follow the presenter's constructor; the
        // per-screen user goes last, after Gson and the use cases.
        return UserFavesPresenter(
                gson, getLocalProfileUseCase, getFavesListUseCase, findOwnFavesUseCase, getUserFavCreatedUseCase,
                getUserFavRemovedUseCase, addFavUseCase, removeFavUseCase, getAuthorUpdatedEventsUseCase,
                fullUser
        )
    }

    //endregion
}
