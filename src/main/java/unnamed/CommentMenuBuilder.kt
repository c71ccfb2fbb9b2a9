/*
 * Builds the context menu for one topic comment by inflating several menu resources into one Menu,
 * then showing, hiding and retitling their items from the viewer's roles and the comment's author,
 * moderation and complaint state, and from the club. inflateMenu is the entry point: a private
 * club gets only club, own, topic-owner and club-admin groups, while other comments get common and
 * moderator groups, in an order set by pending moderation, before the same trailing groups. Each
 * add method calls findItem right after its own inflate, so every item it touches must already be
 * in the menu.
 */
package unnamed

import android.content.Context
import android.view.Menu
import android.view.MenuInflater
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.topic.TopicComment
import com.brirelor.wakiex.domain.model.users.UserRole
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.expandTemplateWithFormattedName
import kotlin.text.contains

/**
 * canModerate is read as club ownership when deciding topic-owner items; a non-null club both
 * selects the private path when isPrivate is true and hides the limit action.
 */
class CommentMenuBuilder(
        val context: Context,
        val profile: Profile,
        val canModerate: Boolean,
        val club: ClubItem?
) {

    /**
     * Report and Unreport share one item, titled by complaint.isSet, with the reported marker
     * shown alongside only when a complaint is set; profile.roles!! throws if the profile has no
     * role list.
     */
    fun addCommonItems(menu: Menu, inflater: MenuInflater, comment: TopicComment) {
        // author must be non-null here; a comment without an author throws before anything
        // is inflated.
        val isCommentOwner = comment.author!!.id == profile.id

        inflater.inflate(R.menu.menu_comment_common, menu)

        // hide "Report" if user has moderation permissions or it is their own comment
        if (profile.roles!!.contains(UserRole.MODER_VIOLATE_CONTENT) || isCommentOwner) {
            setVisibleItems(menu, R.id.action_report, false, R.id.action_reported, false)
        } else {
            menu.findItem(R.id.action_report).isVisible = true

            // set correct complained state
            if (comment.complaint?.isSet == true) {
                menu.findItem(R.id.action_report).setTitle(R.string.menu_topic_comment_unreport)
                menu.findItem(R.id.action_reported).isVisible = true
            } else {
                menu.findItem(R.id.action_report).setTitle(R.string.menu_topic_comment_report)
                menu.findItem(R.id.action_reported).isVisible = false
            }
        }

        // "Copy profile link" only for moderators allowed to copy profiles, not on own comments
        menu.findItem(R.id.action_copy_profile_link).isVisible =
                !isCommentOwner && profile.roles!!.contains(UserRole.MODER_COPY_PROFILE)

        // Both link items need comment.isValid(); remove-mention also needs the viewer's id as a
        // substring of the text, so id "12" also matches text containing "123", and null text
        // hides it.
        menu.findItem(R.id.action_copy_comment_link).isVisible = comment.isValid()
        menu.findItem(R.id.action_remove_mention).isVisible =
                comment.isValid() && comment.text?.contains(profile.id) == true
    }

    fun inflateMenu(menu: Menu, inflater: MenuInflater, comment: TopicComment, isClubAdmin: Boolean) {
        val clubOwner = canModerate
        val isCommentOwner = comment.author!!.id == profile.id

        // A null club, or an isPrivate that is null or false, falls through to the general path;
        // the private path never adds common or moderator items.
        if (club?.isPrivate == true) {
            inflater.inflate(R.menu.menu_comment_club_common, menu)

            if (isCommentOwner) {
                inflater.inflate(R.menu.menu_comment_own, menu)
            }
            if (!isCommentOwner && clubOwner && comment.author?.isBot != true) {
                addTopicOwnerItems(menu, inflater, comment)
            }
            if (!isCommentOwner && isClubAdmin) {
                inflater.inflate(R.menu.menu_comment_club_admin, menu)
            }
            return
        }

        val isBot = comment.author?.isBot == true

        val moderation = comment.moderation
        // Any one signal is enough, e.g. isNeedReaction and isReacted both false but a
        // lastReactionText of "ok" still gives true.
        val needProcessing = moderation != null &&
                (moderation.isNeedReaction || moderation.isReacted || moderation.lastReactionText != null)

        // With pending moderation the moderator group comes before the common one and is added
        // even on the viewer's own comment, where violate and ban end up hidden; otherwise it
        // comes after and only for others' comments. Bot comments never get it.
        if (needProcessing) {
            if (!isBot) {
                addModeratorItems(menu, inflater, comment)
            }
            addCommonItems(menu, inflater, comment)
        } else {
            addCommonItems(menu, inflater, comment)
            if (!isCommentOwner && !isBot) {
                addModeratorItems(menu, inflater, comment)
            }
        }

        if (isCommentOwner) {
            inflater.inflate(R.menu.menu_comment_own, menu)
        }
        if (!isCommentOwner && clubOwner && comment.author?.isBot != true) {
            addTopicOwnerItems(menu, inflater, comment)
        }
        if (!isCommentOwner && isClubAdmin) {
            inflater.inflate(R.menu.menu_comment_club_admin, menu)
        }
    }

    fun addModeratorItems(menu: Menu, inflater: MenuInflater, comment: TopicComment) {
        val isCommentOwner = comment.author!!.id == profile.id

        inflater.inflate(R.menu.menu_comment_moder, menu)

        // "Report count/category" actions
        if (comment.moderation?.isNeedReaction == true) {
            menu.findItem(R.id.action_report_count).isVisible = true
            // complaintCount is passed twice, once to pick the plural form and once as the format
            // argument, so a count of 3 yields the plural text filled with 3.
            menu.findItem(R.id.action_report_count).title = context.resources.getQuantityString(
                    R.plurals.menu_topic_comment_report_count,
                    comment.moderation!!.complaintCount,
                    comment.moderation!!.complaintCount
            )
            menu.findItem(R.id.action_mark_ok).isVisible = profile.roles!!.contains(UserRole.MODER_OK_CONTENT)

        } else {
            // Without a pending reaction, the count item shows lastReactionText instead and is hidden
            // when that is null.
            menu.findItem(R.id.action_report_count).isVisible = comment.moderation?.lastReactionText != null
            menu.findItem(R.id.action_report_count).title = comment.moderation?.lastReactionText
            menu.findItem(R.id.action_mark_ok).isVisible = false
        }

        // Violate/unsure actions
        val isViolateVisible = comment.moderation?.isReacted != true && !isCommentOwner && profile.roles!!.contains(UserRole.MODER_VIOLATE_CONTENT)
        setVisibleItems(menu,
                R.id.action_violate, isViolateVisible,
                R.id.action_unsure, isViolateVisible)

        // Delete/Block action
        menu.findItem(R.id.action_delete_n_ban).isVisible = !isCommentOwner && profile.roles!!.contains(UserRole.MODER_BAN)
    }

    fun addTopicOwnerItems(menu: Menu, inflater: MenuInflater, comment: TopicComment) {
        inflater.inflate(R.menu.menu_comment_topic_owner, menu)

        // set correct hidden state
        menu.findItem(R.id.action_limit).title = if (comment.complaint?.isHiddenByOwner == true) {
            // author!! throws here when a hidden-by-owner comment has no author.
            comment.author!!.expandTemplateWithFormattedName(context, R.string.menu_topic_comment_unlimit)
        } else {
            context.getString(R.string.menu_topic_comment_limit_n_kick)
        }

        // On the private-club path club is non-null, so the limit action is hidden there.
        menu.findItem(R.id.action_limit).isVisible = (club == null)
    }

    private fun setVisibleItems(menu: Menu, firstId: Int, firstVisible: Boolean, secondId: Int, secondVisible: Boolean) {
        menu.findItem(firstId).isVisible = firstVisible
        menu.findItem(secondId).isVisible = secondVisible
    }

}
