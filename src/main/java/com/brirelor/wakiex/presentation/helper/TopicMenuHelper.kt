/*
 * Builds a topic's popup menu by inflating several menu resources one after another into the same
 * Menu, then showing or hiding items and setting titles based on the topic's state and the
 * viewer's profile and roles. buildMenu picks a private-club or a public path, and each path calls
 * the private builders in a fixed order. Each builder calls findItem right after its own inflate,
 * so it adjusts the items it has just added. getOnTopicMenuItemClickListener does not depend on
 * the builders: it routes a clicked item id to one of five nullable listeners.
 */
package com.brirelor.wakiex.presentation.helper

import android.content.Context
import android.view.Menu
import android.view.MenuInflater

import androidx.appcompat.widget.PopupMenu

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.UserRole
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.ClubTopicActionsListener
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.FeedOwnTopicActionsListener
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.FeedTopicActionsListener
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.FeedTopicModerActionsListener
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.OthersTopicActionsListener
import com.brirelor.wakiex.presentation.ui.widget.mention.LinkTextFormatter

/**
 * ownProfile is compared with the topic author's id to decide ownership, and its roles decide
 * which moderator items appear; context is used only to read plural strings.
 */
class TopicMenuHelper(
        private val context: Context,
        private val ownProfile: Profile
) {

    /**
     * A topic goes down the private path only when its club is present and isPrivate is exactly
     * true; a missing club or a false isPrivate uses the public path.
     */
    fun buildMenu(menu: Menu, menuInflater: MenuInflater, topic: Topic) {
        if (topic.club?.isPrivate == true) {
            buildPrivateClubTopicMenu(menu, menuInflater, topic)
        } else {
            buildPublicTopicMenu(menu, menuInflater, topic)
        }
    }

    /**
     * The returned listener captures this topic, so it must be rebuilt for each topic; any
     * listener passed as null makes its items do nothing when clicked.
     */
    fun getOnTopicMenuItemClickListener(
            topic: Topic,
            othersTopicActionsListener: OthersTopicActionsListener?,
            ownTopicActionsListener: FeedOwnTopicActionsListener?,
            moderTopicActionsListener: FeedTopicModerActionsListener?,
            feedTopicActionsListener: FeedTopicActionsListener?,
            clubTopicActionsListener: ClubTopicActionsListener?
    ): PopupMenu.OnMenuItemClickListener {
        // Every branch ends with true, so the click counts as handled even when the id is
        // unmatched or the listener is null.
        return PopupMenu.OnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.action_mute ->
                    othersTopicActionsListener?.onMuteAuthorClick(topic)

                R.id.action_report ->
                    othersTopicActionsListener?.onReportToTopicClick(topic, null)

                R.id.action_comment_restrictions ->
                    ownTopicActionsListener?.onSetCommentRestrictionsClick(topic)

                R.id.action_edit ->
                    ownTopicActionsListener?.onTopicEditClick(topic)

                R.id.action_delete ->
                    ownTopicActionsListener?.onRemoveTopicClick(topic.id)

                // This item is only visible when guidelinesUrl is non-null (see
                // buildAutoTopicMenu), which the two non-null assertions depend on.
                R.id.action_guidelines ->
                    feedTopicActionsListener?.onAutoTopicGuidelinesClick(topic.autoTopic!!.guidelinesUrl!!)

                R.id.action_copy_topic_link ->
                    feedTopicActionsListener?.onCopyTopicLinkClick(topic.id)

                // The title is passed through LinkTextFormatter.decodeLinks before copying, and it
                // must be non-null here.
                R.id.action_copy_text ->
                    feedTopicActionsListener?.onCopyTopicTextClick(LinkTextFormatter.decodeLinks(topic.title!!).toString())

                // With no author this throws IllegalStateException instead of calling the
                // listener.
                R.id.action_copy_profile_link ->
                    moderTopicActionsListener?.onCopyProfileLinkClick(topic.author?.id ?: throw IllegalStateException())

                R.id.action_mark_ok ->
                    moderTopicActionsListener?.onMarkTopicAsOkClick(topic)

                R.id.action_violate ->
                    moderTopicActionsListener?.onViolateTopicClick(topic)

                R.id.action_unsure ->
                    moderTopicActionsListener?.onUnsureTopicClick(topic.id)

                R.id.action_delete_n_ban ->
                    moderTopicActionsListener?.onDeleteTopicAndBanClicked(topic.id, topic.author!!.id)

                // The same item toggles, using the same isSubscribed check as the builders. For
                // example, a subscribed topic shows the unsubscribe title, and clicking it calls
                // onUnsubscribeFromTopicClick.
                R.id.action_subscribe -> {
                    if (topic.userTopic?.isSubscribed == true) {
                        feedTopicActionsListener?.onUnsubscribeFromTopicClick(topic.id)
                    } else {
                        feedTopicActionsListener?.onSubscribeToTopicClick(topic.id)
                    }
                }

                R.id.action_remove_mention ->
                    feedTopicActionsListener?.onRemoveMentionClick(topic)

                R.id.action_stop_promoting ->
                    feedTopicActionsListener?.onStopFeaturingTopicClick(topic.id)

                R.id.action_remove_user ->
                    clubTopicActionsListener?.onRemoveAuthorFromClubClick(topic)
            }
            true
        }
    }

    /**
     * Club items are always added. After that, the author gets the own-topic items; otherwise, a
     * club admin gets the admin items. The two are never both added.
     */
    private fun buildPrivateClubTopicMenu(menu: Menu, inflater: MenuInflater, topic: Topic) {
        buildClubCommonMenu(menu, inflater, topic)

        if (topic.author?.id == ownProfile.id) {
            buildOwnTopicMenu(menu, inflater, topic)
        } else if (topic.club?.userClub?.isAdmin() == true) {
            buildClubAdminMenu(menu, inflater)
        }
    }

    /**
     * The three moderation branches have the same body: moderator items come first and are added
     * even on your own topic. Without a moderation signal, common items come first and moderator
     * items are added only for other people's topics.
     */
    private fun buildPublicTopicMenu(menu: Menu, inflater: MenuInflater, topic: Topic) {
        val isMyTopic = topic.author?.id == ownProfile.id
        when {
            // If has moderation mark...
            topic.moderation?.needReaction == true -> {
                buildModerMenu(menu, inflater, topic)
                buildStopPromotingMenu(menu, inflater, topic)
                buildCommonMenu(menu, inflater, topic)
            }

            // If already reacted...
            topic.moderation?.isReacted == true -> {
                buildModerMenu(menu, inflater, topic)
                buildStopPromotingMenu(menu, inflater, topic)
                buildCommonMenu(menu, inflater, topic)
            }

            // If has last reaction...
            topic.moderation?.lastReactionText != null -> {
                buildModerMenu(menu, inflater, topic)
                buildStopPromotingMenu(menu, inflater, topic)
                buildCommonMenu(menu, inflater, topic)
            }

            else -> {
                buildCommonMenu(menu, inflater, topic)
                if (!isMyTopic) buildModerMenu(menu, inflater, topic)
                buildStopPromotingMenu(menu, inflater, topic)
            }
        }

        if (isMyTopic) {
            buildOwnTopicMenu(menu, inflater, topic)
        }

        // The auto-topic resource is always inflated, and its guidelines item is hidden when there
        // is no URL.
        buildAutoTopicMenu(menu, inflater, topic)

        // On this path, club admin items appear only on other people's topics in a non-private
        // club where the viewer is an admin.
        if (!isMyTopic && topic.club?.userClub?.isAdmin() == true) {
            buildClubAdminMenu(menu, inflater)
        }
    }

    private fun buildCommonMenu(menu: Menu, inflater: MenuInflater, topic: Topic) {
        val isMyTopic = topic.author?.id == ownProfile.id

        inflater.inflate(R.menu.menu_topic_common, menu)

        // Own and auto topics hide report, reported and mute. If a complaint is already set,
        // "reported" replaces report.
        if (isMyTopic || topic.autoTopic != null) {
            menu.findItem(R.id.action_report).isVisible = false
            menu.findItem(R.id.action_reported).isVisible = false
            menu.findItem(R.id.action_mute).isVisible = false
        } else if (topic.complaint?.isSet == true) {
            menu.findItem(R.id.action_reported).isVisible = true
            menu.findItem(R.id.action_report).isVisible = false
            menu.findItem(R.id.action_mute).isVisible = false
        } else {
            menu.findItem(R.id.action_reported).isVisible = false
            // If roles is null, contains yields null and != true is true, so report stays visible.
            // Only holders of MODER_VIOLATE_CONTENT lose it.
            menu.findItem(R.id.action_report).isVisible = ownProfile.roles?.contains(UserRole.MODER_VIOLATE_CONTENT) != true
            // Mute is offered only for topics outside any club.
            menu.findItem(R.id.action_mute).isVisible = topic.club == null
        }

        if (topic.userTopic?.isSubscribed == true) {
            menu.findItem(R.id.action_subscribe).setTitle(R.string.menu_topic_unsubscribe)
        } else {
            menu.findItem(R.id.action_subscribe).setTitle(R.string.menu_topic_subscribe)
        }

        // This is a substring test: a title containing the viewer's id anywhere makes
        // remove-mention visible.
        menu.findItem(R.id.action_remove_mention).isVisible = topic.title?.contains(ownProfile.id) == true

        // A moderator can copy the author's profile link only on someone else's topic and only
        // with MODER_COPY_PROFILE.
        menu.findItem(R.id.action_copy_profile_link).isVisible = !isMyTopic && ownProfile.roles?.contains(UserRole.MODER_COPY_PROFILE) == true
    }

    private fun buildClubCommonMenu(menu: Menu, inflater: MenuInflater, topic: Topic) {
        inflater.inflate(R.menu.menu_topic_club_common, menu)

        if (topic.userTopic?.isSubscribed == true) {
            menu.findItem(R.id.action_subscribe).setTitle(R.string.menu_topic_unsubscribe)
        } else {
            menu.findItem(R.id.action_subscribe).setTitle(R.string.menu_topic_subscribe)
        }
    }

    private fun buildModerMenu(menu: Menu, inflater: MenuInflater, topic: Topic) {
        val isMyTopic = topic.author?.id == ownProfile.id
        val moderation = topic.moderation

        inflater.inflate(R.menu.menu_topic_moder, menu)

        // For a topic that needs a reaction, complaintCount drives both the plural form and the
        // number. For example, 3 uses the plural resource's form for 3 with 3 filled in.
        if (moderation?.needReaction == true) {
            menu.findItem(R.id.action_report_count).isVisible = true
            menu.findItem(R.id.action_report_count).title = context.resources.getQuantityString(R.plurals.menu_topic_report_count, moderation.complaintCount, moderation.complaintCount)
            menu.findItem(R.id.action_mark_ok).isVisible = ownProfile.roles?.contains(UserRole.MODER_OK_CONTENT) == true
        } else {
            // Otherwise the count row shows lastReactionText and is hidden when that text is null.
            // Mark OK is never offered here.
            menu.findItem(R.id.action_report_count).isVisible = moderation?.lastReactionText != null
            menu.findItem(R.id.action_report_count).title = moderation?.lastReactionText
            menu.findItem(R.id.action_mark_ok).isVisible = false
        }

        // This is true when moderation is null or isReacted is not true.
        val isFirstReaction = moderation?.isReacted != true
        // Violate / unsure are offered only before any moderator reaction
        val canChangeResult = isFirstReaction && !isMyTopic && ownProfile.roles?.contains(UserRole.MODER_VIOLATE_CONTENT) == true && topic.autoTopic == null

        menu.findItem(R.id.action_violate).isVisible = canChangeResult
        menu.findItem(R.id.action_unsure).isVisible = canChangeResult

        // Delete-and-ban ignores the reaction state and needs only another person's non-auto topic
        // plus MODER_BAN.
        menu.findItem(R.id.action_delete_n_ban).isVisible = !isMyTopic && ownProfile.roles?.contains(UserRole.MODER_BAN) == true && topic.autoTopic == null
    }

    private fun buildStopPromotingMenu(menu: Menu, inflater: MenuInflater, topic: Topic) {
        inflater.inflate(R.menu.menu_topic_stop_promoting, menu)
        // A null featuring counts as 0 and hides the item. For example, count 2 with canStop true,
        // no club and the FEATURING role shows it.
        menu.findItem(R.id.action_stop_promoting).isVisible = (
                topic.club == null
                && ownProfile.roles?.contains(UserRole.FEATURING) == true
                && (topic.featuring?.count ?: 0) > 0
                && topic.featuring?.canStop == true
        )
    }

    private fun buildOwnTopicMenu(menu: Menu, inflater: MenuInflater, topic: Topic) {
        inflater.inflate(R.menu.menu_topic_own, menu)
        // Auto topics and preset topics cannot be edited, but the rest of the own-topic resource
        // stays as inflated.
        menu.findItem(R.id.action_edit).isVisible = topic.autoTopic == null && topic.presetTopic == null
    }

    /**
     * This adds the admin resource with nothing changed after it; callers decide when it applies.
     */
    private fun buildClubAdminMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_topic_club_admin, menu)
    }

    private fun buildAutoTopicMenu(menu: Menu, inflater: MenuInflater, topic: Topic) {
        inflater.inflate(R.menu.menu_topic_auto, menu)
        menu.findItem(R.id.action_guidelines).isVisible = topic.autoTopic?.guidelinesUrl != null
    }
}
