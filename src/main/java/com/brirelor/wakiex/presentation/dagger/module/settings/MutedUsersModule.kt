/*
 * Supplies the muted users presenter with use cases for the muted list, the local and remote
 * profile, author update events, and mute and unmute actions, plus Gson. It has the same shape as
 * the blocked users module without the block and unblock event streams, and likewise holds no
 * state, so every call returns a new presenter.
 */
package com.brirelor.wakiex.presentation.dagger.module.settings

import com.google.gson.Gson
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetMutedUsersUseCase
import com.brirelor.wakiex.domain.interactor.feed.MuteUserUseCase
import com.brirelor.wakiex.domain.interactor.feed.UnmuteUserUseCase
import com.brirelor.wakiex.domain.interactor.users.GetCloudProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.presentation.mvp.contract.settings.MutedUsersContract.IMutedUsersPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.settings.MutedUsersPresenter

/**
 * Stateless: the provider depends only on its parameters.
 */
class MutedUsersModule {

    //region Providers

    fun provideMutedUsersPresenter(
            getMutedUsersUseCase: GetMutedUsersUseCase,
            getLocalProfileUseCase: GetLocalProfileUseCase,
            getCloudProfileUseCase: GetCloudProfileUseCase,
            getAuthorUpdatedEventsUseCase: GetAuthorUpdatedEventsUseCase,
            muteUserUseCase: MuteUserUseCase,
            unmuteUserUseCase: UnmuteUserUseCase,
            gson: Gson
    ) : IMutedUsersPresenter {
        // Order binds by position: list, profiles, events, actions, then Gson.
        return MutedUsersPresenter(getMutedUsersUseCase, getLocalProfileUseCase, getCloudProfileUseCase,
                getAuthorUpdatedEventsUseCase, muteUserUseCase, unmuteUserUseCase, gson)
    }

    //endregion
}
