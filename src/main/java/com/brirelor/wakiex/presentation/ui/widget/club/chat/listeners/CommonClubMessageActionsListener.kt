/*
 * Callbacks for opening a user and for replying to, quoting, copying and reacting to club chat
 * messages.
 */
package com.brirelor.wakiex.presentation.ui.widget.club.chat.listeners

import com.brirelor.wakiex.domain.model.club.ClubChatMessage
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.users.User

interface CommonClubMessageActionsListener {
    /**
     * Has the same signature as CommonCommentActionsListener.onUserClick, so one implementation
     * satisfies both interfaces.
     */
    fun onUserClick(user: User)
    fun onClubMessageReply(message: ClubChatMessage)
    fun onClubMessageQuoteClick(message: ClubChatMessage)
    fun onClubMessageCopyTextClicked(text: String)
    fun onClubMessageCopyLinkClicked(message: ClubChatMessage)
    /**
     * The reaction type is nullable, so implementors must handle a null type.
     */
    fun onNewClubMessageReaction(message: ClubChatMessage, type: ReactionType?)
}
