/*
 * Builds the long-press menu for a club chat message from several menu resources. It picks which
 * sections to inflate and which items to show from the viewer's roles, the club's privacy, the
 * admin flag and the message's moderation and complaint state. buildMenu decides the set and order
 * of sections and leaves item visibility to the private builders.
 * getOnClubMessageMenuItemClickListener then routes clicks on those items to optional listener
 * groups. Each method decides ownership by comparing the author id with the own profile id.
 */
package com.brirelor.wakiex.presentation.helper

import android.content.Context
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ClubChatMessage
import com.brirelor.wakiex.domain.model.users.UserRole
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.ui.widget.club.chat.listeners.ClubMessageAdminActionsListener
import com.brirelor.wakiex.presentation.ui.widget.club.chat.listeners.ClubMessageModerActionsListener
import com.brirelor.wakiex.presentation.ui.widget.club.chat.listeners.CommonClubMessageActionsListener
import com.brirelor.wakiex.presentation.ui.widget.club.chat.listeners.OtherClubMessageActionsListener
import com.brirelor.wakiex.presentation.ui.widget.club.chat.listeners.OwnClubMessageActionsListener

/**
 * All utils methods and functions related to message menu in club chat
 */
class ClubChatMessageMenuHelper(private val context: Context,
                                private val ownProfile: Profile,
                                private val isClubPrivate: Boolean,
                                private val isAdmin: Boolean) {

    /**
     * Moderation counts as active when a reaction is pending, already given, or a last reaction
     * text exists, and then the moderator section is placed above the common one. Otherwise the
     * common section comes first, and the moderator section is added only for another user's
     * message in a non-private club. So a plain own message in a private club gets only the common
     * and own sections.
     */
    fun buildMenu(menu: Menu, menuInflater: MenuInflater, message: ClubChatMessage) {
        val hasOwnMessage = message.author.id == ownProfile.id

        val moderation = message.moderation
        if (moderation != null && (moderation.needReaction || moderation.isReacted || moderation.lastReactionText != null)) {
            buildModerMenu(menu, menuInflater, message)
            buildCommonMenu(menu, menuInflater, message)
        } else {
            buildCommonMenu(menu, menuInflater, message)
            if (!hasOwnMessage && !isClubPrivate) {
                buildModerMenu(menu, menuInflater, message)
            }
        }

        if (hasOwnMessage) {
            buildOwnMessageMenu(menu, menuInflater)
        }

        // The admin section is skipped for own messages, so an admin never gets the remove-author
        // action on their own message.
        if (isAdmin && !hasOwnMessage) {
            buildAdminMessageMenu(menu, menuInflater)
        }
    }

    fun getOnClubMessageMenuItemClickListener(message: ClubChatMessage,
                                              commonActions: CommonClubMessageActionsListener?,
                                              ownMessageActions: OwnClubMessageActionsListener?,
                                              otherMessageActions: OtherClubMessageActionsListener?,
                                              adminActions: ClubMessageAdminActionsListener?,
                                              moderActions: ClubMessageModerActionsListener?): PopupMenu.OnMenuItemClickListener {

        // Each listener group may be null, and then its items do nothing. The lambda returns true
        // for every id, including ids not matched here, so every click is reported as handled.
        return PopupMenu.OnMenuItemClickListener { item: MenuItem ->
            when (item.itemId) {
                R.id.action_copy_link -> {
                    commonActions?.onClubMessageCopyLinkClicked(message)
                } R.id.action_copy_text -> {
                    commonActions?.onClubMessageCopyTextClicked(message.text)
                } R.id.action_copy_profile_link -> {
                    moderActions?.onCopyProfileLinkClick(message.author.id)
                } R.id.action_reply -> {
                    commonActions?.onClubMessageReply(message)
                } R.id.action_delete -> {
                    ownMessageActions?.onClubMessageRemoveClick(message.id)
                } R.id.action_report -> {
                    // The report callback receives null as its second argument.
                    otherMessageActions?.onReportToMessageClick(message, null)
                } R.id.action_remove_user -> {
                    adminActions?.onRemoveAuthorFromClubClick(message)
                } R.id.action_violate -> {
                    moderActions?.onViolateMessageClick(message)
                } R.id.action_unsure -> {
                    moderActions?.onUnsureMessageClick(message.id)
                } R.id.action_delete_n_ban -> {
                    moderActions?.onDeleteMessageAndBanClick(message.id, message.author.id)
                } R.id.action_mark_ok -> {
                    moderActions?.onMarkMessageAsOkClick(message)
                }
            }
            true
        }
    }

    private fun buildCommonMenu(menu: Menu, inflater: MenuInflater, message: ClubChatMessage) {
        val hasOwnMessage = message.author.id == ownProfile.id

        inflater.inflate(R.menu.menu_club_message_common, menu)
        // Reporting is hidden for users with the content-violation moderator role, for own
        // messages and in private clubs. ownProfile.roles must be non-null here or the double-bang
        // throws.
        if (ownProfile.roles!!.contains(UserRole.MODER_VIOLATE_CONTENT) || hasOwnMessage || isClubPrivate) {
            menu.findItem(R.id.action_report).isVisible = false
            menu.findItem(R.id.action_reported).isVisible = false
        } else {
            menu.findItem(R.id.action_report).isVisible = true
            val complaint = message.complaint
            // An existing complaint turns the report item into an unreport action and shows the
            // reported marker.
            if (complaint != null && complaint.isSet) {
                menu.findItem(R.id.action_report).setTitle(R.string.menu_topic_comment_unreport)
                menu.findItem(R.id.action_reported).isVisible = true
            } else {
                menu.findItem(R.id.action_report).setTitle(R.string.menu_topic_comment_report)
                menu.findItem(R.id.action_reported).isVisible = false
            }
        }
    }

    private fun buildOwnMessageMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_club_message_own, menu)
    }

    private fun buildAdminMessageMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_club_message_admin, menu)
    }

    private fun buildModerMenu(menu: Menu, inflater: MenuInflater, message: ClubChatMessage) {
        val hasOwnMessage = message.author.id == ownProfile.id

        inflater.inflate(R.menu.menu_comment_moder, menu)
        val moderation = message.moderation
        // With a pending reaction, the count item shows the complaint count through a plural
        // string; for example, complaintCount 3 selects the form for 3 and fills in 3. Mark-ok
        // also requires the OK-content role.
        if (moderation != null && moderation.needReaction) {
            menu.findItem(R.id.action_report_count).isVisible = true
            menu.findItem(R.id.action_report_count).setTitle(
                    context.resources.getQuantityString(
                            R.plurals.menu_topic_comment_report_count,
                            moderation.complaintCount,
                            moderation.complaintCount
                    )
            )

            menu.findItem(R.id.action_mark_ok).isVisible = ownProfile.roles!!.contains(UserRole.MODER_OK_CONTENT)
        } else {
            // Without a pending reaction, the same item shows the last reaction text and is hidden
            // when that text is null.
            menu.findItem(R.id.action_report_count).isVisible = moderation?.lastReactionText != null
            menu.findItem(R.id.action_report_count).setTitle(moderation?.lastReactionText)

            menu.findItem(R.id.action_mark_ok).isVisible = false
        }

        // Violate and unsure share one rule: the message has no moderation or is not yet reacted
        // to, it is not the viewer's own, and the viewer holds the content-violation role.
        val canViolateMessage = (message.moderation == null || !message.moderation!!.isReacted)
                    && !hasOwnMessage && ownProfile.roles!!.contains(UserRole.MODER_VIOLATE_CONTENT)
        menu.findItem(R.id.action_violate).isVisible = canViolateMessage
        menu.findItem(R.id.action_unsure).isVisible = canViolateMessage

        menu.findItem(R.id.action_delete_n_ban).isVisible = !hasOwnMessage && ownProfile.roles!!.contains(UserRole.MODER_BAN)
    }
}
