package com.brirelor.wakiex.presentation.mvp.presenter.topic

import android.widget.Toast
import com.brirelor.android.R
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.domain.interactor.attachment.GetPollUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.comments.CreateTopicCommentUseCase
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentCreatedEventUseCase
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentLimitedEventsUseCase
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentNeedModReactionCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentNeedModReactionRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentUnlimitedEventsUseCase
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentsUseCase
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase
import com.brirelor.wakiex.domain.interactor.fav.GetFaveSuggestedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.like.GetLikeUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTopicTalkRequestCounterUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetTopicParticipantsUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetTopicRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetTopicUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetUserTopicUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.FindUserMentionsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.datetime.WDateTime
import com.brirelor.wakiex.domain.model.errors.ApiErrorException
import com.brirelor.wakiex.domain.model.event.ConnectionResetEvent
import com.brirelor.wakiex.domain.model.mark.ReactionMark
import com.brirelor.wakiex.domain.model.moderation.ComplaintMark
import com.brirelor.wakiex.domain.model.topic.MessageQuote
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.topic.TopicComment
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.helper.UnsentMessageStatCollector
import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicContract.ITopicPresenter
import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicContract.ITopicView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.widget.mention.LinkTextFormatter
import me.drakeet.support.toast.ToastCompat
import rx.Subscription

/**
 * Presenter for a topic screen: holds the loaded comments, sends new ones with an immediate local
 * placeholder, and listens to live events until onDestroy.
 */
class TopicPresenter(
        /* Use Cases */
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val getTopicUseCase: GetTopicUseCase,
        private val createTopicCommentUseCase: CreateTopicCommentUseCase,
        private val getTopicCommentsUseCase: GetTopicCommentsUseCase,
        private val findUserMentionsUseCase: FindUserMentionsUseCase,
        private val unsentMessageStatCollector: UnsentMessageStatCollector,
        private val getFaveSuggestedEventsUseCase: GetFaveSuggestedEventsUseCase,

        /* Live Data Use Cases */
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
        private val getTopicParticipantsUpdatedEventsUseCase: GetTopicParticipantsUpdatedEventsUseCase,
        private val getTopicTalkRequestCounterUpdatedEventsUseCase: GetTopicTalkRequestCounterUpdatedEventsUseCase,
        private val getPollUpdatedEventsUseCase: GetPollUpdatedEventsUseCase,
        private val getLikeUpdatedEventsUseCase: GetLikeUpdatedEventsUseCase,
        private val getProfileUpdatedEventsUseCase: GetProfileUpdatedEventsUseCase,

        private val appPreferences: AppPreferences,
        private val navigationManager: INavigationManager,
        private val topicId: String, // params
        private var topic: Topic?,
        private val targetCommentId: String? // params
) : MvpPresenter<ITopicView>(), ITopicPresenter {

    // Used as the author of locally created comments; sending before it is set throws
    // UninitializedPropertyAccessException.
    private lateinit var profile: Profile

    private var mentionsSearchStringSubscription: Subscription? = null
    private var paidFeaturesSubscription: Subscription? = null

    // Releases the screen key, every use case and the two extra subscriptions, then stops any
    // media playback, so no callback reaches the view after destruction.
    override fun onDestroy() {
        navigationManager.removeScreen(screenKey)

        /* Unsubscribe use cases */

        getTopicParticipantsUpdatedEventsUseCase.unsubscribe()
        getProfileUpdatedEventsUseCase.unsubscribe()
        getFaveSuggestedEventsUseCase.unsubscribe()

        findUserMentionsUseCase.unsubscribe()

        getConnectionResetEventsUseCase.unsubscribe()
        getLocalProfileUseCase.unsubscribe()

        getAuthorUpdatedEventsUseCase.unsubscribe()
        getTopicUpdatedEventsUseCase.unsubscribe()
        getUserTopicUpdatedEventsUseCase.unsubscribe()
        getTopicRemovedEventsUseCase.unsubscribe()
        getTopicCommentCreatedEventUseCase.unsubscribe()
        getTopicCommentRemovedEventsUseCase.unsubscribe()
        getTopicCommentLimitedEventsUseCase.unsubscribe()
        getTopicCommentUnlimitedEventsUseCase.unsubscribe()
        getTopicCommentNeedModReactionCreatedEventsUseCase.unsubscribe()
        getTopicCommentNeedModReactionRemovedEventsUseCase.unsubscribe()
        getTopicTalkRequestCounterUpdatedEventsUseCase.unsubscribe()
        getPollUpdatedEventsUseCase.unsubscribe()
        getLikeUpdatedEventsUseCase.unsubscribe()

        getTopicCommentsUseCase.unsubscribe()
        getTopicUseCase.unsubscribe()
        getTopicCommentUpdatedEventsUseCase.unsubscribe()
        getClubItemUpdatedEventsUseCase.unsubscribe()
        getUserClubCreatedEventsUseCase.unsubscribe()
        getUserClubUpdatedEventsUseCase.unsubscribe()
        getUserClubRemovedEventsUseCase.unsubscribe()

        mentionsSearchStringSubscription?.unsubscribe()

        paidFeaturesSubscription?.unsubscribe()

        stopMediaPlayerIfNeeded()
    }

    private var currentMessageQuote: MessageQuote? = null
    // Kept in the same order as the view's list; every change here is followed by a view
    // notification with the same index.
    private val topicComments = mutableListOf<TopicComment>()    // state
    private var updateCommentsError = false // state
    private var loadTopicError = false // state
    private var updateCommentsInProgress = false // state
    private var loadTopicInProgress = false // state
    // Remaining comment count from the last page's next value; above zero means more can be
    // loaded, zero means the list reaches the end.
    private var moreCount = 0 // state

    private var loadCommentsSubscriptions = mutableListOf<Subscription>()

    // Read in onDestroy, so it must be assigned before the presenter is destroyed.
    private lateinit var screenKey: String

    // After a reconnect the topic is always reloaded, and comments missed while offline are
    // fetched only when no load, error or pending pagination is active.
    internal fun onConnectionResetEvent(@Suppress("UNUSED_PARAMETER") event: ConnectionResetEvent) {
        getTopicById(topicId)

        // Пагинацию загружаем в любом состоянии кроме этих состояний
        if (!loadTopicInProgress && !loadTopicError && !updateCommentsInProgress && !updateCommentsError && moreCount <= 0) {
            // Добираем комменты после последнего валидного
            val lastId: String? = topicComments.findLast { it.isValid }?.id
            // Fetches up to 1000 comments ascending after the last valid one; a null id starts
            // from the beginning.
            getTopicCommentsUseCase.init(topicId, lastId, count = 1000, direction = Direction.ASC)
            val subscription = getTopicCommentsUseCase.executeBy(
                    { page ->
                        if (!page.items.isEmpty()) {
                            // indexOfLast gives -1 when lastId is null or absent, so insertion
                            // starts at 0. With 10 comments and lastId at index 9, insertAt is 10.
                            val insertAt = topicComments.indexOfLast { it.id == lastId } + 1
                            // Computed before addAll, so it is true only when nothing follows the
                            // last valid comment.
                            val scrollToBottom = insertAt == topicComments.size
                            topicComments.addAll(page.items)
                            moreCount = page.next
                            view?.itemRangeInserted(insertAt, page.items.size, moreCount > 0)
                            handleEmptyState()
                            CrashlyticsUtils.log("Topic comments: onConnectionResetEvent onNext itemRangeInserted($insertAt, ${page.items.size}, ${moreCount > 0})")
                            // Scrolls only when the list already ended at the insertion point and
                            // nothing more is pending; otherwise the view just signals new
                            // comments.
                            if (scrollToBottom && moreCount == 0) {
                                view?.onNewCommentsInserted()
                            } else {
                                view?.hasNewComments()
                            }
                        }
                    },
                    {
                        // With nothing loaded the error state is shown; otherwise moreCount is
                        // forced to 1 so the view offers loading more, letting the gap be fetched
                        // later.
                        if (topicComments.isEmpty()) {
                            handleErrorState()
                        } else {
                            moreCount = 1
                            view?.setHasMore(moreCount > 0)
                        }
                        CrashlyticsUtils.log("Topic comments: onConnectionResetEvent onError (hasComments = ${topicComments.isEmpty()}) itemRangeInserted(0, 0, ${moreCount > 0})")
                    }
            )
            // Kept so the request can be cancelled separately from the shared use case.
            loadCommentsSubscriptions.add(subscription)
        }
    }

    /* Utilities */

    override fun saveDraftComment(text: CharSequence) {
        // Drafts are stored only once the topic is known.
        if (topic != null) {
            appPreferences.setTopicDraftComment(topicId, LinkTextFormatter.encodeLinks(text))
            appPreferences.setTopicDraftCommentQuote(topicId, currentMessageQuote)
        }
    }

    override fun sendComment(text: CharSequence) {
        // Read before showFreshComments so the scroll decision reflects the state at the moment of
        // sending.
        val hasMore = moreCount > 0
        if (hasMore) {
            showFreshComments()
        }

        val timestamp = WDateTime.now()
        // Local placeholder shown at once with the current profile and quote; the server's copy
        // replaces it when creation succeeds.
        val comment = TopicComment("INVALID", topicId, LinkTextFormatter.encodeLinks(text), false, timestamp, profile, true, ReactionMark(), ComplaintMark(), null, currentMessageQuote)

        val index = topicComments.size
        topicComments.add(index, comment)
        view?.itemInserted(index)
        if (!hasMore) {
            view?.scrollToBottomIfPossible()
        }
        CrashlyticsUtils.log("Topic comments: sendComment itemInserted($index")
        // The quote is cleared only after it has been copied into the placeholder.
        topicCommentQuoteChanged(null)
        handleEmptyState()

        sendComment(comment)
    }

    private fun sendComment(comment: TopicComment) {
        createTopicCommentUseCase.init(topicId, comment.text!!, comment.quote?.id)
        createTopicCommentUseCase.executeBy(
                {
                    it.isSending = false
                    // The server comment takes the placeholder's position, keeping list order and
                    // the view in step.
                    val index = topicComments.indexOf(comment)
                    topicComments.removeAt(index)
                    topicComments.add(index, it)
                    view?.itemChanged(index)
                    CrashlyticsUtils.log("Topic comments: sendComment onNext itemChanged($index)")
                },
                {
                    val apiException = it as? ApiErrorException
                    val errorString = apiException?.apiError?.message
                    // The generic toast appears only when the error carries no API message.
                    if (errorString == null) {
                        ToastCompat.makeText(App.get().applicationContext, R.string.comment_send_failed,
                                Toast.LENGTH_SHORT).show()
                    }

                    val index = topicComments.indexOf(comment)
                    // The placeholder may have been removed meanwhile; if still present it stays
                    // in the list with sending turned off.
                    if (index >= 0) {
                        comment.isSending = false
                        view?.itemChanged(index)
                        CrashlyticsUtils.log("Topic comments: sendComment onError itemChanged($index)")

                        val error = apiException?.apiError?.error
                        // Counted as unsent only for network errors that happen while the app is
                        // in the background.
                        if (error == "network_error" && App.get().isInBackground) {
                            unsentMessageStatCollector.addUnsentMessage(UnsentMessageStatCollector.MessageType.TOPIC_COMMENT)
                        }
                    }
                },
                parallel = true
        )
    }

    override fun onCommentReply(topicComment: TopicComment) {
        // In a club topic, replying requires club membership; in every topic it also requires
        // canComment on the user topic.
        if (topic?.club != null) {
            // Топик в клубе
            val club = topic?.club ?: return
            val userClub = club.userClub
            if (userClub == null || !userClub.isMember) {
                return
            }
        }

        val userTopic = topic?.userTopic
        if (userTopic != null && userTopic.canComment) {
            topicCommentQuoteChanged(MessageQuote.fromTopicComment(topicComment))
        }
    }

    override fun retryLoadClicked() {
        // The empty view is hidden before retrying so the error state does not remain during the
        // reload.
        view?.changeEmptyViewVisibility(false)
        CrashlyticsUtils.log("Topic comments: retryLoadClicked changeEmptyViewVisibility(false)")
        // Reloads the comments around the comment the screen was opened for, if any.
        updateComments(targetCommentId)
    }

    override fun onOnCommentQuoteClick(messageQuote: MessageQuote, returnCommentId: String?) {
        scrollToCommentAndBlink(messageQuote.id, returnCommentId)
    }

    /* Load more */

    override fun loadMore() {
        loadMoreComments()
    }
}
