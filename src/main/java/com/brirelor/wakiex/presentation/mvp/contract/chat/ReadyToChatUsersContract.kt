/*
 * Declares the ready-to-chat users list pair on the shared entity-list contracts. The presenter
 * also handles row taps through ReadyToChatUserActionsListener and can answer with chat or profile
 * navigation.
 */
package com.brirelor.wakiex.presentation.mvp.contract.chat

import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListPresenter
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListView
import com.brirelor.wakiex.presentation.ui.widget.chat.ReadyToChatUserItemView

object ReadyToChatUsersContract {

    interface IReadyToChatUsersView : IEntityListView<User> {
        /**
         * Friend ids arrive as a Set, so duplicates collapse and rows can check membership
         * directly.
         */
        fun init(friendIds: Set<String>)
        fun openChatScreen(readyToChatUser: User)
        fun openProfile(userId: User)
    }

    interface IReadyToChatUsersPresenter : IEntityListPresenter<User, IReadyToChatUsersView>, ReadyToChatUserItemView.ReadyToChatUserActionsListener {
        fun viewOnScreen(onScreen: Boolean)
        fun refresh()
    }
}
