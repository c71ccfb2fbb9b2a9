/*
 * Builds the popup menu for one topic comment and maps clicks on it to action listeners. Several
 * menu resources are inflated into the same Menu, and item visibility and titles are then set from
 * the viewer's roles, whether the viewer wrote the comment or the topic, the comment's complaint
 * and moderation state, and the club's privacy. buildMenu picks one of two paths: private clubs
 * get the club common set, while other topics get the common and moderation sets in an order
 * chosen by moderation state. Both paths can then add the own, topic-owner and club-admin sets.
 * Because every builder inflates into the same Menu, findItem calls also see items that earlier
 * inflations added.
 */
package com.brirelor.wakiex.presentation.helper

import android.content.Context
import android.view.Menu
import android.view.MenuInflater
import androidx.appcompat.widget.PopupMenu
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.topic.TopicComment
import com.brirelor.wakiex.domain.model.users.UserRole
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.expandTemplateWithFormattedName
import com.brirelor.wakiex.presentation.ui.widget.comment.listeners.ClubTopicCommentActionsListener
import com.brirelor.wakiex.presentation.ui.widget.comment.listeners.CommentModerActionsListener
import com.brirelor.wakiex.presentation.ui.widget.comment.listeners.CommonCommentActionsListener
import com.brirelor.wakiex.presentation.ui.widget.comment.listeners.OthersCommentActionsListener
import com.brirelor.wakiex.presentation.ui.widget.comment.listeners.OwnCommentActionsListener
import com.brirelor.wakiex.presentation.ui.widget.comment.listeners.TopicOwnerCommentActionsListener
import com.brirelor.wakiex.presentation.ui.widget.mention.LinkTextFormatter

/**
 * Holds the viewer's profile, whether the viewer wrote the topic, and the club (null for topics
 * outside a club). Every menu built by one instance shares these values.
 */
class TopicCommentMenuHelper(
        private val context: Context,
        private val ownProfile: Profile,
        private val isTopicAuthor: Boolean,
        private val club: ClubItem?
) {

    fun buildMenu(menu: Menu, menuInflater: MenuInflater, topicComment: TopicComment, isClubAdmin: Boolean) {
        // The local copy means the null check and the isPrivate read use the same value.
        val club = this.club
        // A null club or a non-private club takes the public path. Only a non-null club with
        // isPrivate true takes the club path.
        if (club == null || !club.isPrivate) {
            buildPublicTopicCommentMenu(menu, menuInflater, topicComment, isClubAdmin)
        } else {
            buildPrivateClubCommentMenu(menu, menuInflater, topicComment, isClubAdmin)
        }
    }

    private fun buildPrivateClubCommentMenu(menu: Menu, inflater: MenuInflater, comment: TopicComment, isClubAdmin: Boolean) {
        // author!! throws if the comment has no author. Ownership is a plain id comparison with
        // the viewer's profile.
        val isOwn = comment.author!!.id == ownProfile.id

        buildClubCommonMenu(menu, inflater)
        if (isOwn) buildOwnCommentMenu(menu, inflater)
        // An own comment gets only the own set. For someone else's comment, the topic-owner and
        // club-admin sets are added independently, so both can appear.
        if (!isOwn && isTopicAuthor) buildTopicOwnerMenu(menu, inflater, comment)
        if (!isOwn && isClubAdmin) buildClubAdminMenu(menu, inflater)
    }

    private fun buildPublicTopicCommentMenu(menu: Menu, inflater: MenuInflater, comment: TopicComment, isClubAdmin: Boolean) {
        val isOwn = comment.author!!.id == ownProfile.id
        val moderation = comment.moderation

        // Comments with moderation state show the moderation items first
        if (moderation == null || !(moderation.needReaction || moderation.isReacted || moderation.lastReactionText != null)) {
            // With no moderation signal, the common items come first and moderation items are
            // added only for others' comments. The else branch adds moderation items even for own
            // comments. For example, needReaction false, isReacted false and a non-null
            // lastReactionText still goes to the else branch.
            buildCommonMenu(menu, inflater, comment)
            if (!isOwn) buildModerMenu(menu, inflater, comment)
        } else {
            buildModerMenu(menu, inflater, comment)
            buildCommonMenu(menu, inflater, comment)
        }

        if (isOwn) buildOwnCommentMenu(menu, inflater)
        if (!isOwn && isTopicAuthor) buildTopicOwnerMenu(menu, inflater, comment)
        if (!isOwn && isClubAdmin) buildClubAdminMenu(menu, inflater)
    }

    private fun buildCommonMenu(menu: Menu, inflater: MenuInflater, comment: TopicComment) {
        val isOwn = comment.author!!.id == ownProfile.id

        inflater.inflate(R.menu.menu_comment_common, menu)

        // roles!! throws if the profile has no roles. Viewers with the violate role, and authors
        // of the comment, never see the report items.
        if (ownProfile.roles!!.contains(UserRole.MODER_VIOLATE_CONTENT) || isOwn) {
            menu.findItem(R.id.action_report).isVisible = false
            menu.findItem(R.id.action_reported).isVisible = false
        } else {
            menu.findItem(R.id.action_report).isVisible = true

            val complaint = comment.complaint
            // A complaint that is already set turns the same report item into an unreport action
            // and shows the reported marker.
            if (complaint != null && complaint.isSet) {
                menu.findItem(R.id.action_report).setTitle(R.string.menu_topic_comment_unreport)
                menu.findItem(R.id.action_reported).isVisible = true
            } else {
                menu.findItem(R.id.action_report).setTitle(R.string.menu_topic_comment_report)
                menu.findItem(R.id.action_reported).isVisible = false
            }
        }

        menu.findItem(R.id.action_copy_profile_link).isVisible = !isOwn && ownProfile.roles!!.contains(UserRole.MODER_COPY_PROFILE)
        menu.findItem(R.id.action_copy_comment_link).isVisible = comment.isValid()
        // The check is a substring match of the viewer's id in the raw text. A null text gives
        // null, and null == true is false, so the item is hidden.
        menu.findItem(R.id.action_remove_mention).isVisible = comment.isValid() && comment.text?.contains(ownProfile.id) == true
    }

    private fun buildClubCommonMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_comment_club_common, menu)
    }

    private fun buildModerMenu(menu: Menu, inflater: MenuInflater, comment: TopicComment) {
        val isOwn = comment.author!!.id == ownProfile.id

        inflater.inflate(R.menu.menu_comment_moder, menu)

        // When a reaction is needed, complaintCount serves as both the plural quantity and the
        // format argument. For example, 3 selects the plural form and fills in 3.
        if (comment.moderation != null && comment.moderation!!.needReaction) {
            menu.findItem(R.id.action_report_count).isVisible = true
            menu.findItem(R.id.action_report_count).title = context.resources.getQuantityString(R.plurals.menu_topic_comment_report_count, comment.moderation!!.complaintCount, comment.moderation!!.complaintCount)
            menu.findItem(R.id.action_mark_ok).isVisible = ownProfile.roles!!.contains(UserRole.MODER_OK_CONTENT)
        } else {
            // Otherwise the same item shows the last reaction text as its title and is hidden when
            // there is none.
            menu.findItem(R.id.action_report_count).isVisible = comment.moderation?.lastReactionText != null
            menu.findItem(R.id.action_report_count).title = comment.moderation?.lastReactionText
            menu.findItem(R.id.action_mark_ok).isVisible = false
        }

        // Violate and unsure need an unreacted (or absent) moderation state, a comment by someone
        // else, and the violate role. Delete-and-ban ignores moderation state and needs only the
        // ban role.
        val enabled = (comment.moderation == null || !comment.moderation!!.isReacted) && !isOwn && ownProfile.roles!!.contains(UserRole.MODER_VIOLATE_CONTENT)
        menu.findItem(R.id.action_violate).isVisible = enabled
        menu.findItem(R.id.action_unsure).isVisible = enabled
        menu.findItem(R.id.action_delete_n_ban).isVisible = !isOwn && ownProfile.roles!!.contains(UserRole.MODER_BAN)
    }

    private fun buildOwnCommentMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_comment_own, menu)
    }

    private fun buildClubAdminMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_comment_club_admin, menu)
    }

    private fun buildTopicOwnerMenu(menu: Menu, inflater: MenuInflater, comment: TopicComment) {
        inflater.inflate(R.menu.menu_comment_topic_owner, menu)

        // If the topic owner has already hidden the comment, the item offers unlimit with the
        // author's formatted name; otherwise it offers limit-and-kick.
        val text = if (comment.complaint != null && comment.complaint!!.isHiddenByOwner)
            comment.author!!.expandTemplateWithFormattedName(context, R.string.menu_topic_comment_unlimit)
        else
            context.getString(R.string.menu_topic_comment_limit_n_kick)
        menu.findItem(R.id.action_limit).title = text

        // The title is set first, but the item is visible only for topics without a club. It is
        // therefore always hidden on the private-club path and for public club topics.
        val canLimit = club == null
        menu.findItem(R.id.action_limit).isVisible = canLimit
    }

    fun getOnTopicCommentMenuItemClickListener(
            topicComment: TopicComment,
            listenerCommon: CommonCommentActionsListener?,
            listenerTopicOwner: TopicOwnerCommentActionsListener?,
            listenerOthers: OthersCommentActionsListener?,
            listenerOwn: OwnCommentActionsListener?,
            listenerModer: CommentModerActionsListener?,
            listenerClub: ClubTopicCommentActionsListener?
    ): PopupMenu.OnMenuItemClickListener {
        // Each branch does nothing when its listener is null. The lambda returns true for every
        // id, including ids with no branch, such as the reported marker.
        return PopupMenu.OnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_reply -> listenerCommon?.onCommentReply(topicComment)
                R.id.action_copy_text -> if (listenerCommon != null) {
                    // Link markup is decoded before copying, so the listener receives a plain
                    // string. text!! throws if the comment text is null.
                    val text = LinkTextFormatter.decodeLinks(topicComment.text!!)
                    listenerCommon.onCopyCommentTextClicked(text.toString())
                }
                R.id.action_copy_profile_link -> listenerModer?.onCopyProfileLinkClick(topicComment.author!!.id)
                R.id.action_copy_comment_link -> listenerCommon?.onCopyCommentLinkClicked(topicComment.id)
                R.id.action_remove_mention -> listenerCommon?.onRemoveMentionClick(topicComment)

                // The same branch handles both the report and unreport titles and passes null as
                // the second argument.
                R.id.action_report -> listenerOthers?.onReportToCommentClick(topicComment, null)

                R.id.action_limit -> listenerTopicOwner?.onLimitClick(topicComment)

                R.id.action_mark_ok -> listenerModer?.onMarkCommentAsOkClick(topicComment)
                R.id.action_violate -> listenerModer?.onViolateCommentClick(topicComment)
                R.id.action_unsure -> listenerModer?.onUnsureCommentClick(topicComment.id)
                // The handler receives both the comment id and the author id; author!! throws if
                // the author is missing.
                R.id.action_delete_n_ban -> listenerModer?.onDeleteCommentAndBanClick(topicComment.id, topicComment.author!!.id)

                R.id.action_remove_user -> listenerClub?.onRemoveAuthorFromClubClick(topicComment)

                R.id.action_delete -> listenerOwn?.onRemoveCommentClick(topicComment.id)
            }
            true
        }
    }

}
