package com.brirelor.wakiex.presentation.mvp.presenter.topic

import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.domain.interactor.attachment.GetPollUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentCreatedEventUseCase
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentLimitedEventsUseCase
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentNeedModReactionCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentNeedModReactionRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentNeedModReactionsUseCase
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentUnlimitedEventsUseCase
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.like.GetLikeUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTopicTalkRequestCounterUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetRocketBackgroundListUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetTopicRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetTopicUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetUserTopicUpdatedEventsUseCase
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.event.ClubItemUpdatedEvent
import com.brirelor.wakiex.domain.model.event.LikeUpdatedEvent
import com.brirelor.wakiex.domain.model.event.TopicUpdatedEvent
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.topic.RocketBackground
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.topic.TopicComment
import com.brirelor.wakiex.domain.model.topic.TopicCommentNeedModReaction
import com.brirelor.wakiex.domain.model.users.UserRole
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.model.theme
import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicContract
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.push.NotificationHelper
import com.brirelor.wakiex.presentation.ui.widget.feed.TopicTheme
import com.brirelor.wakiex.presentation.ui.widget.mention.LinkTextFormatter

class TopicPresenter(
        private val topicId: String,
        private val targetCommentId: String?,
        private val justCreated: Boolean,

        private val notificationHelper: NotificationHelper,
        private val getTopicCommentNeedModReactionsUseCase: GetTopicCommentNeedModReactionsUseCase,
        private val getRocketBackgroundListUseCase: GetRocketBackgroundListUseCase,

        private val getConnectionResetEventsUseCase: GetConnectionResetEventsUseCase,
        private val getAuthorUpdatedEventsUseCase: GetAuthorUpdatedEventsUseCase,
        private val getTopicUpdatedEventsUseCase: GetTopicUpdatedEventsUseCase,
        private val getUserTopicUpdatedEventsUseCase: GetUserTopicUpdatedEventsUseCase,
        private val getTopicRemovedEventsUseCase: GetTopicRemovedEventsUseCase,
        private val getTopicCommentCreatedEventUseCase: GetTopicCommentCreatedEventUseCase,
        private val getTopicCommentRemovedEventsUseCase: GetTopicCommentRemovedEventsUseCase,
        private val getTopicCommentUpdatedEventsUseCase: GetTopicCommentUpdatedEventsUseCase,
        private val getTopicCommentLimitedEventsUseCase: GetTopicCommentLimitedEventsUseCase,
        private val getTopicCommentUnlimitedEventsUseCase: GetTopicCommentUnlimitedEventsUseCase,
        private val getTopicCommentNeedModReactionCreatedEventsUseCase: GetTopicCommentNeedModReactionCreatedEventsUseCase,
        private val getTopicCommentNeedModReactionRemovedEventsUseCase: GetTopicCommentNeedModReactionRemovedEventsUseCase,
        private val getClubItemUpdatedEventsUseCase: GetClubItemUpdatedEventsUseCase,
        private val getUserClubCreatedEventsUseCase: GetUserClubCreatedEventsUseCase,
        private val getUserClubUpdatedEventsUseCase: GetUserClubUpdatedEventsUseCase,
        private val getUserClubRemovedEventsUseCase: GetUserClubRemovedEventsUseCase,
        private val getTopicTalkRequestCounterUpdatedEventsUseCase: GetTopicTalkRequestCounterUpdatedEventsUseCase,
        private val getPollUpdatedEventsUseCase: GetPollUpdatedEventsUseCase,
        private val getLikeUpdatedEventsUseCase: GetLikeUpdatedEventsUseCase,
        private val appPreferences: AppPreferences

)
    : MvpPresenter<TopicContract.ITopicView>(), TopicContract.ITopicPresenter {

    // These must be assigned before setTopic runs. Reading one earlier throws
    // UninitializedPropertyAccessException.
    private lateinit var takeoffStatus: TakeoffStatus
    private lateinit var profile: Profile
    private lateinit var paidFeatures: PaidFeatures

    private var topic: Topic? = null
    private val topicComments = mutableListOf<TopicComment>()

    private val waitingModReactions: MutableList<TopicCommentNeedModReaction> = mutableListOf()

    private var rocketBackgroundList: List<RocketBackground>? = null
    private var initialized: Boolean = false
    private var isResumed: Boolean = false

    // This is never negative, because the unlimited handler clamps it at zero.
    private var moreCount: Int = 0
    private var ownTopic: Boolean = false
    private var shouldShowBoostHint: Boolean = false
    private var shouldShowRocketBackgroundPromo: Boolean = false

    private fun setTopic(topic: Topic) {
        this.topic = topic
        updatePrimaryContextualMentions()

        // Subscriptions and notification cleanup run only on the first call. initialized becomes
        // true only at the end of this method. Later calls come from BURNED_STATUS_CHANGED and
        // user topic updates, and they skip this block, so no listener is registered twice.
        if (!initialized) {
            notificationHelper.removeTopicNotification(topicId)
            notificationHelper.removeTopicLikeNotification(topicId)

            // Fresh comments reload after a connection reset only while the screen is resumed.
            getConnectionResetEventsUseCase.executeBy(
                    { if (isResumed) loadFreshComments() })

            getAuthorUpdatedEventsUseCase.executeBy(
                    { (user, _) ->
                        this.topic?.author?.update(user)?.let {
                            getView()?.onUserChanged(user)
                            getView()?.onTopicChanged()
                        }
                    })
            // this.topic is already assigned before this subscription exists, so the !! reads
            // cannot see null. When the ids match, the event's newTopic replaces the held topic
            // after update is called with the current one.
            getTopicUpdatedEventsUseCase.executeBy(
                    { (_, oldTopic, newTopic, intent) ->
                        if (oldTopic?.id == this.topic!!.id || newTopic.id == this.topic!!.id) {
                            if (oldTopic?.id == this.topic!!.id) {
                                oldTopic?.update(this.topic!!)
                            }
                            if (newTopic.id == this.topic!!.id) {
                                newTopic.update(this.topic!!)
                                this.topic = newTopic
                            }
                            // Update context mentions of all comments on topic update
                            if (intent == TopicUpdatedEvent.Intent.TYPED_TEXT_CHANGED
                                    || intent == TopicUpdatedEvent.Intent.IMAGE_CHANGED
                                    || intent == TopicUpdatedEvent.Intent.LINK_CHANGED) {
                                updateComments(includeTopic = false)
                            }

                            if (intent == TopicUpdatedEvent.Intent.TOPIC_BOOST_ACCEPTED) {
                                appPreferences.addTopicToShowBoostHint(topicId)
                                shouldShowBoostHint = true

                                appPreferences.setWasUserBoostingHintShown(true)
                                getView()?.showOrHideUserBoostingHint(this.topic!!.author?.isBoosted == true)
                                getView()?.showOrHideBoostingHint(true)

                                getView()?.onTopicChanged()
                            }

                            if (intent == TopicUpdatedEvent.Intent.TOPIC_BOOST_DENIED) {
                                appPreferences.removeTopicToShowBoostHint(topicId)
                                shouldShowBoostHint = false

                                getView()?.showOrHideBoostingHint(false)
                            }

                            if (intent == TopicUpdatedEvent.Intent.TOPIC_BOOSTED) {
                                appPreferences.removeTopicToShowBoostHint(topicId)
                                shouldShowBoostHint = false

                                appPreferences.setWasUserBoostingHintShown(true)
                                getView()?.showOrHideUserBoostingHint(true)
                                getView()?.showOrHideBoostingHint(false)

                                getView()?.onTopicChanged()
                            }

                            if (intent == TopicUpdatedEvent.Intent.TOPIC_BOOST_DISABLED) {
                                appPreferences.removeTopicToShowBoostHint(topicId)
                                shouldShowBoostHint = false

                                appPreferences.setWasUserBoostingHintShown(true)
                                getView()?.showOrHideUserBoostingHint(this.topic!!.author?.isBoosted == true)
                                getView()?.showOrHideBoostingHint(false)

                                getView()?.onTopicChanged()
                            }

                            if (intent == TopicUpdatedEvent.Intent.BURNED_STATUS_CHANGED) {
                                // This re-runs setTopic to rebuild the view. Because initialized
                                // is already true, it does not subscribe again.
                                setTopic(this.topic!!)
                            }
                        }

                        // This runs for every topic update event, including events for other
                        // topics.
                        getView()?.showOrHideReportedTopic(this.topic!!.isReported)
                    })

            // The lambda parameter shadows the topicId field. Inside, topicId is the removed
            // topic's id, which equals the held topic's id when the branch runs.
            getTopicRemovedEventsUseCase.executeBy(
                    { topicId ->
                        if (topicId == this.topic?.id) {
                            appPreferences.removeTopicToShowBoostHint(topicId)
                            getView()?.close()
                        }
                    })

            getTopicCommentCreatedEventUseCase.executeBy(
                    { (parentCommentId, isPriority, isLevelUnderMax, comment) ->
                        if (comment.parentTopic.id == this.topic?.id) {
                            if (parentCommentId == null) {
                                // A new priority top-level comment goes right after the last
                                // priority comment. Example: priority comments at 0 and 1 put it
                                // at 2. With none, indexOf returns -1 and the insert index is 0.
                                val parentPriorityComment = topicComments.findLast { it.isPriority }
                                val parentCommentIndex = topicComments.indexOf(parentPriorityComment)

                                val isAllowedLevel = isLevelUnderMax
                                val isPriorityAndPaidFeaturesAllowedPriority =
                                        isPriority && paidFeatures.priorityComments.allowed
                                val isShouldAddToTopic =
                                        isAllowedLevel && isPriorityAndPaidFeaturesAllowedPriority

                                if (isShouldAddToTopic) {
                                    topicComments.add(parentCommentIndex + 1, comment)

                                    // The view is told about the insert only when a priority
                                    // comment already existed.
                                    if (parentCommentIndex > -1) {
                                        getView()?.itemInserted(parentCommentIndex + 1, isListClosed = false)
                                    }
                                } else {
                                    topicComments.add(comment)
                                    getView()?.itemInserted(topicComments.size - 1, false)
                                }
                            } else {
                                // && binds tighter than ||. A level-3 comment matches only its
                                // parentComment id. Any other level matches either the event's
                                // parentCommentId or the parentComment id.
                                val parentCommentIndex = topicComments.indexOfFirst {
                                    comment.level != 3 &&
                                            (it.id == parentCommentId || it.id == comment.parentComment?.id) ||
                                            comment.level == 3 && it.id == comment.parentComment?.id
                                }

                                val isLimited = getView()?.isListClosed == true
                                // The reply goes next to its parent only when the parent is found
                                // and is not the last item. Otherwise it is appended to the end.
                                if (parentCommentIndex > -1 && parentCommentIndex < topicComments.size - 1) {
                                    // A level-1 reply goes after the run of level-1 items directly
                                    // below its parent. Example: parent at 4, items 5 and 6 at
                                    // level 1, item 7 at level 2 gives lastLevel1CommentIndex 6,
                                    // so the reply is inserted at 7. If item 5 is not level 1, it
                                    // is inserted at 5.
                                    if (comment.level == 1) {
                                        var lastLevel1CommentIndex = -1
                                        for (i in parentCommentIndex + 1 until topicComments.size) {
                                            if (topicComments[i].level == 1) {
                                                lastLevel1CommentIndex = i
                                            } else {
                                                break
                                            }
                                        }
                                        if (lastLevel1CommentIndex != -1) {
                                            topicComments.add(lastLevel1CommentIndex + 1, comment)
                                            getView()?.itemInserted(lastLevel1CommentIndex + 1, isLimited)
                                        } else {
                                            topicComments.add(parentCommentIndex + 1, comment)
                                            getView()?.itemInserted(parentCommentIndex + 1, isLimited)
                                        }
                                    } else if (comment.level == 3) {
                                        topicComments.add(parentCommentIndex + 1, comment)
                                        getView()?.itemInserted(parentCommentIndex + 1, isLimited)
                                    }
                                } else {
                                    topicComments.add(comment)
                                    getView()?.itemInserted(topicComments.size - 1, isLimited)
                                }

                                // Only the event's parentCommentId is used here. Anonymous replies
                                // are not added to recentAnswers.
                                val parentComment = this.topicComments.findLast { it.id == parentCommentId }
                                if (parentComment != null) {
                                    if (!comment.anonymous) {
                                        parentComment.recentAnswers.add(comment.author)
                                    }
                                }
                            }

                            if (comment.mentionedUsers != null && comment.mentionedUsers!!.isNotEmpty()) {
                                comment.updateContextualMentions()
                            }

                            updateComments()
                        }
                    })

            // The lookup runs twice because the same id may still be present after the first
            // removal. Each step removes at the same index, so later items shift into that slot.
            // The loop runs at most childCommentsCount + 1 times. It stops early at an item of
            // level 2 or lower while more than one step remains.
            getTopicCommentRemovedEventsUseCase.executeBy(
                    { commentId ->
                        var comment: TopicComment? = topicComments.findLast { it.id == commentId }
                        var index: Int = topicComments.indexOf(comment)

                        if (index != -1) {
                            if (comment!!.level == 1) {
                                val count = comment.childCommentsCount + 1
                                for (i in count downTo 1) {
                                    comment = topicComments[index]
                                    if (comment.level <= 2 && i > 1) {
                                        break
                                    }
                                    topicComments.removeAt(index)
                                    getView()?.itemRemoved(index)
                                }
                            } else {
                                topicComments.removeAt(index)
                                getView()?.itemRemoved(index)
                            }

                            // This is the second lookup for the same id. If it finds a level-1
                            // item, it removes childCommentsCount items starting at that item's
                            // index.
                            comment = topicComments.findLast { it.id == commentId }
                            index = topicComments.indexOf(comment)

                            if (index != -1) {
                                if (comment!!.level == 1) {
                                    val count = comment.childCommentsCount
                                    for (i in count downTo 1) {
                                        topicComments.removeAt(index)
                                        getView()?.itemRemoved(index)
                                    }
                                } else {
                                    topicComments.removeAt(index)
                                    getView()?.itemRemoved(index)
                                }
                            }
                        }

                        updateComments()
                    })

            getTopicCommentUpdatedEventsUseCase.executeBy(
                    { (_, comment) ->
                        if (comment.parentTopic.id == this.topic?.id) {
                            val current: TopicComment? = topicComments.findLast { it.id == comment.id }
                            val currentIndex: Int = topicComments.indexOf(current)

                            // The comment is updated in place. It is then reported as removed and
                            // re-inserted at the same index so the view redraws that row.
                            if (currentIndex != -1) {
                                current?.update(comment)
                                getView()?.itemRangeRemoved(currentIndex, 1)
                                getView()?.itemInserted(currentIndex, getView()?.isListClosed == true)
                            }
                        }

                        // updateComments runs for every update event, even when the comment
                        // belongs to another topic.
                        updateComments()
                    })

            // moreCount counts limited comments, and moreCount > 0 tells the view that hidden
            // items exist. With an empty list, setItems is repeated so the view can show that
            // state.
            getTopicCommentLimitedEventsUseCase.executeBy(
                    { _ ->
                        moreCount++

                        if (topicComments.isEmpty()) {
                            val view = getView()
                            view?.setItems(emptyList(), moreCount > 0)
                        }

                        getView()?.updateLast()
                    })
            // Decrements are clamped at zero, so an unlimited event that has no matching limited
            // one never drives the count negative.
            getTopicCommentUnlimitedEventsUseCase.executeBy(
                    { _ ->
                        moreCount--
                        if (moreCount < 0) moreCount = 0
                        getView()?.updateLast()
                    })
            // Mod reaction events only refresh the buttons. waitingModReactions changes only in
            // initModReactions.
            getTopicCommentNeedModReactionCreatedEventsUseCase.executeBy(
                    {
                        changePrevButtonVisibility(false)
                        changeModButtons()
                    })
            getTopicCommentNeedModReactionRemovedEventsUseCase.executeBy(
                    {
                        changePrevButtonVisibility(false)
                        changeModButtons()
                    })

            getTopicTalkRequestCounterUpdatedEventsUseCase.executeBy(
                    { (topic, talkRequestCounter) ->
                        if (topic.id == this.topic?.id) {
                            this.topic!!.talkRequestCounter = talkRequestCounter
                            getView()?.onTopicChanged()
                        }
                    })

            getPollUpdatedEventsUseCase.executeBy(
                    {
                        if (this.topic?.poll != null) {
                            // vote is used directly as an index into answers, so it must be within
                            // the answers range. Example: vote 1 moves answers[1].votesCount from
                            // 4 to 5 and commonVotesCount from 10 to 11. A null vote changes no
                            // counts, but the reported state is still refreshed.
                            val vote = it.getScalarPollUpdatedEvent().vote
                            val pollAnswers = this.topic!!.poll!!.answers
                            if (vote != null) {
                                val newVotesCount = pollAnswers[vote].votesCount + 1
                                pollAnswers[vote].votesCount = newVotesCount
                                this.topic!!.poll!!.commonVotesCount++
                            }
                            getView()?.showOrHideReportedTopic(this.topic!!.isReported)
                        }
                    })

            // Only new likes on non-burned topics are handled. The header is redrawn only when
            // both the topic author and the liking user are present.
            getLikeUpdatedEventsUseCase.executeBy(
                    { (_, like, intent) ->
                        if (intent == LikeUpdatedEvent.Intent.LIKE_CREATED
                                && like.topic?.id == this.topic?.id && !like.topic!!.isBurned) {
                            this.topic?.author?.let { author ->
                                like.user?.let { user ->
                                    author.addRecentLike(user)
                                    getView()?.showHeader(this.topic!!, this.profile)
                                }
                            }
                        }
                    })

            // Club listeners are registered only if the topic had a club on the first setTopic. A
            // club added by a later update is not subscribed to.
            if (topic.club != null) {
                getClubItemUpdatedEventsUseCase.executeBy(
                        { (_, reason) ->
                            if (this.topic?.club != null && reason == ClubItemUpdatedEvent.Reason.MESSENGER_PERMISSION_CHANGED) {
                                getView()?.onTopicChanged()
                            }
                        })
                getUserClubCreatedEventsUseCase.executeBy(
                        { (club) -> if (this.topic?.club?.id == club.id) getView()?.onTopicChanged() })
                getUserClubUpdatedEventsUseCase.executeBy(
                        { (club) -> if (this.topic?.club?.id == club.id) getView()?.onTopicChanged() })
                getUserClubRemovedEventsUseCase.executeBy(
                        { (clubId) -> if (this.topic?.club?.id == clubId) getView()?.onTopicChanged() })
            }

            if (canBoost()) {
                // Precedence is (justCreated && needToShowBoostNewTopicHint) ||
                // getNeedToShowBoostTopicHint(topicId). When the topic was just created, the
                // one-time new-topic hint is marked shown and the topic is stored, so the hint
                // also returns when the topic is reopened.
                if (justCreated && appPreferences.needToShowBoostNewTopicHint || appPreferences.getNeedToShowBoostTopicHint(topicId)) {
                    shouldShowBoostHint = true

                    if (justCreated) {
                        appPreferences.setBoostNewTopicHintShown()
                        appPreferences.addTopicToShowBoostHint(topicId)
                    }
                }
            }

            // topic.author!! throws if the topic has no author. The rocket list loads only for the
            // profile's own topics that can ignite a rocket.
            if (topic.author!!.id == profile.id && getCanIgniteRocket()) {
                loadRocketBackgroundList()

                if (justCreated) {
                    appPreferences.incrementCreatedTopicCount()

                    val createdTopicCount = appPreferences.createdTopicCount
                    // The count is incremented before it is read, so the first created topic sees
                    // 1. The promo shows for counts 1, 2 and 3, then every fifth: 8, 13, 18 and so
                    // on.
                    shouldShowRocketBackgroundPromo = createdTopicCount <= 3 || (createdTopicCount - 3) % 5 == 0
                }
            }
        }

        // The view list is re-initialised on every setTopic call, not only the first.
        getView()?.initList(topic, profile, paidFeatures.rockets.status != PaidFeatureStatus.DISABLED, takeoffStatus.isUserIsInGroup(AbTestGroup.ALLOW_TOPIC_BOOST))
        getView()?.setItems(topicComments, moreCount > 0)
        updateRocketBackgroundList()
        showRocketBackgroundPromoIfNeeded()

        // Another user's boosted topic shows the user boosting hint only for the IGNITED_SIMPLE
        // and REGULAR_NORMAL themes, and only until the hint is dismissed.
        if (!appPreferences.userBoostingHintDismissed && topic.author?.id != profile.id
                && topic.author?.isBoosted == true && arrayOf(TopicTheme.IGNITED_SIMPLE, TopicTheme.REGULAR_NORMAL).contains(topic.theme)) {
            appPreferences.setWasUserBoostingHintShown(true)
            getView()?.showOrHideUserBoostingHint(true)
            getView()?.onTopicChanged()
        }

        CrashlyticsUtils.log("Topic comments: setTopic setItems(${topicComments.size}, ${moreCount > 0})")

        // The range insert follows setItems so the view animates the initial comments and the
        // "more" state.
        if (topicComments.size > 0 || moreCount > 0) {
            getView()?.itemRangeInserted(0, topicComments.size, moreCount > 0)

            CrashlyticsUtils.log("Topic comments: setTopic itemRangeInserted(0, ${topicComments.size}, ${moreCount > 0})")
        }

        changePrevButtonVisibility()

        getView()?.showList()

        val topicDraftComment = appPreferences.getTopicDraftComment(topicId)
        if (topicDraftComment != null) {
            getView()?.setDraftComment(LinkTextFormatter.decodeLinks(topicDraftComment, true))
        }
        val topicMessageQuote = appPreferences.getTopicDraftCommentQuote(topicId)
        topicCommentQuoteChanged(topicMessageQuote)

        // Moderator controls need both content roles. The buttons are set up once, but the
        // reaction list reloads on every setTopic call.
        profile.roles?.let {
            if (it.containsAll(listOf(UserRole.MODER_OK_CONTENT, UserRole.MODER_VIOLATE_CONTENT))) {
                if (!initialized) {
                    changePrevButtonVisibility(false)
                    changeModButtons()
                }

                initModReactions()
            }
        }

        if (!initialized) {
            ownTopic = topic.author?.id == profile.id

            // Each user topic update feeds back into setTopic. By then initialized is true, so the
            // call only re-renders.
            getUserTopicUpdatedEventsUseCase.executeBy({
                setTopic(it.topic.data)
                getView()?.onTopicChanged()
            })

            // The first scroll target is applied only once. A target comment also triggers a fresh
            // load.
            updateComments(targetCommentId)

            if (targetCommentId != null) {
                loadFreshComments()
            }
        }

        // This is set last so the whole first pass sees false. A re-entrant setTopic from any
        // event handler therefore never re-subscribes.
        initialized = true

        // This is applied last so it reflects any change made to shouldShowBoostHint above.
        getView()?.showOrHideBoostingHint(shouldShowBoostHint)
    }

    private fun loadRocketBackgroundList() {
        // Load errors are ignored, and the promo simply stays without a list.
        getRocketBackgroundListUseCase.executeBy({ list ->
            rocketBackgroundList = list
            updateRocketBackgroundList()
            showRocketBackgroundPromoIfNeeded()
        }, { }, null, null, false)
    }

    private fun updateRocketBackgroundList() {
        rocketBackgroundList?.let {
            getView()?.setRocketBackgroundList(it)
        }
    }

    private fun showRocketBackgroundPromoIfNeeded() {
        // Called after both setTopic and the list load, so the promo appears whichever of the two
        // finishes last. Until the list has loaded, null is passed even when the promo is wanted.
        getView()?.showRocketBackgroundPromo(if (shouldShowRocketBackgroundPromo) rocketBackgroundList else null)
    }

    // Boost is offered only for the profile's own topic, outside clubs and auto topics, and only
    // to users in the ALLOW_TOPIC_BOOST group.
    private fun canBoost(): Boolean = topic?.club == null && topic?.autoTopic == null
            && topic?.author?.id == profile.id && takeoffStatus.isUserIsInGroup(AbTestGroup.ALLOW_TOPIC_BOOST)

    // topic!! throws if called before a topic is set. Private club topics cannot ignite a rocket.
    private fun getCanIgniteRocket(): Boolean = paidFeatures.rockets.status != PaidFeatureStatus.DISABLED
            && topic?.autoTopic == null
            && topic!!.club?.isPrivate != true

    private fun initModReactions() {
        // The use case is given the topic id before it runs. The result replaces the waiting list
        // wholesale.
        getTopicCommentNeedModReactionsUseCase.init(topicId)
        getTopicCommentNeedModReactionsUseCase.executeBy({ list ->
            waitingModReactions.clear()
            waitingModReactions.addAll(list)
            changeModButtons()
        }, { }, null, null, false)
    }

    // isResumed gates the reload that follows a connection reset.
    override fun onResume() {
        isResumed = true
    }

    override fun onPause() {
        isResumed = false
    }

}
