/*
 * Removal callback for a club chat message, identified only by its ID string.
 */
package com.brirelor.wakiex.presentation.ui.widget.club.chat.listeners

interface OwnClubMessageActionsListener {
    fun onClubMessageRemoveClick(messageId: String)
}
