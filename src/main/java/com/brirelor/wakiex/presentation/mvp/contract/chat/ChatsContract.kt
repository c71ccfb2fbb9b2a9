package com.brirelor.wakiex.presentation.mvp.contract.chat

import com.brirelor.wakiex.domain.model.chat.Chat
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListPresenter
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListView
import com.brirelor.wakiex.presentation.ui.widget.chat.listeners.ChatListActionListener

object ChatsContract {

    interface IChatsView : IEntityListView<Chat> {
        fun allItemsChanged()
        fun init(profile: Profile)
        fun openUserProfileScreen(user: User)
        fun openChatScreen(chatId: String)
        fun openTopicCreateScreen()
        /**
         * The dialog subtitle comes from the presenter, not from the chat.
         */
        fun showBlockUserDialog(chat: Chat, subtitle: String)
        fun showHideChatDialog(chat: Chat, subtitle: String)
        fun thanksForWelcomingNoobs()
    }

    /**
     * Also implements ChatListActionListener for per-chat actions.
     */
    interface IChatsPresenter : IEntityListPresenter<Chat, IChatsView>, ChatListActionListener {
        fun viewOnScreen(onScreen: Boolean)
        fun onCreateTopicClick()
        /**
         * blockUser and hideChat receive the same Chat that was passed to the matching dialog.
         */
        fun blockUser(chat: Chat)
        fun hideChat(chat: Chat)
    }
}
