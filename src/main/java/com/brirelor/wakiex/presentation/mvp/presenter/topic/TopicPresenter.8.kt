package com.brirelor.wakiex.presentation.mvp.presenter.topic

import android.content.ClipData
import android.content.ClipboardManager
import com.brirelor.wakiex.domain.interactor.fav.AddFavUseCase
import com.brirelor.wakiex.domain.interactor.moderation.GetModerationReasonsUseCase
import com.brirelor.wakiex.domain.interactor.moderation.ModerationReactUseCase
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.faves.FaveSuggestedEvent
import com.brirelor.wakiex.domain.model.moderation.ComplaintReason
import com.brirelor.wakiex.domain.model.moderation.ModerationAction
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.topic.TopicAllowEdit
import com.brirelor.wakiex.domain.model.topic.TopicComment
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.BrirelorDeepLinks
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicContract
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import rx.subjects.PublishSubject
import rx.subjects.Subject

class TopicPresenter(
        private val getModerationReasonsUseCase: GetModerationReasonsUseCase,
        private val moderationReactUseCase: ModerationReactUseCase,
        private val addFavUseCase: AddFavUseCase,
        private val clipboardManager: ClipboardManager,
        private val appPreferences: AppPreferences,
        private val topicId: String
) : MvpPresenter<TopicContract.ITopicView>(), TopicContract.ITopicPresenter {
    private var returnCommentId: String? = null
    private var moreCount: Int = 0
    private var shouldShowBoostHint = false
    private var topic: Topic? = null
    private val topicComments: MutableList<TopicComment> = ArrayList()
    /**
     * A PublishSubject drops search strings sent before anything subscribes.
     */
    private val mentionsSearchStringPublishSubject: Subject<String, String> = PublishSubject.create()

    override fun onCopyProfileLinkClick(userId: String) {
        val clip = ClipData.newPlainText("USER ID", BrirelorDeepLinks.buildUserShareLink(userId))
        clipboardManager.primaryClip = clip
        view?.onUserLinkCopied()
    }

    override fun onCopyTopicLinkClick(topicId: String) {
        val clip = ClipData.newPlainText("text", BrirelorDeepLinks.buildTopicShareLink(topicId))
        clipboardManager.primaryClip = clip
        view?.onTopicLinkCopied()
    }

    /**
     * A featured topic toggles back to unnominated. Otherwise the first-time dialog appears once,
     * and the stored flag routes later clicks to the regular dialog.
     */
    override fun onNominateFeaturingTopicClick(topic: Topic) {
        if (topic.featuring?.isSet == true) {
            unnominateTopic(topic.id)
        } else {
            if (appPreferences.moderPromotionDialogWasShown()) {
                view?.showPromoteTopicDialog(topic)
            } else {
                view?.showFirstPromoteTopicDialog(topic)
                // The flag is written after the dialog is shown, so it takes effect from the next
                // click.
                appPreferences.setModerPromotionDialogWasShown()
            }
        }
    }

    override fun onStopFeaturingTopicClick(topicId: String) {
        view?.showStopPromotingTopicDialog(topicId)
    }

    override fun onClubClick(club: ClubItem) {
        view?.openClubScreen(club)
    }

    override fun onAutoTopicGuidelinesClick(guidelinesUrl: String) {
        view?.openUrl(guidelinesUrl)
    }

    override fun onUserBoostingHintCloseClick(topic: Topic) {
        // This dismissal is stored globally, unlike the boost hint, which is removed per topicId.
        appPreferences.setUserBoostingHintDismissed(true)
        view?.showOrHideUserBoostingHint(false)
        view?.onTopicChanged()
    }

    override fun onReportToTopicClick(topic: Topic, reason: ComplaintReason?) {
        view?.showReportTopicDialog(topic)
    }

    override fun onMuteAuthorClick(topic: Topic) {
        view?.showMuteAuthorDialog(topic)
    }

    override fun onRemoveTopicClick(topicId: String) {
        view?.showDeleteOwnTopicDialog(topicId)
    }

    override fun onSetCommentRestrictionsClick(topic: Topic) {
        view?.showCommentRestrictionsDialog(topic)
    }

    override fun onTopicEditClick(topic: Topic) {
        // Only ALLOWED opens the editor. Every other value shows the not-allowed dialog.
        if (topic.allowEdit == TopicAllowEdit.ALLOWED) {
            view?.openTopicEditScreen(topic)
        } else {
            view?.showTopicEditNotAllowedDialog()
        }
    }

    override fun onDeleteCommentAndBanClick(commentId: String, userId: String) {
        view?.showDeleteCommentAndBanDialog(commentId, userId)
    }

    /**
     * The use case instance is shared by all comment and topic reactions, so init must run right
     * before each executeBy to set its parameters.
     */
    override fun onMarkCommentAsOkClick(comment: TopicComment) {
        moderationReactUseCase.init(ModerationContentType.COMMENT, comment.id, ModerationAction.OK,
                null, null)
        moderationReactUseCase.executeBy(
                { view?.thankModer(comment.isOld) },
                { it.printStackTrace() })
    }

    override fun onUnsureCommentClick(commentId: String) {
        moderationReactUseCase.init(ModerationContentType.COMMENT, commentId, ModerationAction.UNSURE,
                null, null)
        moderationReactUseCase.executeBy({ view?.onSuccessUnsure() }, { it.printStackTrace() })
    }

    override fun onViolateCommentClick(comment: TopicComment) {
        getModerationReasonsUseCase.init(ModerationContentType.COMMENT, ModerationAction.VIOLATE)
        // A null reasons result shows no dialog.
        getModerationReasonsUseCase.executeBy { reasons ->
            reasons?.let { view?.showViolateCommentDialog(comment, it) }
        }
    }

    override fun onDeleteTopicAndBanClicked(topicId: String, userId: String) {
        view?.showDeleteTopicAndBanDialog(topicId, userId)
    }

    /**
     * The reaction targets the presenter's topicId. The passed topic supplies only isOld.
     */
    override fun onMarkTopicAsOkClick(topic: Topic) {
        moderationReactUseCase.init(ModerationContentType.TOPIC, topicId, ModerationAction.OK,
                null, null)
        moderationReactUseCase.executeBy(
                { view?.thankModer(topic.isOld) },
                { it.printStackTrace() })
    }

    override fun onUnsureTopicClick(topicId: String) {
        moderationReactUseCase.init(ModerationContentType.TOPIC, topicId, ModerationAction.UNSURE,
                null, null)
        moderationReactUseCase.executeBy({ view?.onSuccessUnsure() }, { it.printStackTrace() })
    }

    override fun onViolateTopicClick(topic: Topic) {
        getModerationReasonsUseCase.init(ModerationContentType.TOPIC, ModerationAction.VIOLATE)
        getModerationReasonsUseCase.executeBy { reasons ->
            reasons?.let { view?.showViolateTopicDialog(topic, it) }
        }
    }

    override fun onReportToCommentClick(topicComment: TopicComment, reason: ComplaintReason?) {
        // A comment already complained about is withdrawn instead of being reported again.
        if (topicComment.complaint?.isSet == true) {
            uncomplaintCommentTopic(topicComment)
        } else {
            view?.showReportCommentDialog(topicComment)
        }
    }

    override fun onRemoveAuthorFromClubClick(topicComment: TopicComment) {
        // This requires a loaded topic that belongs to a club and a comment with an author.
        // Otherwise !! throws.
        view?.showRemoveUserFromClubDialog(topic!!.club!!.id, topicComment.author!!)
    }

    override fun onRemoveAuthorFromClubClick(topic: Topic) {
        view?.showRemoveUserFromClubDialog(topic.club!!.id, topic.author!!)
    }

    /**
     * This must be set before onCarouselClick. Otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var profile: Profile

    override fun onRemoveCommentClick(commentId: String) {
        view?.showDeleteCommentDialog(commentId)
    }

    override fun onRetryLoadCommentsClicked() {
        retryLoadClicked()
    }

    override fun onLimitClick(topicComment: TopicComment) {
        // Mute is offered unless the owner hid the comment. A null complaint counts as not hidden.
        val showMute = topicComment.complaint?.isHiddenByOwner != true
        view?.showLimitDialog(topicComment, showMute)
    }

    /**
     * The saved return comment wins, then pending fresh comments, then a plain scroll to the
     * bottom. Clearing returnCommentId makes the next click fall through to the later cases.
     */
    override fun onDownArrowClick() {
        returnCommentId?.let {
            scrollToCommentAndBlink(it, null)
            returnCommentId = null
        } ?: if (moreCount > 0) {
            showFreshComments()
        } else {
            view?.smoothScrollToBottom()
        }
    }

    override fun onCommentsRangeChanged(firstPosition: Int, lastPosition: Int) {
        firstVisiblePosition = firstPosition
        // This is clamped to the last comment index and is -1 when the list is empty.
        lastVisiblePosition = Math.min(lastPosition, topicComments.size - 1)
        changeModButtons()
    }

    private var firstVisiblePosition: Int = 0
    private var lastVisiblePosition: Int = 0

    private val commentsOnScreen = HashSet<String?>()
    private var blinkCommentId: String? = null

    /**
     * With no fully visible comment, only the first partly visible position is checked against the
     * return target.
     */
    override fun onFullyVisibleCommentsRangeChanged(firstPosition: Int, count: Int) {
        if (count == 0) {
            if (blinkCommentId == null && returnCommentId != null) {
                // A bounds check is needed because the adapter position may not be a comment
                // index.
                if (firstPosition >= 0 && firstPosition < topicComments.size) {
                    if (topicComments[firstPosition].id == returnCommentId) {
                        returnCommentId = null
                    }
                }
            }
            return
        }

        commentsOnScreen.clear()
        // The range stops at the last comment. For example, firstPosition 3, count 4 and 5
        // comments give indices 3..4.
        for (i in firstPosition..Math.min(firstPosition + count - 1, topicComments.size - 1)) {
            commentsOnScreen.add(topicComments[i].id)
        }

        // Once the return target is on screen it is dropped, but not while a blink is pending.
        if (blinkCommentId == null && returnCommentId != null) {
            if (commentsOnScreen.contains(returnCommentId)) {
                returnCommentId = null
            }
        }
    }

    override fun onScrollStateChanged(state: Int) {
        // 0 is the idle scroll state, 1 is dragging
        when (state) {
            0 -> {
                blinkCommentIfNeeded()
            }
            1 -> {
                // A user drag cancels both the pending blink and the return target.
                if (blinkCommentId != null) {
                    blinkCommentId = null
                    returnCommentId = null
                }
            }
        }
    }

    override fun onFaveClick(event: FaveSuggestedEvent) {
        addFavUseCase.init(event.user.id, event.trigger)
        addFavUseCase.executeBy(
                { userFav ->
                    view?.showAddedToFavesToast(userFav.isRequest)
                },
                { it.printStackTrace() })
    }

    override fun onMentionSearchStringChanged(searchString: String?) {
        mentionsSearchStringPublishSubject.onNext(searchString)
    }

    /**
     * Removing this topicId from preferences keeps the hint from returning for this topic.
     */
    override fun boostHintCloseClicked() {
        shouldShowBoostHint = false;
        view?.showOrHideBoostingHint(shouldShowBoostHint)
        appPreferences.removeTopicToShowBoostHint(topicId)
    }

    override fun onChangeBoostingTopicClick() {
        view?.openMyCardScreen()
    }

    override fun onBoostTopicClick() {
        view?.openPublishCardScreen(topic!!)
    }

    /**
     * The carousel opens only when this topic is the profile's last boosted topic. Any other case
     * goes to the publish flow.
     */
    override fun onCarouselClick() {
        if (profile.isBoosted && profile.lastBoostedTopicId == topicId) {
            view?.openCarousel("topic", topicId, null)
        } else {
            view?.openPublishCardScreen(topic!!)
        }
    }

    override fun cardSetUpAndBoosted() {
        view?.openCarousel("boost", null, null)
    }
}
