/*
 * Dagger module that builds the ready-to-chat users presenter. It takes navigation, a user-list
 * use case and a wave use case from the graph, and passes the two screen keys given to this
 * module's constructor.
 */
package com.brirelor.wakiex.presentation.dagger.module.chat

import com.brirelor.wakiex.domain.interactor.chat.GetReadyToChatUsersUseCase
import com.brirelor.wakiex.domain.interactor.chat.WaveUserUseCase
import com.brirelor.wakiex.presentation.mvp.contract.chat.ReadyToChatUsersContract
import com.brirelor.wakiex.presentation.mvp.presenter.chat.ReadyToChatUsersPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import dagger.Module
import dagger.Provides

@Module
class ReadyToChatUsersModule(
        private val screenKey: String,
        private val subscreenKey: String
) {

    /**
     * Unscoped, so each injection builds a new presenter; the module's keys go last, after the
     * dependencies that the graph supplies.
     */
    @Provides
    internal fun provideReadyToChatUsersPresenter(
            navigationManager: INavigationManager,
            getReadyToChatUsersUseCase: GetReadyToChatUsersUseCase,
            waveUserUseCase: WaveUserUseCase
    ): ReadyToChatUsersContract.IReadyToChatUsersPresenter {
        return ReadyToChatUsersPresenter(
                navigationManager,
                getReadyToChatUsersUseCase,
                waveUserUseCase,
                screenKey,
                subscreenKey
        )
    }
}
