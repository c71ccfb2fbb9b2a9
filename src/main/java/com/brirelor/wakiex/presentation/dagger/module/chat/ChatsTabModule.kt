/*
 * Dagger module that builds the chats-tab presenter. It combines navigation, preferences and a
 * counter-updates use case from the graph with the two screen keys fixed when the module is
 * constructed.
 */
package com.brirelor.wakiex.presentation.dagger.module.chat

import com.brirelor.wakiex.domain.interactor.chat.GetReadyToChatCounterUpdatesUseCase
import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatsTabContract
import com.brirelor.wakiex.presentation.mvp.presenter.chat.ChatsTabPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import dagger.Module
import dagger.Provides

@Module
class ChatsTabModule(
        private val screenKey: String,
        private val subscreenKey: String
) {

    /**
     * Unscoped, so Dagger calls this for every injection, and each request yields a new
     * ChatsTabPresenter that shares the same keys.
     */
    @Provides
    fun provideChatsTabPresenter(
            navigationManager: INavigationManager,
            appPreferences: AppPreferences,
            getReadyToChatCounterUpdatesUseCase: GetReadyToChatCounterUpdatesUseCase
    ): ChatsTabContract.IChatsTabPresenter {
        return ChatsTabPresenter(
                navigationManager,
                appPreferences,
                getReadyToChatCounterUpdatesUseCase,
                screenKey,
                subscreenKey
        )
    }
}
