package com.brirelor.wakiex.presentation.mvp.presenter.topic

import android.content.ClipData
import android.content.ClipboardManager
import android.util.Base64
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.domain.interactor.attachment.VotePollUseCase
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase
import com.brirelor.wakiex.domain.interactor.comments.LimitTopicCommentUseCase
import com.brirelor.wakiex.domain.interactor.comments.UnlimitTopicCommentUseCase
import com.brirelor.wakiex.domain.interactor.moderation.ModerationReactUseCase
import com.brirelor.wakiex.domain.interactor.topic.SubscribeToTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.UnsubscribeFromTopicUseCase
import com.brirelor.wakiex.domain.interactor.users.RemoveUserMentionUseCase
import com.brirelor.wakiex.domain.model.attachment.Poll
import com.brirelor.wakiex.domain.model.datetime.WDateTime
import com.brirelor.wakiex.domain.model.faves.FaveSuggestedEvent
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.moderation.ModerationAction
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.moderation.ModerationReason
import com.brirelor.wakiex.domain.model.topic.MessageQuote
import com.brirelor.wakiex.domain.model.topic.RocketBackground
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.topic.TopicComment
import com.brirelor.wakiex.domain.model.topic.TopicCommentRestriction
import com.brirelor.wakiex.domain.model.users.BanPeriod
import com.brirelor.wakiex.domain.model.users.MentionContentType
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.BrirelorDeepLinks
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.moderation.DeleteAndBanOption
import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicContract.ITopicPresenter
import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicContract.ITopicView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.ui.dialog.DialogOption

class TopicPresenter(
    private val subscribeToTopicUseCase: SubscribeToTopicUseCase,
    private val unsubscribeFromTopicUseCase: UnsubscribeFromTopicUseCase,
    private val limitTopicCommentUseCase: LimitTopicCommentUseCase,
    private val unlimitTopicCommentUseCase: UnlimitTopicCommentUseCase,
    private val moderationReactUseCase: ModerationReactUseCase,
    private val votePollUseCase: VotePollUseCase,
    private val removeClubMemberUseCase: RemoveClubMemberUseCase,
    private val removeUserMentionUseCase: RemoveUserMentionUseCase,
    private val clipboardManager: ClipboardManager,
    private val topicId: String,
) : MvpPresenter<ITopicView>(), ITopicPresenter {

    private var topic: Topic? = null
    private var shouldShowRocketBackgroundPromo: Boolean = false

    private val topicComments: MutableList<TopicComment> = mutableListOf()
    private var currentMessageQuote: MessageQuote? = null

    private lateinit var profile: Profile

    override fun deleteCommentAndBanOptionSelected(commentId: String, userId: String, option: DialogOption<DeleteAndBanOption>){
        view?.showDeleteCommentAndBanConfirmationDialog(commentId, userId, option)
    }

    override fun deleteCommentAndBanUser(commentId: String, userId: String, deleteAndBanOption: DeleteAndBanOption){
        // The comment is always deleted as a moderator first. Only the three ban options also ban
        // the author, and only DELETE_ALL_AND_BAN_4EVER asks for the user's comments to be
        // cleaned.
        deleteCommentTopicAsModer(commentId)

        when(deleteAndBanOption){
            DeleteAndBanOption.DELETE_AND_BAN_1D -> banUser(userId = userId, period = BanPeriod.DAY, cleanComments = false)
            DeleteAndBanOption.DELETE_AND_BAN_4EVER -> banUser(userId = userId, period = BanPeriod.FOREVER, cleanComments = false)
            DeleteAndBanOption.DELETE_ALL_AND_BAN_4EVER -> banUser(userId = userId, period = BanPeriod.FOREVER, cleanComments = true)
            else -> {} // do nothing
        }
    }

    override fun violateComment(comment: TopicComment, reason: ModerationReason) {
        // Reasons that need clarification go through a dialog instead. The report is sent later by
        // clarificationEntered, with the entered text.
        if (reason.isNeedClarify) {
            view?.showClarifyDialog(comment.id, ModerationContentType.COMMENT, reason, comment.isOld)
        } else {
            moderationReactUseCase.init(ModerationContentType.COMMENT, comment.id, ModerationAction.VIOLATE, reason.key, null)
            moderationReactUseCase.executeBy({
                view?.thankModer(comment.isOld)
            }, { })
        }
    }

    override fun changeTopicCommentRestriction(allowComment: TopicCommentRestriction) {
        // The topic must already be set, or this throws.
        updateTopic(topic!!, allowComment, null, null)
    }

    override fun clarificationEntered(
        contentId: String,
        moderationContentType: ModerationContentType,
        moderationReason: ModerationReason,
        clarification: String,
        isOldContent: Boolean
    ) {
        moderationReactUseCase.init(moderationContentType, contentId, ModerationAction.VIOLATE, moderationReason.key, clarification)
        moderationReactUseCase.executeBy({
            view?.thankModer(isOldContent)
        }, { })
    }

    override fun limitTopicComment(comment: TopicComment) {
        // This acts as a toggle: a comment already hidden by the owner gets unlimited, otherwise
        // it gets limited. It requires both topicId and author to be non-null.
        if (comment.complaint?.isHiddenByOwner == true) {
            unlimitTopicCommentUseCase.init(comment.topicId!!, comment.author!!.id)
            unlimitTopicCommentUseCase.executeBy({ }, { })
        } else {
            limitTopicCommentUseCase.init(comment.topicId!!, comment.author!!.id)
            limitTopicCommentUseCase.executeBy({ }, { })
        }
    }

    override fun removeUserFromClub(clubId: String, user: User) {
        removeClubMemberUseCase.init(clubId, user.id, false)
        removeClubMemberUseCase.executeBy({ }, { })
    }

    override fun participantsClicked() {
        view?.openParticipantsScreen(topicId)
    }

    override fun goneToBackground() {
        topic?.let {
            // Going to the background turns off giver calls for the loaded topic. If no topic is
            // loaded, nothing happens.
            it.userTopic?.isGiverCallAllowed = false
            view?.onTopicChanged()
            CrashlyticsUtils.log("Topic comments: goneToBackground onTopicChanged()")
        }
    }

    override fun onRetryFailedCommentClick(comment: TopicComment) {
        var commentIndex = topicComments.indexOf(comment)

        // If the comment is no longer in the list, nothing happens, so no view notification can
        // use a stale index.
        if (commentIndex < 0){
            return
        }

        // The comment is marked as sending and re-stamped with the current time before it is
        // moved, so the refreshed row shows the retry state.
        comment.isSending = true
        comment.created = WDateTime.now()

        // A retried comment is moved to the end of the list so it shows as the newest. The view
        // gets itemMoved first, and then itemChanged at the new index, so that both notifications
        // match the list's actual state.
        if (commentIndex != topicComments.size - 1) {
            topicComments.removeAt(commentIndex)
            topicComments.add(comment)
            val newIndex = topicComments.size - 1
            view?.itemMoved(commentIndex, newIndex)
            CrashlyticsUtils.log("Topic comments: onRetryFailedClubMessageClick itemMoved($commentIndex, $newIndex)")
            commentIndex = newIndex
        }

        view?.itemChanged(commentIndex)
        CrashlyticsUtils.log("Topic comments: onRetryFailedClubMessageClick itemChanged($commentIndex)")

        sendComment(comment)
    }

    override fun onDeleteFailedCommentClick(comment: TopicComment) {
        val commentIndex = topicComments.indexOf(comment)

        if (commentIndex < 0){
            return
        }

        // The list is changed before the view is told. Removing the last comment may switch the
        // screen to its empty state.
        topicComments.removeAt(commentIndex)
        view?.itemRemoved(commentIndex)
        CrashlyticsUtils.log("Topic comments: onDeleteFailedClubMessageClick itemRemoved($commentIndex)")
        handleEmptyState()
    }

    override fun onNewTopicReaction(topic: Topic, reactionType: ReactionType?) {
        // The reaction is sent for this presenter's topicId. A null reaction type removes the
        // reaction.
        if (reactionType != null) likeTopic(topicId, reactionType) else unlikeTopic(topicId)
    }

    override fun onCommentClick(topic: Topic) {
        // Writing is offered only when userTopic exists and reports canComment as true.
        val allowComment = topic.userTopic?.canComment == true
        if (allowComment) {
            view?.goToWriteComment()
        }
    }

    override fun onUserClick(event: FaveSuggestedEvent) {
        view?.openUserProfile(event)
    }

    override fun onUserClick(user: User) {
        // A boosted user other than the current profile opens the carousel. Everyone else,
        // including yourself, opens the plain profile. The profile must be initialised before the
        // first click.
        if (user.isBoosted && user.id != profile.id) {
            view?.openCarousel("user", user.id, user)
        } else {
            view?.openUserProfile(user, profile)
        }
    }

    override fun onCloseReplyClick() {
        topicCommentQuoteChanged(null)
    }

    override fun onCurrentQuoteClick() {
        // This only works while a reply quote is set. A null quote throws here.
        onOnCommentQuoteClick(currentMessageQuote!!, null)
    }

    private fun topicCommentQuoteChanged(quote: MessageQuote?) {
        currentMessageQuote = quote
        view?.setReply(currentMessageQuote)
    }

    override fun onCopyCommentTextClicked(commentText: String) {
        val clipData = ClipData.newPlainText("text", commentText)
        clipboardManager.setPrimaryClip(clipData)
    }

    override fun onCopyCommentLinkClicked(commentId: String) {
        val clipData = ClipData.newPlainText(
            "text",
            BrirelorDeepLinks.buildTopicCommentShareLink(topicId, commentId)
        )
        clipboardManager.setPrimaryClip(clipData)
        view?.onTopicLinkCopied()
    }

    override fun onNewCommentReaction(topicComment: TopicComment, reactionType: ReactionType?) {
        if (reactionType == null) {
            unlikeComment(topicComment.id)
        } else {
            likeComment(topicComment.id, reactionType)
        }
    }

    override fun onSubscribeToTopicClick(topicId: String) {
        subscribeToTopicUseCase.init(topicId)
        subscribeToTopicUseCase.executeBy({
            view?.onSubscribedToTopic()
        }, { })
    }

    override fun onUnsubscribeFromTopicClick(topicId: String) {
        unsubscribeFromTopicUseCase.init(topicId)
        unsubscribeFromTopicUseCase.executeBy({
            view?.onUnsubscribedFromTopic()
        }, { })
    }

    override fun onPollOptionClick(topic: Topic, optionIndex: Int) {
        // The poll is assumed to be the topic's first attachment.
        votePollUseCase.init((topic.attachments!![0].content as Poll).id, optionIndex)
        votePollUseCase.executeBy({
            view?.onTopicChanged()
        }, { })
    }

    override fun onRocketClick(topic: Topic) {
        // A plain rocket click opens the popup with no background, no promo data and recipient 0.
        // Compare the promo preview path, which fills these in.
        view?.openIgniteRocketPopup(topic, null, null, 0)
    }

    override fun onRocketPromoHintCloseClick(topic: Topic) {
        // Clearing the flag and re-running the check is what lets the hint be hidden.
        shouldShowRocketBackgroundPromo = false
        showRocketBackgroundPromoIfNeeded()
    }

    override fun onRocketPromoHintPreviewClick(
        topic: Topic,
        rocketBackground: RocketBackground,
        recipientId: Int
    ) {
        // The promo payload is JSON, Base64-encoded with the DEFAULT flag, which wraps lines and
        // ends the output with a newline. It is then turned back into a String and handed to the
        // rocket popup.
        val data = """{"promo_channel": "client", "promo_scenario": "topic_view"}"""
            .toByteArray()
            .let { Base64.encode(it, Base64.DEFAULT) }
            .let(::String)

        view?.openIgniteRocketPopup(topic, rocketBackground, data, recipientId)
    }

    override fun onRemoveMentionClick(topic: Topic) {
        removeUserMentionUseCase.init(topic.id, MentionContentType.TOPIC)
        removeUserMentionUseCase.executeBy({
            view?.showMentionRemovedToast()
        }, { })
    }

    override fun onRemoveMentionClick(topicComment: TopicComment) {
        removeUserMentionUseCase.init(topicComment.id, MentionContentType.TOPIC_COMMENT)
        removeUserMentionUseCase.executeBy({
            view?.showMentionRemovedToast()
        }, { })
    }

    override fun onCopyTopicTextClick(topicTitle: String) {
        val clipData = ClipData.newPlainText("text", topicTitle)
        clipboardManager.setPrimaryClip(clipData)
    }
}
