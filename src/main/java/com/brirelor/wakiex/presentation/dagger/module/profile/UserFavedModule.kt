/*
 * Supplies the faved-list presenter by joining four use cases and Gson from the graph with a
 * FullUser given when the module is built.
 */
package com.brirelor.wakiex.presentation.dagger.module.profile

import com.google.gson.Gson
import com.brirelor.wakiex.domain.interactor.fav.FindOwnFavedUseCase
import com.brirelor.wakiex.domain.interactor.fav.GetFavedListUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.users.FullUser
import com.brirelor.wakiex.presentation.mvp.contract.profile.FavesContract.IFavesPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.profile.UserFavedPresenter
import dagger.Module
import dagger.Provides

/**
 * fullUser is nullable and passed on unchecked, since the module never reads it; any handling of
 * null is left to UserFavedPresenter.
 */
@Module
class UserFavedModule(private val fullUser: FullUser?) {

    /**
     * Binds the IFavesPresenter interface to UserFavedPresenter, so a component that also includes
     * another IFavesPresenter provider would fail with a duplicate binding.
     */
    @Provides
    fun provideFavesPresenter(
            gson: Gson,
            getLocalProfileUseCase: GetLocalProfileUseCase,
            getFavedListUseCase: GetFavedListUseCase,
            findOwnFavedUseCase: FindOwnFavedUseCase,
            getAuthorUpdatedEventsUseCase: GetAuthorUpdatedEventsUseCase
    ): IFavesPresenter {
        return UserFavedPresenter(
                gson,
                getLocalProfileUseCase,
                getFavedListUseCase,
                findOwnFavedUseCase,
                getAuthorUpdatedEventsUseCase,
                fullUser
        )
    }
}
