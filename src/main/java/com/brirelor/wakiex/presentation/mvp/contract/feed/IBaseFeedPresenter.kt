/*
 * Defines the presenter surface shared by feed screens. It is generic over a view extending
 * IBaseFeedView, lists Card<*> entities through IEntityListPresenter, and also handles card
 * actions as a FeedCardActionsListener. Moderation, topic management, lifecycle, scroll window,
 * rocket and gift-wish callbacks are declared here, so each feed presenter, such as
 * IMainFeedPresenter, inherits them.
 */
package com.brirelor.wakiex.presentation.mvp.contract.feed

import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.feed.GiftGot
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.moderation.ModerationReason
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.topic.TopicCommentRestriction
import com.brirelor.wakiex.presentation.moderation.DeleteAndBanOption
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListPresenter
import com.brirelor.wakiex.presentation.ui.dialog.DialogOption
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.FeedCardActionsListener
import kotlin.ranges.IntRange

/**
 * The VIEW bound lets a subinterface narrow the view type, as IMainFeedPresenter does with
 * IMainFeedView. The Card<*> star projection lets cards of any payload type share one list.
 */
interface IBaseFeedPresenter<VIEW : IBaseFeedView> : IEntityListPresenter<Card<*>, VIEW>,
    FeedCardActionsListener {

    fun goneToBackground(isGoing: Boolean)

    // Content reporting and moderation
    fun muteAuthor(topic: Topic)
    fun muteAuthorAndReportTopic(topic: Topic)
    fun reportTopic(topic: Topic)
    fun reportTopicAndMuteAuthor(topic: Topic)
    fun clarificationEntered(text: String, contentType: ModerationContentType, reason: ModerationReason, senderId: String, mute: Boolean)
    fun deleteAndBanUser(senderId: String, senderName: String, blockOption: DeleteAndBanOption)
    fun deleteAndBanOptionSelected(senderId: String, senderName: String, blockOption: DialogOption<DeleteAndBanOption>)
    fun violateTopic(topic: Topic, reason: ModerationReason)
    fun removeUserFromClub(topic: Topic)

    // Topic management
    fun deleteTopic(topicId: String)
    fun promoteTopic(topic: Topic)
    fun stopPromotingTopic(topicId: String)
    fun changeTopicCommentRestriction(topic: Topic, commentsType: TopicCommentRestriction)

    // Topic events
    fun viewOnScreen(onScreen: Boolean)
    fun onResume()
    fun onPause()

    /**
     * The window is described by a resume position and a count of records to load as separate
     * ints, plus a flag that forces the resume.
     */
    fun topicsWindowChanged(resumePosition: Int, recordNumToLoad: Int, forceResume: Boolean)
    /**
     * Kotlin's IntRange includes both ends, so a single visible card at position 4 arrives as 4..4
     * rather than 4..5.
     */
    fun cardsVisibleRangeChanged(range: IntRange)

    // For rocket ignition popup
    fun rocketIgnitionComplete(isBackInFocus: Boolean)

    // Gift wishing
    fun giftWishDialogResult(gift: GiftGot, confirmed: Boolean)
    fun giftUnwishDialogResult(gift: GiftGot, confirmed: Boolean)
}
