/*
 * Admin callback for removing a message's author from the club, given the whole chat message
 * rather than an author ID.
 */
package com.brirelor.wakiex.presentation.ui.widget.club.chat.listeners

import com.brirelor.wakiex.domain.model.club.ClubChatMessage

interface ClubMessageAdminActionsListener {
    fun onRemoveAuthorFromClubClick(message: ClubChatMessage)
}
