/*
 * Callbacks for a chat list: a tap on a suggested chat, a long click on a chat, and a tap on a
 * user.
 */
package com.brirelor.wakiex.presentation.ui.widget.chat.listeners

import com.brirelor.wakiex.domain.model.chat.Chat
import com.brirelor.wakiex.domain.model.chat.SuggestedChat
import com.brirelor.wakiex.domain.model.users.User

interface ChatListActionListener {
    fun onSuggestedChatClick(suggestedChat: SuggestedChat)
    fun onLongClick(chat: Chat)
    fun onUserClick(user: User)
}
