package com.brirelor.wakiex.presentation.mvp.presenter.topic

import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentsUseCase
import com.brirelor.wakiex.domain.interactor.like.GetReactionsUseCase
import com.brirelor.wakiex.domain.interactor.topic.UpdateTopicUseCase
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.mark.LikeReaction
import com.brirelor.wakiex.domain.model.mark.MarkContentType
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.topic.TopicComment
import com.brirelor.wakiex.domain.model.topic.TopicCommentRestriction
import com.brirelor.wakiex.domain.model.topic.TopicVoiceMode
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicContract.ITopicPresenter
import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicContract.ITopicView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.push.NotificationHelper
import rx.Subscription

class TopicPresenter(
        private val notificationHelper: NotificationHelper,
        private val getTopicCommentsUseCase: GetTopicCommentsUseCase,
        private val updateTopicUseCase: UpdateTopicUseCase,
        private val getReactionsUseCase: GetReactionsUseCase,
        private val topicId: String
) : MvpPresenter<ITopicView>(), ITopicPresenter {

    companion object {
        private const val TOPIC_COMMENT_LIMIT = 20

        private const val PREV_COMMENT_LIMIT_1 = 50
        private const val PREV_COMMENT_LIMIT_MAX = 100
    }

    private var topic: Topic? = null
    private lateinit var profile: Profile

    private val topicComments = mutableListOf<TopicComment>()
    private val freshTopicComments = mutableListOf<TopicComment>()
    private var moreCount = 0
    private var prevCount = 0
    private var loadCommentsLimit: Int = 0
    private var loadCommentsSubscriptions = mutableListOf<Subscription>()
    private var loadMoreInProgress = false
    private var loadPrevInProgress = false
    private var updateCommentsInProgress = false
    private var updateCommentsError = false

    override fun loadLikeReactions(commentId: String, reactionType: ReactionType, reaction: LikeReaction?) {
        // Drops any earlier request so an older response can't overwrite the new list.
        getReactionsUseCase.unsubscribe()
        // Pages of 10. A full page is taken to mean more may follow.
        getReactionsUseCase.init(commentId, MarkContentType.TOPIC_COMMENT, reactionType, reaction?.id, 10)
        getReactionsUseCase.executeBy(onNext = {
            view?.likeReactionsLoaded(it.list, it.list.size == 10)
        }, onError = {
            view?.likeReactionLoadError()
        })
    }

    override fun likeReacitonClicked(likeReaction: LikeReaction) {
        view?.openUserProfile(likeReaction.user, profile)
    }

    private fun loadFreshComments() {
        getTopicCommentsUseCase.init(topicId, null, null, TOPIC_COMMENT_LIMIT, Direction.DESC)
        // Stored oldest-first, matching the main comment list.
        getTopicCommentsUseCase.executeBy(onNext = {
            (it.items as MutableList<TopicComment>).reverse()
            freshTopicComments.addAll(it.items)

            updateSecondaryContextualMentions()
        }, onError = {})
    }

    private fun updatePrimaryContextualMentions() {
        if (topic != null) {
            // The author is not suggested when the viewer wrote the topic. Needs profile to be set
            // beforehand.
            if (topic?.author?.id != profile.id) {
                view?.setPrimaryContextualMentions(listOf(topic!!.author!!))
            }
        }
    }

    private fun updateComments(middleId: String?, toBottom: Boolean = false) {
        // Cancels pending prev/more loads so their pages aren't inserted into the list being
        // replaced, and clears their flags so they can run again.
        unsubscribeFromLoadingComments()

        updateCommentsInProgress = true
        updateCommentsError = false

        getTopicCommentsUseCase.init(topicId, null, middleId, TOPIC_COMMENT_LIMIT, Direction.DESC)
        // Pages come newest-first (DESC) and are reversed so the list stays oldest-first.
        getTopicCommentsUseCase.executeBy(onNext = {
            updateCommentsInProgress = false
            changeBlockerLoaderVisibility(false)
            (it.items as MutableList<TopicComment>).reverse()

            // clear and add prev comments
            val count = topicComments.size
            topicComments.clear()
            view?.itemRangeRemoved(0, count)
            CrashlyticsUtils.log("Topic comments: updateComments itemRangeRemoved(0, $count)")

            // add prev comments
            topicComments.addAll(it.items)
            prevCount = it.next

            if (middleId == null) {
                // Without middleId the DESC page starts at the newest comment, so nothing comes
                // after it.
                moreCount = 0
            } else {
                // count the comments after the loaded page
                moreCount = Math.max(topic!!.commentCount - topicComments.size - prevCount, 0)
                CrashlyticsUtils.log("Topic comments: updateComments calculating more count: moreCount = $moreCount, topic.commentCount == ${topic!!.commentCount}, topicComments.size == ${topicComments.size}, prevCount == $prevCount")
            }

            // update items
            view?.itemRangeInserted(0, topicComments.size, moreCount > 0)
            CrashlyticsUtils.log("Topic comments: updateComments itemRangeInserted(0, ${topicComments.size}, ${moreCount > 0})")

            calculateNextLimit(false)
            changePrevButtonVisibility()

            handleEmptyState()

            if (middleId != null) {
                // When the requested comment is in the page, scroll and blink on it. The return
                // skips the scroll to bottom even if toBottom is set.
                val scrollPosition = topicComments.indexOfFirst { it.id == middleId }
                if (scrollPosition >= 0) {
                    scrollToCommentAndBlink(middleId, null)

                    updateSecondaryContextualMentions()
                    notificationHelper.removeTopicNotification(topicId)
                    notificationHelper.removeTopicLikeNotification(topicId)
                    return@executeBy
                }
            }

            if (toBottom) {
                view?.smoothScrollToBottom()
            }

            updateSecondaryContextualMentions()
            notificationHelper.removeTopicNotification(topicId)
            notificationHelper.removeTopicLikeNotification(topicId)
        }, onError = {
            updateCommentsInProgress = false
            changeBlockerLoaderVisibility(false)

            calculateNextLimit(false)
            changePrevButtonVisibility()

            handleErrorState()
        })
    }

    private fun updateTopic(topic: Topic, allowComment: TopicCommentRestriction?, voiceMode: TopicVoiceMode?, title: String?) {
        // Null arguments keep the topic's current values. A topic lacking one of them throws here.
        updateTopicUseCase.init(topic.id,
                allowComment ?: topic.allowComment!!,
                voiceMode ?: topic.voiceMode!!,
                title ?: topic.title!!
        )
        updateTopicUseCase.executeBy(onNext = {
            this.topic?.update(it)
            view?.onTopicChanged()

            if (allowComment != null) {
                // Toasts appear only for fields the caller explicitly changed.
                view?.showCommentRestrictionsChangedToast()
            }
            if (voiceMode != null) {
                view?.showTopicVoiceModeChangedToast(voiceMode == TopicVoiceMode.ALLOWED)
            }

        }, onError = {})
    }

    //region ############ Loading more/prev comments ############

    private fun unsubscribeFromLoadingComments() {
        // Cleared so finished subscriptions don't pile up across reloads.
        loadCommentsSubscriptions.forEach { it.unsubscribe() }
        loadCommentsSubscriptions.clear()
        loadMoreInProgress = false
        loadPrevInProgress = false
    }

    private fun loadPrevComments() {
        // Skipped while a full reload runs, since the reload replaces the list.
        if (updateCommentsInProgress || loadPrevInProgress) {
            return
        }
        loadPrevInProgress = true
        // Prev loads anchor on the oldest shown comment and use the growing limit. With an empty
        // list the anchor is null.
        getTopicCommentsUseCase.init(topicId, topicComments.firstOrNull()?.id, null, loadCommentsLimit, Direction.DESC)
        var subscription = getTopicCommentsUseCase.executeBy(onNext = {
            loadPrevInProgress = false
            (it.items as MutableList<TopicComment>).reverse()
            topicComments.addAll(0, it.items)
            prevCount = it.next
            view?.itemRangeInserted(0, it.items.size, moreCount > 0)
            CrashlyticsUtils.log("Topic comments: loadPrevComments itemRangeInserted(0, ${it.items.size}, ${moreCount > 0})")
            calculateNextLimit(true)
            changePrevButtonVisibility()

            updateSecondaryContextualMentions()
        }, onError = {
            loadPrevInProgress = false
            changePrevButtonVisibility()
        })
        // Kept so a later reload can cancel it.
        loadCommentsSubscriptions.add(subscription)
    }

    private fun loadMoreComments() {
        if (updateCommentsInProgress || loadMoreInProgress) {
            return
        }
        loadMoreInProgress = true
        // More loads anchor on the newest shown comment with a fixed page size. ASC pages are
        // already oldest-first, so they are not reversed.
        getTopicCommentsUseCase.init(topicId, topicComments.lastOrNull()?.id, null, TOPIC_COMMENT_LIMIT, Direction.ASC)
        val subscription = getTopicCommentsUseCase.executeBy(onNext = {
            loadMoreInProgress = false
            val count = topicComments.size
            topicComments.addAll(it.items)
            moreCount = it.next
            view?.itemRangeInserted(count, it.items.size, moreCount > 0)
            CrashlyticsUtils.log("Topic comments: loadMoreComments onNext itemRangeInserted(0, ${it.items.size}, ${moreCount > 0})")

            updateSecondaryContextualMentions()
        }, onError = {
            loadMoreInProgress = false
            view?.showItemsLoadError()
            CrashlyticsUtils.log("Topic comments: loadMoreComments onError showItemsLoadError()")
        })
        loadCommentsSubscriptions.add(subscription)
    }

    private fun calculateNextLimit(isLoadingPrev: Boolean) {
        loadCommentsLimit = if (isLoadingPrev) {
            when {
                // Prev pages grow from 20 to 50, then 50 or more to 100. A limit of 0 throws here,
                // so a non-prev call must have set it to 20 first.
                loadCommentsLimit == TOPIC_COMMENT_LIMIT -> PREV_COMMENT_LIMIT_1
                loadCommentsLimit >= PREV_COMMENT_LIMIT_1 -> PREV_COMMENT_LIMIT_MAX
                else -> throw IllegalStateException()
            }
        } else {
            TOPIC_COMMENT_LIMIT
        }
    }

    /**
     * Defaults to true, so every call here clears the prev loading indicator.
     */
    private fun changePrevButtonVisibility(forceHide: Boolean = true) {
        if (forceHide) {
            view?.setLoadingPrev(false)
            CrashlyticsUtils.log("Topic comments: changePrevButtonVisibility setLoadingPrev(false)")
        }
        val totalPrevModReactionsCount = calculatePrevModReactionCount()

        if (prevCount > 0) {
            // The prev button offers at most one page, e.g. prevCount 130 with limit 50 shows 50.
            val loadCount = Math.min(prevCount, loadCommentsLimit)
            view?.setHasPrev(true, loadCount, totalPrevModReactionsCount)
            CrashlyticsUtils.log("Topic comments: changePrevButtonVisibility setHasPrev(true, $loadCount, $totalPrevModReactionsCount)")
        } else {
            view?.setHasPrev(false, 0, totalPrevModReactionsCount)
            CrashlyticsUtils.log("Topic comments: changePrevButtonVisibility setHasPrev(false, 0, $totalPrevModReactionsCount)")
        }
    }

}
