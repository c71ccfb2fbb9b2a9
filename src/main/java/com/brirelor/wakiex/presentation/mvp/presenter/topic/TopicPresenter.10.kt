package com.brirelor.wakiex.presentation.mvp.presenter.topic

import android.media.AudioManager
import android.media.MediaPlayer
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brirelor.android.R
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.domain.interactor.featuring.NominateFeaturingContentUseCase
import com.brirelor.wakiex.domain.interactor.featuring.UnnominateFeaturingContentUseCase
import com.brirelor.wakiex.domain.model.FeaturingContentType
import com.brirelor.wakiex.domain.model.attachment.Poll
import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent
import com.brirelor.wakiex.domain.model.event.IdEvent
import com.brirelor.wakiex.domain.model.event.LikeUpdatedEvent
import com.brirelor.wakiex.domain.model.event.TopicUpdatedEvent
import com.brirelor.wakiex.domain.model.event.UserTopicUpdatedEvent
import com.brirelor.wakiex.domain.model.talk.TopicTalkRequestCounterData
import com.brirelor.wakiex.domain.model.topic.LikeContentType
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.topic.TopicComment
import com.brirelor.wakiex.domain.model.topic.TopicCommentNeedModReaction
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.foundation.Assets
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.getId
import com.brirelor.wakiex.presentation.model.getTheme
import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicContract
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.widget.feed.TopicTheme
import timber.log.Timber
import java.io.IOException

class TopicPresenter(
    private val nominateFeaturingContentUseCase: NominateFeaturingContentUseCase,
    private val unnominateFeaturingContentUseCase: UnnominateFeaturingContentUseCase,
    private val appPreferences: AppPreferences,
    private val gson: Gson,
    private val audioManager: AudioManager,
    private val topicId: String
) : MvpPresenter<TopicContract.ITopicView>(), TopicContract.ITopicPresenter {

    private var topic: Topic? = null

    private val topicComments: MutableList<TopicComment> = ArrayList()
    private val freshTopicComments: MutableList<TopicComment> = ArrayList()
    private val waitingModReactions: MutableList<TopicCommentNeedModReaction> = ArrayList()
    private var firstVisiblePosition = 0
    private var lastVisiblePosition = 0

    private var moreCount = 0

    private var prevCount = 0

    private var isResumed = false
    private var mediaPlayer: MediaPlayer? = null
    private lateinit var profile: Profile
    private var talkRequestCount = 0
    private var updateCommentsError = false

    /** Counts waiting mod reactions older than the first loaded comment. */
    private fun calculatePrevModReactionCount(): Int {
        // With no earlier comments pending (prevCount is 0), nothing is counted even if reactions
        // are waiting.
        if (prevCount == 0) return 0
        if (waitingModReactions.isEmpty() || topicComments.isEmpty()) return 0

        var count = 0
        for (mark in waitingModReactions) {
            // Only reactions strictly older than the first loaded comment count. Reactions at
            // 10:00 and 11:00 with the first comment at 10:30 give 1.
            if (mark.created.before(topicComments.first().created)) count++
        }

        return count
    }

    private fun changeModButtons() {
        // A negative position means no visible range, so both arrows are cleared.
        if (firstVisiblePosition < 0 || lastVisiblePosition < 0) {
            view?.updateModArrows(0, 0)
            return
        }
        if (firstVisiblePosition >= topicComments.size) {
            view?.updateModArrows(0, 0)
            return
        }
        if (waitingModReactions.isEmpty() || topicComments.isEmpty()) {
            view?.updateModArrows(0, 0)
            return
        }

        // Reactions before the first visible comment feed the "previous" arrow, and those after
        // the last visible one feed the "next" arrow. Reactions inside the visible range are not
        // counted.
        var prevCount = 0
        for (mark in waitingModReactions) {
            if (mark.created.before(topicComments[firstVisiblePosition].created)) prevCount++
        }

        var nextCount = 0
        for (mark in waitingModReactions) {
            if (mark.created.after(topicComments[lastVisiblePosition].created)) nextCount++
        }

        view?.updateModArrows(prevCount, nextCount)
    }

    internal fun onTopicTalkRequestCounterUpdatedEvent(data: TopicTalkRequestCounterData) {
        // Counter events for other topics arrive here too and are ignored.
        if (data.topicId != topicId) return

        talkRequestCount = data.counter
    }

    internal fun onProfileUpdatedEvent(`object`: JsonObject) {
        // profile is lateinit and must be assigned before any profile or author event arrives.
        profile.update(`object`, gson)
    }

    private fun notifyAboutIncomingMessage() {
        // The sound plays only while the screen is resumed and the ringer is in normal mode, so
        // silent and vibrate stay quiet.
        if (!isResumed) return
        if (audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            playIncomingMessageSound()
        }
    }

    private fun nominateTopic(topicId: String) {
        nominateFeaturingContentUseCase.init(FeaturingContentType.TOPIC, topicId)
        nominateFeaturingContentUseCase.executeBy({ }, { })
    }

    private fun unnominateTopic(topicId: String) {
        unnominateFeaturingContentUseCase.init(FeaturingContentType.TOPIC, topicId)
        unnominateFeaturingContentUseCase.executeBy({ }, { })
    }

    private fun createMediaPlayerIfNeeded() {
        // If creation throws, mediaPlayer stays null and playIncomingMessageSound skips the sound.
        if (mediaPlayer == null) {
            try {
                mediaPlayer = MediaPlayer()
            } catch (e: IllegalArgumentException) {
                Timber.w(e, "Failed to create MediaPlayer.")
            } catch (e: SecurityException) {
                Timber.w(e, "Failed to create MediaPlayer.")
            }

        }
    }

    private fun playIncomingMessageSound() {
        createMediaPlayerIfNeeded()

        val mediaPlayer = this.mediaPlayer ?: return

        try {
            // The player is reused between messages. reset returns it to the idle state, which
            // setDataSource requires.
            mediaPlayer.reset()
            mediaPlayer.setDataSource(App.get().applicationContext, Assets.getUriFromRawResId(R.raw.incoming_message))
            // prepare is synchronous, so start follows immediately.
            mediaPlayer.prepare()
            mediaPlayer.start()
        } catch (e: IOException) {
            Timber.w(e, "Failed to prepare MediaPlayer.")
        }

    }

    private fun stopMediaPlayerIfNeeded() {
        // After release the instance cannot be reused, so it is dropped and the next sound creates
        // a new one.
        mediaPlayer?.release()
        mediaPlayer = null
    }

    private fun handleEmptyState() {
        view?.changeEmptyViewVisibility(topicComments.isEmpty())
        CrashlyticsUtils.log("Topic comments: handleEmptyState changeEmptyViewVisibility(" + topicComments.isEmpty() + ")")
    }

    private fun handleErrorState() {
        // The error state is shown only when nothing is loaded. An existing list stays on screen
        // after a failed update.
        if (topicComments.isEmpty()) {
            updateCommentsError = true
            view?.showItemsLoadError()
            CrashlyticsUtils.log("Topic comments: handleErrorState showItemsLoadError()")
        }
    }

    private fun onAuthorUpdated(event: AuthorUpdatedEvent, list: List<TopicComment>, notify: Boolean) {
        val userId = getId(event.jsonObject) ?: return
        for (i in list.indices) {
            val author = list[i].author
            if (author != null && author.id == userId) {
                author.update(event.jsonObject, gson)
                // The fresh list is not displayed, so its changes are made without item
                // notifications.
                if (notify) {
                    view?.itemChanged(i)
                    CrashlyticsUtils.log("Topic comments: onAuthorUpdated itemChanged($i)")
                }
            }
        }
    }

    internal fun onAuthorUpdated(event: AuthorUpdatedEvent) {
        val userId = getId(event.jsonObject) ?: return

        onAuthorUpdated(event, topicComments, true)
        // freshTopicComments only holds entries while moreCount is positive.
        if (moreCount > 0) {
            onAuthorUpdated(event, freshTopicComments, false)
        }

        if (topic != null && topic!!.author != null && userId == topic!!.author!!.id) {
            val topicAuthor = topic!!.author!!
            topicAuthor.update(event.jsonObject, gson)

            // A hint already shown is hidden once the author is no longer boosted. A hint never
            // shown is shown once, and the flag is set first so it is not shown again.
            if (appPreferences.wasUserBoostingHintShown && !appPreferences.userBoostingHintDismissed && !topicAuthor.isBoosted) {
                view?.showOrHideUserBoostingHint(false)
            } else if (!appPreferences.wasUserBoostingHintShown && !appPreferences.userBoostingHintDismissed && topicAuthor.isBoosted) {
                appPreferences.wasUserBoostingHintShown = true
                view?.showOrHideUserBoostingHint(true)
            }

            view?.onTopicChanged()
            CrashlyticsUtils.log("Topic comments: onAuthorUpdated onTopicChanged()")
        }

        // Keeps the current user's profile in step with their author data.
        if (userId == profile.id) {
            onProfileUpdatedEvent(event.jsonObject)
        }

        view?.updateMentionUser(event.jsonObject, gson)
    }

    internal fun onPollUpdatedEvent(`object`: JsonObject) {
        val pollId = getId(`object`) ?: return
        // Only the first attachment is matched against the poll id.
        if (topic != null
                && topic!!.attachments != null
                && topic!!.attachments!!.isNotEmpty()
                && pollId == (topic!!.attachments!![0].content as Poll).id) {
            val poll = topic!!.attachments!![0].content as Poll
            poll.update(`object`, gson)
            view?.onTopicChanged()
        }
    }

    private fun onCommentLikesChanged(event: LikeUpdatedEvent, list: List<TopicComment>, notify: Boolean) {
        var i = 0
        val size = list.size
        while (i < size) {
            val comment = list[i]
            if (comment.isValid && comment.id == event.contentId) {
                // The count, counters and users are copied from the event together so the
                // reactions stay consistent.
                comment.reactions.count = event.count
                comment.reactions.counters = event.counters
                comment.reactions.reactedUsers = event.reactedUsers
                if (notify) {
                    view?.itemChanged(i)
                    CrashlyticsUtils.log("Topic comments: onCommentLikesChanged itemChanged($i)")
                }
                // Comment ids are unique in the list, so the scan stops at the first match.
                break
            }
            ++i
        }
    }

    internal fun onLikeUpdatedEvent(event: LikeUpdatedEvent) {
        when (event.contentType) {
            LikeContentType.TOPIC -> if (topic?.id == event.contentId) {
                topic?.reactions?.count = event.count
                topic?.reactions?.counters = event.counters
                topic?.reactions?.reactedUsers = event.reactedUsers
                view?.onTopicChanged()
            }
            LikeContentType.TOPIC_COMMENT -> {
                onCommentLikesChanged(event, topicComments, true)
                if (moreCount > 0) {
                    onCommentLikesChanged(event, freshTopicComments, false)
                }
            }
            else -> {
            }
        }
    }

    internal fun onTopicUpdated(event: TopicUpdatedEvent) {
        val objectId = getId(event.jsonObject) ?: return
        if (objectId == topic?.id) {
            topic?.update(event.jsonObject, gson)

            if (appPreferences.wasUserBoostingHintShown && !appPreferences.userBoostingHintDismissed) {
                topic?.author?.let {
                    if (it.isBoosted && topic?.author?.id != profile.id
                            && !arrayOf(TopicTheme.IGNITED_SIMPLE, TopicTheme.REGULAR_NORMAL).contains(topic!!.getTheme())) {
                        view?.showOrHideUserBoostingHint(false)
                    }
                }
            }

            view?.onTopicChanged()
            topic?.let {
                view?.updateBottomActionsView(it)
            }
            CrashlyticsUtils.log("Topic comments: onTopicUpdated onTopicChanged()")
        }
    }

    internal fun onUserTopicUpdated(event: UserTopicUpdatedEvent) {
        val userTopicId = getId(event.jsonObject) ?: return
        if (userTopicId == topic?.userTopic?.id) {
            topic?.userTopic!!.update(event.jsonObject, gson)
            // Approving is cleared whenever giver calls are no longer allowed.
            if (topic?.userTopic == null || !topic!!.userTopic!!.isGiverCallAllowed) {
                topic?.userTopic?.approving = false
            }
            view?.onTopicChanged()
            topic?.let {
                view?.updateBottomActionsView(it)
            }
            CrashlyticsUtils.log("Topic comments: onUserTopicUpdated onTopicChanged()")
        }

    }

    internal fun onTopicRemoved(event: IdEvent) {
        if (topic != null && topic!!.id == event.id) {
            view?.onTopicRemoved()
            // The screen closes once its topic is removed.
            view?.finish()
        }
    }

    internal fun onCommentCreated(comment: TopicComment) {
        if (topic == null || topic!!.id != comment.topicId) return

        // Skip comments that are already in the list
        var i = topicComments.size - 1
        // The scan covers only topicComments. Newest entries sit at the end, so a repeat is
        // usually found in the first few steps.
        while (i >= 0) {
            val id = topicComments[i--].id
            if (comment.id == id) return
        }

        // While older comments remain unloaded (moreCount > 0), a new comment is held in
        // freshTopicComments and the view only signals that new comments exist. This keeps the
        // list from jumping.
        if (moreCount > 0) {
            insertFreshComment(comment)
            view?.hasNewComments()
        } else {
            val position = insertComment(comment)
            view?.itemInserted(position)
            CrashlyticsUtils.log("Topic comments: onCommentCreated itemInserted($position)")
            handleEmptyState()
        }

        updateSecondaryContextualMentions()

        notifyAboutIncomingMessage()
    }

    private fun onCommentRemoved(id: String?, list: MutableList<TopicComment>, notify: Boolean) {
        val iterator = list.listIterator()
        while (iterator.hasNext()) {
            // The index is read before next(), so it is the position of the comment just returned.
            // After remove(), later indices shift down by one, matching the view's removal.
            val index = iterator.nextIndex()
            val comment = iterator.next()
            // There is no break, so every match and every quote of the removed comment is handled.
            if (id == comment.id) {
                iterator.remove()
                iterator.nextIndex()
                if (notify) {
                    view?.itemRemoved(index)
                    CrashlyticsUtils.log("Topic comments: onCommentRemoved itemRemoved($index)")
                    handleEmptyState()
                }
            } else if (id == comment.quote?.id) {
                // Mark quotes of the removed comment as deleted
                comment.quote!!.text = App.get().getString(R.string.comment_text_deleted_by_author)
                comment.quote!!.isAvailable = false
                if (notify) {
                    view?.itemChanged(index)
                    CrashlyticsUtils.log("Topic comments: onCommentRemoved itemChanged($index)")
                    handleEmptyState()
                }
            }
        }
    }
}
