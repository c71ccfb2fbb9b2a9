/*
 * Report callback for a club chat message; the complaint reason is nullable, so a report may
 * arrive without one.
 */
package com.brirelor.wakiex.presentation.ui.widget.club.chat.listeners

import com.brirelor.wakiex.domain.model.club.ClubChatMessage
import com.brirelor.wakiex.domain.model.moderation.ComplaintReason

interface OtherClubMessageActionsListener {
    fun onReportToMessageClick(message: ClubChatMessage, reason: ComplaintReason?)
}
