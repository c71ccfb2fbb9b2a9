/*
 * Delete and retry callbacks for failed club chat messages, each receiving the full message
 * object.
 */
package com.brirelor.wakiex.presentation.ui.widget.club.chat.listeners

import com.brirelor.wakiex.domain.model.club.ClubChatMessage

interface ClubMessageFailedActionsListener {
    fun onDeleteFailedClubMessageClick(message: ClubChatMessage)
    fun onRetryFailedClubMessageClick(message: ClubChatMessage)
}
