/*
 * Defines the contract between the topic screen and its presenter. The view shows a topic with a
 * paged comment list, a header, participants and mentions. The presenter takes list, scroll,
 * compose, moderation, boost and reaction events. Many calls come in pairs: a view dialog method
 * holds ids or options that match a presenter method of the same shape, and the result comes back
 * through a view toast or an on... callback. The presenter also extends the feed, comment and fave
 * listeners, so widgets can report to it without adapters.
 */
package com.brirelor.wakiex.presentation.mvp.contract.topic

import com.brirelor.wakiex.presentation.moderation.DeleteAndBanOption
import com.brirelor.wakiex.presentation.ui.dialog.DialogOption
import com.brirelor.wakiex.domain.model.topic.RocketBackground
import com.brirelor.wakiex.domain.model.EntityList
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.faves.FaveSuggestedEvent
import com.brirelor.wakiex.domain.model.moderation.ModerationReason
import com.brirelor.wakiex.domain.model.topic.MessageQuote
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.topic.TopicComment
import com.brirelor.wakiex.domain.model.topic.TopicCommentRestriction
import com.brirelor.wakiex.domain.model.topic.TopicParticipant
import com.brirelor.wakiex.domain.model.users.BanPeriod
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.model.Talk
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListPresenter
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListView
import com.brirelor.wakiex.presentation.ui.widget.comment.listeners.CommentActionsListener
import com.brirelor.wakiex.presentation.ui.widget.faves.SuggestedFaveView
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.FeedOthersTopicActionsListener
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.FeedOwnTopicActionsListener
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.FeedTopicActionsListener
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.FeedTopicModerActionsListener
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.SimpleTopicActionsListener
import com.brirelor.wakiex.domain.model.mark.LikeReaction
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.google.gson.Gson
import com.google.gson.JsonObject

object TopicContract {

    interface ITopicView: IEntityListView<TopicComment> {

        /**
         * State is the only argument type of changeState. A Kotlin when used as a value over State
         * must cover all four constants, so adding a constant means updating each such when.
         */
        enum class State {
            OWN_SEARCHING,
            OWN_NORMAL,
            OTHER_VOICE,
            OTHER_TEXT
        }

        /**
         * Gives the view the topic and profile along with the rockets and topic-boost switches, so
         * the list is set up with those options already known.
         */
        fun initList(topic: Topic, profile: Profile, isRocketsEnabled: Boolean, isTopicBoostAllowed: Boolean)

        fun showLimitDialog(comment: TopicComment, isEveryoneCanReply: Boolean)

        fun changeState(state: State)

        fun openClubScreen(club: ClubItem)

        fun openSplashScreen()

        /**
         * Reports whether older comments remain. addedItemsCount and totalAddedItemsCount are
         * passed separately, so the view gets both counts without tracking them itself.
         */
        fun setHasPrev(hasPrev: Boolean, addedItemsCount: Int, totalAddedItemsCount: Int)

        fun setLoadingPrev(isLoading: Boolean)

        fun onSubscribedToTopic()

        fun onUnsubscribedFromTopic()

        fun onTopicRemoved()

        fun onNewCommentsInserted()

        /**
         * [Topic] has been changed
         */
        fun onTopicChanged()

        fun changeParticipants(participants: EntityList<TopicParticipant>)

        fun openUserProfile(user: User)

        fun onTopicLinkCopied()

        fun onUserLinkCopied()

        fun showViolateTopicDialog(topicId: String, reasons: List<ModerationReason>)

        fun onTopicReported()

        fun showCommentRestrictionsDialog(topic: Topic)

        fun showCommentRestrictionsChangedToast()

        fun updateBottomActionsView(topic: Topic)

        fun onTopicLoadInProgress()

        fun onTopicLoadError(error: String?)

        fun changeEmptyViewVisibility(isVisible: Boolean)

        fun showDeleteOwnTopicDialog(deletingTopicReason: String)

        /**
         * Hands a saved draft back to the view, matching the presenter's saveDraftComment. Both
         * use CharSequence, so styled text can pass through without first becoming a String.
         */
        fun setDraftComment(draftComment: CharSequence)

        /**
         * The quote is nullable, so the same call can set a reply or leave none. onCloseReplyClick
         * is the matching presenter input.
         */
        fun setReply(messageQuote: MessageQuote?)

        fun showVoiceTopicSettingsDialog()

        fun onSearchingFinished()

        fun onSearchingFailed()

        fun onSuccessUnsure()

        /**
         * Takes two comment positions for the up and down moderation arrows. These pair with
         * onPrevNeedModReactionClick and onNextNeedModReactionClick. blinkComment and
         * smoothScrollToItem also take a position.
         */
        fun updateModArrows(commentUpPosition: Int, commentDownPosition: Int)
        fun blinkComment(commentPosition: Int)
        fun hasNewComments()
        fun onCommentReported()
        fun showDeleteOwnCommentDialog(deletingReason: String)
        /**
         * Ban dialogs carry reason and user id.
         */
        fun showDeleteCommentAndBanDialog(deletingReason: String, userId: String)
        fun showDeleteTopicAndBanDialog(deletingReason: String, userId: String)
        fun showReportTopicDialog(topicId: String)
        fun showUnbanDialog(userId: String)
        fun showViolateCommentDialog(commentId: String, reasons: List<ModerationReason>)
        fun showReportCommentDialog(comment: TopicComment)
        fun showPromoteTopicDialog(topic: Topic)
        fun showScreenBlockerLoader(visible: Boolean)
        fun smoothScrollToItem(position: Int)
        fun smoothScrollToBottom()
        fun showSuggestedFaveView(event: FaveSuggestedEvent)
        fun showAddedToFavesToast(isError: Boolean)
        fun checkMicPermissions()
        fun openDialer(talk: Talk)
        fun openParticipantsScreen(topicId: String)
        fun openLikersScreen(topicId: String)
        fun finish()
        fun thankModer(isOldContent: Boolean)
        /**
         * Takes the same list-closed flag the view exposes as isListClosed, so the presenter can
         * read that property and pass it back here.
         */
        fun itemInserted(position: Int, isListClosed: Boolean)
        val isListClosed: Boolean
        fun updateLast()
        fun close()
        fun showHeader(topic: Topic, profile: Profile?)
        fun showOrHideReportedTopic(isReported: Boolean)
        fun onUserChanged(user: User)
        fun showUserMentions(searchString: String, mentions: List<User>)
        fun setRocketBackgroundList(rocketBackgroundList: List<RocketBackground>)
        /**
         * Nullable, unlike setRocketBackgroundList, so the promo can be requested without a
         * background list.
         */
        fun showRocketBackgroundPromo(rocketBackgroundList: List<RocketBackground>?)
        fun goToWriteComment()
        fun likeReactionLoadError()
        fun likeReactionsLoaded(likeReactions: List<LikeReaction>, hasMore: Boolean)
        fun onAuthorMuted(author: User)
        fun onAuthorMutedAndTopicReported(author: User)
        fun onTopicReportedAndAuthorMuted(author: User)
        fun openCarousel(source: String, sourceId: String?, user: User?)
        /**
         * recipientId is an Int, while other user ids in this contract are Strings.
         * rocketBackground and promoData may be null.
         */
        fun openIgniteRocketPopup(topic: Topic, rocketBackground: RocketBackground?, promoData: String?, recipientId: Int)
        fun openMyCardScreen()
        fun openPublishCardScreen(topic: Topic)
        fun openTopicEditScreen(topic: Topic)
        fun openUrl(url: String)
        fun scrollToBottomIfPossible()
        fun setCoreMentions(users: List<User>)
        fun setFoundMentions(users: List<User>, searchString: String)
        fun setPrimaryContextualMentions(users: List<User>)
        fun setSecondaryContextualMentions(users: List<User>)
        /**
         * Takes the same arguments as the presenter's clarificationEntered except the typed
         * clarification, so the dialog can hand them back unchanged.
         */
        fun showClarifyDialog(contentId: String, moderationContentType: ModerationContentType, moderationReason: ModerationReason, isOldContent: Boolean)
        /**
         * Receives the DialogOption passed to deleteCommentAndBanOptionSelected. The presenter's
         * deleteCommentAndBanUser then takes the bare DeleteAndBanOption, so the value is
         * unwrapped between the two steps.
         */
        fun showDeleteCommentAndBanConfirmationDialog(commentId: String, userId: String, option: DialogOption<DeleteAndBanOption>)
        fun showDeleteCommentDialog(commentId: String)
        /**
         * Same two-step shape as the comment flow above, keyed by topic id and user id and ending
         * in deleteTopicAndBanUser.
         */
        fun showDeleteTopicAndBanConfirmationDialog(topicId: String, userId: String, option: DialogOption<DeleteAndBanOption>)
        fun showFirstPromoteTopicDialog(topic: Topic)
        fun showMentionRemovedToast()
        fun showMuteAuthorDialog(topic: Topic)
        fun showOrHideBoostingHint(show: Boolean)
        fun showOrHideUserBoostingHint(show: Boolean)
        fun showRemoveUserFromClubDialog(clubId: String, user: User)
        fun showStopPromotingTopicDialog(topicId: String)
        fun showTalkRequestPopup(isHtmlPopup: Boolean, author: User, topicId: String)
        fun showTalkRequestSentToast()
        fun showTopicEditNotAllowedDialog()
        fun showTopicVoiceModeChangedToast(isAllowed: Boolean)
        /**
         * Takes a raw JsonObject and the Gson instance to read it with, so the view itself turns
         * the JSON into a mention user.
         */
        fun updateMentionUser(jsonObject: JsonObject, gson: Gson)
    }

    /**
     * Extends the list presenter and seven listener interfaces. Where two of them declare the same
     * member signature, one override here serves both.
     */
    interface ITopicPresenter: IEntityListPresenter<TopicComment, ITopicView>
            , CommentActionsListener
            , SuggestedFaveView.SuggestedFaveActionsListener
            , FeedOthersTopicActionsListener
            , FeedOwnTopicActionsListener
            , FeedTopicActionsListener
            , FeedTopicModerActionsListener
            , SimpleTopicActionsListener {

        // Pairs with the view's showCommentRestrictionsDialog and
        // showCommentRestrictionsChangedToast.
        fun changeTopicCommentRestriction(commentRestriction: TopicCommentRestriction)

        fun retryLoadTopic()

        fun participantsClicked()

        fun openClubClicked()

        fun startTalk()

        // Requests earlier comments. The view's setLoadingPrev and setHasPrev are the counterparts
        // for its progress and outcome.
        fun loadPrev()

        fun sendComment(text: CharSequence)

        fun saveDraftComment(text: CharSequence)

        fun onCloseReplyClick()

        fun onPrevNeedModReactionClick()

        fun onNextNeedModReactionClick()

        fun deleteTopic(reason: String)

        fun deleteCommentTopic(reason: String)

        // Takes the same TopicComment that showLimitDialog gives the view.
        fun limitTopicComment(comment: TopicComment)

        fun deleteCommentAndBanUser(commentId: String, userId: String, deleteAndBanOption: DeleteAndBanOption)

        fun deleteCommentAndBanOptionSelected(commentId: String, userId: String, option: DialogOption<DeleteAndBanOption>)

        fun deleteTopicAndBanUser(topicId: String, userId: String, deleteAndBanOption: DeleteAndBanOption)

        fun deleteTopicAndBanOptionSelected(topicId: String, userId: String, option: DialogOption<DeleteAndBanOption>)

        fun reportTopic(topic: Topic)

        // reportTopicAndMuteAuthor and muteAuthorAndReportTopic name the same two actions in
        // opposite order. They line up with the view's onTopicReportedAndAuthorMuted and
        // onAuthorMutedAndTopicReported.
        fun reportTopicAndMuteAuthor(topic: Topic)

        fun muteAuthor(topic: Topic)

        fun muteAuthorAndReportTopic(topic: Topic)

        // Takes the topic id that showStopPromotingTopicDialog gives the view.
        fun stopPromotingTopic(topicId: String)

        fun violateComment(comment: TopicComment, reason: ModerationReason)

        fun reportCommentTopic(topicComment: TopicComment)

        fun promoteTopic(topic: Topic)

        // Two ranges are reported here and below: one for all comments in range, one for fully
        // visible comments only. Each is a from and to position pair.
        fun onCommentsRangeChanged(fromPosition: Int, toPosition: Int)

        fun onFullyVisibleCommentsRangeChanged(fromPosition: Int, toPosition: Int)

        fun onDownArrowClick()

        // Takes the raw Int scroll state, so RecyclerView scroll-state constants are passed
        // through as plain numbers.
        fun onScrollStateChanged(recyclerViewScrollState: Int)

        // Takes a single reason chosen from the list that showViolateTopicDialog gives the view.
        fun violateTopic(topic: Topic, reason: ModerationReason)

        fun goneToBackground()

        fun onCurrentQuoteClick()

        fun onResume()

        fun onPause()

        fun clarificationEntered(contentId: String, moderationContentType: ModerationContentType, moderationReason: ModerationReason, clarification: String, isOldContent: Boolean)

        // Takes the same club id and user that showRemoveUserFromClubDialog gives the view.
        fun removeUserFromClub(clubId: String, user: User)

        fun onRemoveAuthorFromClubClick(topic: Topic)

        // The search string may be null here, while the view's showUserMentions and
        // setFoundMentions take a non-null one.
        fun onMentionSearchStringChanged(searchString: String?)

        fun boostHintCloseClicked()

        fun onChangeBoostingTopicClick()

        fun onBoostTopicClick()

        fun onCarouselClick()

        fun cardSetUpAndBoosted()

        // reaction is nullable. Results go back through likeReactionsLoaded, which carries a
        // hasMore flag, or through likeReactionLoadError.
        fun loadLikeReactions(commentId: String, reactionType: ReactionType, reaction: LikeReaction?)

        // The name is spelled likeReacitonClicked, and implementers and callers must use that
        // exact spelling.
        fun likeReacitonClicked(likeReaction: LikeReaction)

        fun rocketIgnitionComplete(showInviteFriends: Boolean)

        fun boostClicked()

        fun talkRequestsClick()
    }
}
