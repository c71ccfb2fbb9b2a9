/*
 * Callbacks for a topic card in the feed. They cover author and club taps, reactions, comments,
 * rockets, context-menu actions, subscriptions, poll votes, and closing promo or boosting hints.
 */
package com.brirelor.wakiex.presentation.ui.widget.feed.listeners

import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.topic.RocketBackground
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.User

interface FeedTopicActionsListener {

    /**
     * Has the same signature as FeedGiftActionsListener.onUserClick, so a class implementing both
     * writes only one override.
     */
    fun onUserClick(user: User)
    /**
     * The ReactionType is nullable, so a handler must accept a call that carries no reaction type.
     */
    fun onNewTopicReaction(topic: Topic, reactionType: ReactionType?)
    fun onCommentClick(topic: Topic)
    fun onRocketClick(topic: Topic)
    /**
     * This and several other menu callbacks pass only the topic id string, not the Topic object.
     */
    fun onContextMenuOpened(topicId: String)
    fun onCopyTopicTextClick(topicId: String)
    fun onCopyTopicLinkClick(topicId: String)
    fun onRemoveMentionClick(topic: Topic)
    fun onNominateFeaturingTopicClick(topic: Topic)
    fun onStopFeaturingTopicClick(topicId: String)
    fun onClubClick(club: ClubItem)
    fun onSubscribeToTopicClick(topicId: String)
    fun onUnsubscribeFromTopicClick(topicId: String)
    fun onAutoTopicGuidelinesClick(topicId: String)
    /**
     * The option is a plain Int, and this contract does not check it against the poll's options.
     */
    fun onPollOptionClick(topic: Topic, option: Int)
    fun onRocketPromoHintPreviewClick(topic: Topic, background: RocketBackground, position: Int)
    fun onRocketPromoHintCloseClick(topic: Topic)
    fun onUserBoostingHintCloseClick(topic: Topic)
}
