/*
 * Declares the chats tab pair. The presenter, told when the tab is on screen, can report the
 * ready-to-chat user count and switch the view to that tab.
 */
package com.brirelor.wakiex.presentation.mvp.contract.chat

import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

object ChatsTabContract {

    interface IChatsTabView {
        fun readyToChatUserCountChanged(count: Int)
        fun openReadyToChatTab()
    }

    interface IChatsTabPresenter : IMvpPresenter<IChatsTabView> {
        fun viewOnScreen(onScreen: Boolean)
    }
}
