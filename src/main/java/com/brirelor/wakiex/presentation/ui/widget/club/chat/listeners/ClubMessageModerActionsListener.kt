/*
 * Moderator callbacks for club chat messages: marking as OK and violating take the whole message,
 * while the others take only string IDs.
 */
package com.brirelor.wakiex.presentation.ui.widget.club.chat.listeners

import com.brirelor.wakiex.domain.model.club.ClubChatMessage

interface ClubMessageModerActionsListener {
    fun onCopyProfileLinkClick(userId: String)
    fun onMarkMessageAsOkClick(message: ClubChatMessage)
    fun onUnsureMessageClick(commentId: String)
    fun onViolateMessageClick(message: ClubChatMessage)
    /**
     * The message ID and the user ID arrive as two separate strings.
     */
    fun onDeleteMessageAndBanClick(messageId: String, userId: String)
}
