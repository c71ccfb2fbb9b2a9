/*
 * Shows a chat tab with a live count of users who are ready to chat, and on first display it can
 * jump once to the ready-to-chat subtab. The first attach subscribes to counter updates and uses
 * up a one-shot preference flag. Every attach pushes the last stored count to the view. onDestroy
 * ends the subscription.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

import com.brirelor.wakiex.domain.interactor.chat.GetReadyToChatCounterUpdatesUseCase
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatsTabContract.IChatsTabPresenter
import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatsTabContract.IChatsTabView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences

class ChatsTabPresenter(
        private val navigationManager: INavigationManager,
        private val appPreferences: AppPreferences,
        private val getReadyToChatCounterUpdatesUseCase: GetReadyToChatCounterUpdatesUseCase,
        private val screenKey: String,
        private val subscreenKey: String
) : MvpPresenter<IChatsTabView>(), IChatsTabPresenter {

    override fun onViewAttached() {
        // The subscription and the flag check run once per presenter, so reattaching a view never
        // adds a second counter subscription.
        if (firstStart) {
            firstStart = false

            getReadyToChatCounterUpdatesUseCase.executeBy(
                    onNext = { count -> onReadyToChatCounterUpdated(count) }
            )

            if (appPreferences.gotoSubtab) {
                // The flag is cleared before the subtab opens, so the jump happens on at most one
                // first start.
                appPreferences.gotoSubtab = false
                view?.openReadyToChatTab()
            }
        }

        // This runs on every attach, so a recreated view gets the stored count (0 until the first
        // update) without waiting for a new emission.
        notifyAboutCounterChange()
    }

    override fun onDestroy() {
        getReadyToChatCounterUpdatesUseCase.unsubscribe()
    }

    override fun viewOnScreen(visible: Boolean) {
        // A visibility callback that arrives while no view is attached does not change the current
        // subscreen key.
        if (visible && isAttached) {
            navigationManager.setCurrentSubscreenKey(screenKey, subscreenKey)
        }
    }

    private fun onReadyToChatCounterUpdated(readyToChatUsersCount: Int) {
        this.readyToChatUsersCount = readyToChatUsersCount
        notifyAboutCounterChange()
    }

    private fun notifyAboutCounterChange() {
        view?.readyToChatUserCountChanged(readyToChatUsersCount)
    }

    private var readyToChatUsersCount = 0
    private var firstStart = true
}
