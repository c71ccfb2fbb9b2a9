package com.brirelor.wakiex.presentation.mvp.presenter.topic

import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.domain.interactor.comments.ComplaintToTopicCommentUseCase
import com.brirelor.wakiex.domain.interactor.comments.RemoveTopicCommentAsModerUseCase
import com.brirelor.wakiex.domain.interactor.comments.RemoveTopicCommentUseCase
import com.brirelor.wakiex.domain.interactor.comments.UncomplaintFromTopicCommentUseCase
import com.brirelor.wakiex.domain.interactor.featuring.StopFeaturingContentUseCase
import com.brirelor.wakiex.domain.interactor.feed.ComplaintToTopicAndMuteUserUseCase
import com.brirelor.wakiex.domain.interactor.feed.MuteUserUseCase
import com.brirelor.wakiex.domain.interactor.moderation.ModerationReactUseCase
import com.brirelor.wakiex.domain.interactor.topic.ComplaintToTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.RemoveTopicAsModerUseCase
import com.brirelor.wakiex.domain.interactor.topic.RemoveTopicUseCase
import com.brirelor.wakiex.domain.interactor.users.BanUserUseCase
import com.brirelor.wakiex.domain.model.FeaturingContentType
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.moderation.ModerationAction
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.moderation.ModerationReason
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.topic.TopicComment
import com.brirelor.wakiex.domain.model.users.BanPeriod
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.moderation.DeleteAndBanOption
import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicContract
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.ui.dialog.DialogOption

class TopicPresenter(
    private val removeTopicUseCase: RemoveTopicUseCase,
    private val removeTopicAsModerUseCase: RemoveTopicAsModerUseCase,
    private val complaintToTopicUseCase: ComplaintToTopicUseCase,
    private val banUserUseCase: BanUserUseCase,
    private val removeTopicCommentUseCase: RemoveTopicCommentUseCase,
    private val removeTopicCommentAsModerUseCase: RemoveTopicCommentAsModerUseCase,
    private val complaintToTopicCommentUseCase: ComplaintToTopicCommentUseCase,
    private val uncomplaintFromTopicCommentUseCase: UncomplaintFromTopicCommentUseCase,
    private val moderationReactUseCase: ModerationReactUseCase,
    private val stopFeaturingContentUseCase: StopFeaturingContentUseCase,
    private val muteUserUseCase: MuteUserUseCase,
    private val complaintToTopicAndMuteUserUseCase: ComplaintToTopicAndMuteUserUseCase,
    private val topicId: String
) : MvpPresenter<TopicContract.ITopicView>(), TopicContract.ITopicPresenter {

    private var topic: Topic? = null

    private val topicComments = mutableListOf<TopicComment>()

    private lateinit var profile: Profile
    private lateinit var paidFeatures: PaidFeatures
    private lateinit var takeoffStatus: TakeoffStatus

    /**
     * prevCount is the number of older comments not yet loaded; moreCount is the number of newer
     * ones.
     */
    private var prevCount = 0
    private var moreCount = 0

    private var updatingBlockerVisible = false
    /**
     * Fresh comments are included in the mention suggestions even before they are shown.
     */
    private val freshTopicComments = mutableListOf<TopicComment>()

    override fun loadPrev() {
        // The spinner is shown before the request starts.
        view?.setLoadingPrev(true)
        CrashlyticsUtils.log("Topic comments: loadPrev itemChanged(true)")
        loadPrevComments()
    }

    private fun showFreshComments() {
        if (freshTopicComments.isNotEmpty()) {
            val size = topicComments.size
            // The old rows are removed and reported to the view before the new rows are inserted,
            // so the view never sees old and new items at once.
            topicComments.clear()
            view?.itemRangeRemoved(0, size)
            CrashlyticsUtils.log("Topic comments: showFreshComments itemRangeRemoved(0, $size)")

            topicComments.addAll(freshTopicComments)
            // Comments older than the loaded block are counted from the topic total: with 50
            // comments and 20 fresh ones, prevCount becomes 30. Requires topic to be set.
            prevCount = topic!!.commentCount - freshTopicComments.size
            // Fresh comments are the newest ones, so nothing remains below them.
            moreCount = 0

            view?.itemRangeInserted(0, topicComments.size, moreCount > 0)
            CrashlyticsUtils.log("Topic comments: showFreshComments itemRangeInserted(0, ${topicComments.size}, ${moreCount > 0})")
            calculateNextLimit(false)
            changePrevButtonVisibility()

            view?.smoothScrollToBottom()

        } else {
            // With nothing fresh to show, the screen is blocked while comments reload.
            changeBlockerLoaderVisibility(true)
            updateComments(null, true)
        }
    }

    private fun changeBlockerLoaderVisibility(visible: Boolean) {
        // The flag holds the value last passed to the view.
        updatingBlockerVisible = visible
        view?.showScreenBlockerLoader(visible)
    }

    override fun reportTopic(topic: Topic) {
        complaintToTopicUseCase.init(topic.id, null)
        complaintToTopicUseCase.executeBy({
            view?.onTopicReported()
            view?.finish()
        }, {
            it.printStackTrace()
        })
    }

    override fun reportTopicAndMuteAuthor(topic: Topic) {
        // The topic must have an author. The screen closes only after the request succeeds.
        complaintToTopicAndMuteUserUseCase.init(topic.author!!.id, topic.id, null)
        complaintToTopicAndMuteUserUseCase.executeBy({
            view?.onTopicReportedAndAuthorMuted(topic.author!!)
            view?.finish()
        }, {
            it.printStackTrace()
        })
    }

    override fun muteAuthor(topic: Topic) {
        muteUserUseCase.init(topic.author!!.id)
        muteUserUseCase.executeBy({
            view?.onAuthorMuted(topic.author!!)
            view?.finish()
        }, {
            it.printStackTrace()
        })
    }

    override fun muteAuthorAndReportTopic(topic: Topic) {
        // This uses the same request as reportTopicAndMuteAuthor and differs only in which view
        // callback runs.
        complaintToTopicAndMuteUserUseCase.init(topic.author!!.id, topic.id, null)
        complaintToTopicAndMuteUserUseCase.executeBy({
            view?.onAuthorMutedAndTopicReported(topic.author!!)
            view?.finish()
        }, {
            it.printStackTrace()
        })
    }

    private fun updateSecondaryContextualMentions() {
        // Reversing first means distinctBy keeps each author's latest comment, so recent
        // participants come first. The current user is excluded. Every comment must have an
        // author, or this throws.
        view?.setSecondaryContextualMentions( topicComments.plus(freshTopicComments).reversed()
            .map { it.author!! }
            .distinctBy { it.id }
            .filter { it.id != profile.id }
        )
    }

    override fun deleteTopic(topicId: String) {
        removeTopicUseCase.init(topicId)
        // The request has no success callback, so the view is not changed here.
        removeTopicUseCase.executeBy({ }, {
            it.printStackTrace()
        })
    }

    private fun deleteTopicAsModer(topicId: String) {
        removeTopicAsModerUseCase.init(topicId)
        removeTopicAsModerUseCase.executeBy({ }, {
            it.printStackTrace()
        })
    }

    override fun promoteTopic(topic: Topic) {
        nominateTopic(topicId)
    }

    override fun stopPromotingTopic(topicId: String) {
        stopFeaturingContentUseCase.init(FeaturingContentType.TOPIC, topicId)
        stopFeaturingContentUseCase.executeBy({ }, {
            it.printStackTrace()
        })
    }

    override fun deleteTopicAndBanUser(topicId: String, userId: String, deleteAndBanOption: DeleteAndBanOption) {
        // Deletion is always requested. Any ban runs as a separate, unordered request, and any
        // option not listed deletes without a ban.
        deleteTopicAsModer(topicId)
        when (deleteAndBanOption) {
            DeleteAndBanOption.DELETE_AND_BAN_1D -> banUser(userId, BanPeriod.DAY, false)
            DeleteAndBanOption.DELETE_AND_BAN_4EVER -> banUser(userId, BanPeriod.FOREVER, false)
            // Only this option asks the ban to remove all of the user's content as well.
            DeleteAndBanOption.DELETE_ALL_AND_BAN_4EVER -> banUser(userId, BanPeriod.FOREVER, true)
            else -> { }
        }
    }

    override fun deleteTopicAndBanOptionSelected(topicId: String, userId: String, option: DialogOption<DeleteAndBanOption>) {
        view?.showDeleteTopicAndBanConfirmationDialog(topicId, userId, option)
    }

    override fun violateTopic(topic: Topic, reason: ModerationReason) {
        // Reasons that need clarification open a dialog instead of sending the reaction.
        if (reason.isNeedClarify) {
            view?.showClarifyDialog(topicId, ModerationContentType.TOPIC, reason, topic.isOld)
            return
        }

        moderationReactUseCase.init(ModerationContentType.TOPIC, topicId, ModerationAction.VIOLATE, reason.key, null)
        moderationReactUseCase.executeBy({ view?.thankModer(topic.isOld) }, {
            it.printStackTrace()
        })
    }

    override fun startTalk() {
        // paidFeatures, takeoffStatus and topic with its author must be set before this is called.
        when (paidFeatures.talkRequest.status) {
            PaidFeatureStatus.PAYMENT_REQUIRED -> {
                view?.showTalkRequestPopup(
                    paidFeatures.isHtmlPopup &&
                            !takeoffStatus.isUserIsInGroup(AbTestGroup.HTML_POS_ONBOARDING_ONLY),
                    topic!!.author!!,
                    topicId
                )
            }
            else -> requestTopicCall()
        }
    }

    private fun banUser(userId: String, period: BanPeriod, removeAllContent: Boolean) {
        banUserUseCase.init(userId, period, removeAllContent)
        banUserUseCase.executeBy({ }, {
            it.printStackTrace()
        })
    }

    override fun reportCommentTopic(comment: TopicComment) {

        // The complaint is applied locally before the request, so the view updates at once. The
        // complaint must be non-null.
        comment.complaint!!.isSet = true
        comment.complaint!!.count = comment.complaint!!.count + 1

        // indexOf relies on equality, so a comment not in the shown list changes no row.
        val position = topicComments.indexOf(comment)
        if (position >= 0) {
            view?.itemChanged(position)
            CrashlyticsUtils.log("Topic comments: reportCommentTopic itemChanged($position)")
        }

        complaintToTopicCommentUseCase.init(comment.id, null)
        complaintToTopicCommentUseCase.executeBy({ view?.onCommentReported() }, {
            it.printStackTrace()
        })
    }

    private fun uncomplaintCommentTopic(comment: TopicComment) {

        // This mirrors reportCommentTopic: the flag is cleared and the count drops by one before
        // the request.
        comment.complaint!!.isSet = false
        comment.complaint!!.count = comment.complaint!!.count - 1

        val position = topicComments.indexOf(comment)
        if (position >= 0) {
            view?.itemChanged(position)
            CrashlyticsUtils.log("Topic comments: uncomplaintCommentTopic itemChanged($position)")
        }

        uncomplaintFromTopicCommentUseCase.init(comment.id)
        uncomplaintFromTopicCommentUseCase.executeBy({ }, {
            it.printStackTrace()
        })
    }

    override fun deleteCommentTopic(commentId: String) {
        removeTopicCommentUseCase.init(commentId)
        removeTopicCommentUseCase.executeBy({ }, {
            it.printStackTrace()
        })
    }

    private fun deleteCommentTopicAsModer(commentId: String) {
        removeTopicCommentAsModerUseCase.init(commentId)
        removeTopicCommentAsModerUseCase.executeBy({ }, {
            it.printStackTrace()
        })
    }

}
