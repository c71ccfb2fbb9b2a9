/*
 * Drives a topic screen: it loads one topic and its comments, keeps an in-memory comment list in
 * step with a list view through item-level insert, change, move and remove calls, and applies live
 * events and user or moderator actions to that list and to the topic. topicComments holds the rows
 * shown, oldest first. When moreCount is above zero the shown page is not the newest one, and
 * freshTopicComments holds a separate newest page that showFreshComments can swap in. Control
 * starts in onViewAttached, which reads the local profile, subscribes to streams and calls
 * getTopicById; the first topic result goes through setTopic, which subscribes to the event
 * streams once and then calls updateComments. profile, paidFeatures and takeoffStatus are lateinit
 * and must be assigned before setTopic runs, and onDestroy unsubscribes the use cases and releases
 * the media player.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

import android.content.ClipboardManager
import android.media.AudioManager
import android.media.MediaPlayer

import com.google.gson.Gson
import com.brirelor.wakiex.domain.interactor.attachment.GetPollUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.attachment.VotePollUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase
import com.brirelor.wakiex.domain.interactor.comments.ComplaintToTopicCommentUseCase
import com.brirelor.wakiex.domain.interactor.comments.CreateTopicCommentUseCase
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentCreatedEventUseCase
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentLimitedEventsUseCase
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentNeedModReactionCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentNeedModReactionRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentNeedModReactionsUseCase
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentUnlimitedEventsUseCase
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentsUseCase
import com.brirelor.wakiex.domain.interactor.comments.LimitTopicCommentUseCase
import com.brirelor.wakiex.domain.interactor.comments.RemoveTopicCommentAsModerUseCase
import com.brirelor.wakiex.domain.interactor.comments.RemoveTopicCommentUseCase
import com.brirelor.wakiex.domain.interactor.comments.UncomplaintFromTopicCommentUseCase
import com.brirelor.wakiex.domain.interactor.comments.UnlimitTopicCommentUseCase
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase
import com.brirelor.wakiex.domain.interactor.fav.AddFavUseCase
import com.brirelor.wakiex.domain.interactor.fav.GetFaveSuggestedEventsUseCase
import com.brirelor.wakiex.domain.interactor.featuring.NominateFeaturingContentUseCase
import com.brirelor.wakiex.domain.interactor.featuring.StopFeaturingContentUseCase
import com.brirelor.wakiex.domain.interactor.featuring.UnnominateFeaturingContentUseCase
import com.brirelor.wakiex.domain.interactor.feed.ComplaintToTopicAndMuteUserUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.MuteUserUseCase
import com.brirelor.wakiex.domain.interactor.like.GetLikeUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.like.GetReactionsUseCase
import com.brirelor.wakiex.domain.interactor.like.LikeEntityUseCase
import com.brirelor.wakiex.domain.interactor.like.UnlikeEntityUseCase
import com.brirelor.wakiex.domain.interactor.moderation.GetModerationReasonsUseCase
import com.brirelor.wakiex.domain.interactor.moderation.ModerationReactUseCase
import com.brirelor.wakiex.domain.interactor.talk.CancelGiverRequestUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTopicTalkRequestCounterUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.SendGiverRequestUseCase
import com.brirelor.wakiex.domain.interactor.topic.ComplaintToTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetRocketBackgroundListUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetTopicParticipantsUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetTopicRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetTopicUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetUserTopicUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.topic.RemoveTopicAsModerUseCase
import com.brirelor.wakiex.domain.interactor.topic.RemoveTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.SubscribeToTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.UnsubscribeFromTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.UpdateTopicUseCase
import com.brirelor.wakiex.domain.interactor.users.BanUserUseCase
import com.brirelor.wakiex.domain.interactor.users.FindUserMentionsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalUserMentionsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.RemoveUserMentionUseCase
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase
import com.brirelor.wakiex.domain.model.EntityList
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.topic.MessageQuote
import com.brirelor.wakiex.domain.model.topic.RocketBackground
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.topic.TopicComment
import com.brirelor.wakiex.domain.model.topic.TopicCommentNeedModReaction
import com.brirelor.wakiex.domain.model.topic.TopicParticipant
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.helper.UnsentMessageStatCollector
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicContract.ITopicPresenter
import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicContract.ITopicView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.push.NotificationHelper

import java.util.UUID

import rx.Subscription
import rx.subjects.PublishSubject
import rx.subjects.Subject
import com.brirelor.wakiex.domain.foundation.StringGenerator
import java.util.LinkedHashSet
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicContract
import java.util.concurrent.TimeUnit
import com.brirelor.wakiex.domain.model.event.LikeUpdatedEvent
import com.brirelor.wakiex.domain.model.event.TopicUpdatedEvent
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.domain.model.users.UserRole
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.presentation.model.theme
import com.brirelor.wakiex.presentation.ui.widget.feed.TopicTheme
import com.brirelor.wakiex.presentation.ui.widget.mention.LinkTextFormatter
import android.widget.Toast
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.datetime.WDateTime
import com.brirelor.wakiex.domain.model.errors.ApiErrorException
import com.brirelor.wakiex.domain.model.event.ConnectionResetEvent
import com.brirelor.wakiex.domain.model.mark.ReactionMark
import com.brirelor.wakiex.domain.model.moderation.ComplaintMark
import com.brirelor.wakiex.presentation.App
import me.drakeet.support.toast.ToastCompat
import com.brirelor.wakiex.domain.model.FeaturingContentType
import com.brirelor.wakiex.domain.model.moderation.ModerationAction
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.moderation.ModerationReason
import com.brirelor.wakiex.domain.model.users.BanPeriod
import com.brirelor.wakiex.presentation.moderation.DeleteAndBanOption
import com.brirelor.wakiex.presentation.ui.dialog.DialogOption
import android.content.ClipData
import android.util.Base64
import com.brirelor.wakiex.domain.model.faves.FaveSuggestedEvent
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.topic.TopicCommentRestriction
import com.brirelor.wakiex.domain.model.users.MentionContentType
import com.brirelor.wakiex.presentation.foundation.BrirelorDeepLinks
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.moderation.ComplaintReason
import com.brirelor.wakiex.domain.model.topic.TopicAllowEdit
import com.brirelor.wakiex.domain.model.mark.LikeReaction
import com.brirelor.wakiex.domain.model.mark.MarkContentType
import com.brirelor.wakiex.domain.model.topic.TopicVoiceMode
import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent
import com.brirelor.wakiex.domain.model.event.IdEvent
import com.brirelor.wakiex.domain.model.event.UserTopicUpdatedEvent
import com.brirelor.wakiex.domain.model.talk.TopicTalkRequestCounterData
import com.brirelor.wakiex.domain.model.topic.LikeContentType
import com.brirelor.wakiex.presentation.foundation.Assets
import com.brirelor.wakiex.presentation.foundation.extentions.getId
import timber.log.Timber
import java.io.IOException
import com.brirelor.wakiex.domain.model.club.UserClub
import com.brirelor.wakiex.domain.model.event.TopicCommentLimitedEvent
import com.brirelor.wakiex.domain.model.event.TopicParticipantsUpdatedEvent

/**
 * topic may arrive already filled in, in which case onViewAttached shows it at once and
 * getTopicById only refreshes it. When targetCommentId is set, the first comment load centers on
 * that comment and blinks it. justCreated drives the boost hint and rocket promo choices made in
 * setTopic.
 */
class TopicPresenter(
    private val audioManager: AudioManager,
    private val notificationHelper: NotificationHelper,
    private val getLocalProfileUseCase: GetLocalProfileUseCase,
    private val getTopicUseCase: GetTopicUseCase,
    private val removeTopicUseCase: RemoveTopicUseCase,
    private val removeTopicAsModerUseCase: RemoveTopicAsModerUseCase,
    private val subscribeToTopicUseCase: SubscribeToTopicUseCase,
    private val unsubscribeFromTopicUseCase: UnsubscribeFromTopicUseCase,
    private val complaintToTopicUseCase: ComplaintToTopicUseCase,
    private val banUserUseCase: BanUserUseCase,
    private val saveProfileUseCase: SaveProfileUseCase,
    private val createTopicCommentUseCase: CreateTopicCommentUseCase,
    private val getTopicCommentsUseCase: GetTopicCommentsUseCase,
    private val removeTopicCommentUseCase: RemoveTopicCommentUseCase,
    private val removeTopicCommentAsModerUseCase: RemoveTopicCommentAsModerUseCase,
    private val complaintToTopicCommentUseCase: ComplaintToTopicCommentUseCase,
    private val uncomplaintFromTopicCommentUseCase: UncomplaintFromTopicCommentUseCase,
    private val limitTopicCommentUseCase: LimitTopicCommentUseCase,
    private val unlimitTopicCommentUseCase: UnlimitTopicCommentUseCase,
    private val likeEntityUseCase: LikeEntityUseCase,
    private val unlikeEntityUseCase: UnlikeEntityUseCase,
    private val getModerationReasonsUseCase: GetModerationReasonsUseCase,
    private val moderationReactUseCase: ModerationReactUseCase,
    private val nominateFeaturingContentUseCase: NominateFeaturingContentUseCase,
    private val unnominateFeaturingContentUseCase: UnnominateFeaturingContentUseCase,
    private val stopFeaturingContentUseCase: StopFeaturingContentUseCase,
    private val updateTopicUseCase: UpdateTopicUseCase,
    private val getTopicCommentNeedModReactionsUseCase: GetTopicCommentNeedModReactionsUseCase,
    private val addFavUseCase: AddFavUseCase,
    private val getLocalUserMentionsUseCase: GetLocalUserMentionsUseCase,
    private val findUserMentionsUseCase: FindUserMentionsUseCase,
    private val sendGiverRequestUseCase: SendGiverRequestUseCase,
    private val cancelGiverRequestUseCase: CancelGiverRequestUseCase,
    private val votePollUseCase: VotePollUseCase,
    private val getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
    private val getRocketBackgroundListUseCase: GetRocketBackgroundListUseCase,
    private val muteUserUseCase: MuteUserUseCase,
    private val complaintToTopicAndMuteUserUseCase: ComplaintToTopicAndMuteUserUseCase,
    private val removeClubMemberUseCase: RemoveClubMemberUseCase,
    private val unsentMessageStatCollector: UnsentMessageStatCollector,
    private val removeUserMentionUseCase: RemoveUserMentionUseCase,
    private val getFaveSuggestedEventsUseCase: GetFaveSuggestedEventsUseCase,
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
    private val getReactionsUseCase: GetReactionsUseCase,
    private val clipboardManager: ClipboardManager,
    private val appPreferences: AppPreferences,
    private val navigationManager: INavigationManager,
    private val paidFeaturesManager: IPaidFeaturesManager,
    private val gson: Gson,
    private val topicId: String,
    private var topic: Topic?,
    private val targetCommentId: String?,
    private val justCreated: Boolean
) : MvpPresenter<ITopicView>(), ITopicPresenter {

    companion object {
        /**
         * Page size for the first load, the page around a target comment, load-more pages and the
         * fresh page; it is also the starting prev-page size.
         */
        private const val TOPIC_COMMENT_LIMIT = 20
        /**
         * Prev-page sizes grow with each completed prev load: calculateNextLimit moves 20 to 50,
         * then 50 or more to 100, so successive prev loads fetch 20, 50, 100, 100 and so on.
         */
        private const val PREV_COMMENT_LIMIT_1 = 50
        private const val PREV_COMMENT_LIMIT_MAX = 100
    }

    // Mirrors the last blocker state sent to the view, so onViewAttached can show it again on a
    // reattached view while a comment reload is still running.
    private var updatingBlockerVisible = false

    // Assigned once, on the first setTopic call, from whether the topic author is the loaded
    // profile.
    private var ownTopic = false

    // profile is lateinit and profileNotLoaded starts false. The two are kept as separate fields,
    // so each one is set on its own.
    private lateinit var profile: Profile
    private var profileNotLoaded = false
    // Holds the latest counter from talk-request counter events whose topicId matches this topic;
    // events for other topics are dropped.
    private var talkRequestCount = 0

    // Set in setTopic for a just-created own topic according to the created-topic count, and
    // cleared only by onRocketPromoHintCloseClick. While it is false the view is sent null instead
    // of the background list.
    private var shouldShowRocketBackgroundPromo = false
    // Set during the first setTopic when boosting is allowed and a boost hint is pending;
    // boostHintCloseClicked clears it and drops the topic from the saved hint set.
    private var shouldShowBoostHint = false
    // Raised when a talk request fails with payment_required. onPaidFeaturesUpdated consumes it on
    // the next paid-features value and resets it whether or not a popup is shown.
    private var shouldShowPayPopup = false

    // Latest participants from update events. It is kept even before the topic loads, so
    // onViewAttached and getTopicById can replay it to the view.
    private var topicParticipants: EntityList<TopicParticipant>? = null
    // Comment to jump back to with the down arrow after following a quote. It is cleared once that
    // comment is fully visible, or when the user starts dragging while a blink is pending.
    private var returnCommentId: String? = null

    // Read by setTopic, getCanIgniteRocket and startTalk, so a paid-features value must have
    // arrived before any of them run; onPaidFeaturesUpdated replaces it on each non-null update.
    private lateinit var paidFeatures: PaidFeatures

    // Comment waiting to be highlighted; blinkCommentIfNeeded uses it once the list is idle and
    // then clears it.
    private var blinkCommentId: String? = null

    // Assigned from the local takeoff status callback with a non-null assertion; canBoost,
    // setTopic and the talk popup read its test groups.
    private lateinit var takeoffStatus: TakeoffStatus

    // Null until loadRocketBackgroundList returns; the view gets it then, and again on each
    // setTopic.
    private var rocketBackgroundList: List<RocketBackground>? = null
    private var paidFeaturesSubscription: Subscription? = null

    // Created lazily for the first incoming-message sound, then released and set to null in
    // onDestroy.
    private var mediaPlayer: MediaPlayer? = null

    // Topic load state, read by onViewAttached on a reattach to choose which loading or error
    // state to restore. These flags only change while no topic is held, so refreshes of an
    // existing topic leave them alone.
    private var loadTopicInProgress = false
    private var loadTopicError = false

    // Comment reload state set by updateComments. updateCommentsError is raised by
    // handleErrorState only while the list is empty.
    private var updateCommentsInProgress = false
    private var updateCommentsError = false

    // Guards that stop a second load-more or load-prev while one is running;
    // unsubscribeFromLoadingComments resets both.
    private var loadMoreInProgress = false
    private var loadPrevInProgress = false

    // moreCount is the number of newer comments not yet in topicComments, and prevCount the number
    // of older ones; both come from page next values or are computed. moreCount above zero also
    // sends live events to freshTopicComments.
    private var moreCount = 0
    private var prevCount = 0

    // Rows the view shows, oldest first. Every structural change here is paired with the matching
    // view item notification so that positions stay in step.
    private val topicComments: MutableList<TopicComment> = ArrayList()
    // Newest page of comments, oldest first, kept aside while an older page is shown.
    // loadFreshComments fills it, new comments extend it and showFreshComments swaps it in.
    private val freshTopicComments: MutableList<TopicComment> = ArrayList()
    // Comments waiting for a moderator reaction, kept newest first by the insertion in
    // onTopicCommentNeedModReactionCreated; the prev and next lookups depend on that order.
    private val waitingModReactions: MutableList<TopicCommentNeedModReaction> = ArrayList()

    // Tracks onResume and onPause. Fresh loads after a reconnect, the incoming sound and the
    // deferred pay popup run only while it is true.
    private var isResumed = false
    // Becomes true at the end of the first setTopic; after that the one-time subscriptions and the
    // first comment load are skipped.
    private var initialized = false
    // Starts at 0 and is set to TOPIC_COMMENT_LIMIT by calculateNextLimit(false) once
    // updateComments or showFreshComments completes.
    private var loadCommentsLimit: Int = 0

    // The list reference is never replaced; subscriptions are added and cleared in place.
    private val loadCommentsSubscriptions: MutableList<Subscription> = ArrayList()

    // Visible adapter range reported by the view. lastVisiblePosition is clamped to the last
    // comment index when it is reported.
    private var firstVisiblePosition: Int = 0
    private var lastVisiblePosition: Int = 0

    // Separates the first attach, which sets everything up, from later reattaches, which only
    // restore view state.
    private var firstStart: Boolean = true

    // Ids of fully visible comments, rebuilt on each non-empty visible-range report.
    private val commentsOnScreen: MutableSet<String> = HashSet()
    // Random key for this presenter; the screen is registered with the navigation manager under it
    // and removed under it in onDestroy.
    private val screenKey: String = UUID.randomUUID().toString()

    // Reply target for the comment being written. It is shown through setReply, sent with the next
    // comment and saved with the draft.
    private var currentMessageQuote: MessageQuote? = null

    // Search strings for mention lookup; the subscription set up in onViewAttached debounces them.
    private val mentionsSearchStringPublishSubject: Subject<String, String> = PublishSubject.create()
    private var mentionsSearchStringSubscription: Subscription? = null

    // Set by loadLocalUserMentions. Its ids are passed to each debounced mention search, so it
    // must be set before the first search fires.
    private lateinit var localUserMentions: List<User>


    // Highlights the pending comment if it is loaded, then clears the pending id either way, so a
    // comment missing from the list is not retried.
    private fun blinkCommentIfNeeded() {
        val blinkCommentId = blinkCommentId
        if (blinkCommentId != null) {
            val index = topicComments.indexOfFirst { blinkCommentId == it.id }
            if (index >= 0) {
                view?.blinkComment(index)
            }

            this.blinkCommentId = null
        }
    }

    // Routes a jump to a comment. If the comment is already fully visible it blinks at once. If it
    // is loaded but off screen, the view scrolls and the blink waits for the scroll-idle callback.
    // If it is not loaded, the page around it is reloaded behind the blocker, and updateComments
    // calls back here once it finds the comment. A null blink id only updates the return point.
    private fun scrollToCommentAndBlink(blinkCommentId: String?, returnCommentId: String?) {
        this.blinkCommentId = blinkCommentId
        if (blinkCommentId != null) {
            if (!commentsOnScreen.contains(blinkCommentId)) {
                val index = topicComments.indexOfFirst { it.id == blinkCommentId }
                if (index >= 0) {
                    view?.smoothScrollToItem(index)
                } else {
                    changeBlockerLoaderVisibility(true)
                    updateComments(blinkCommentId)
                }
            } else {
                blinkCommentIfNeeded()
            }
        }

        // The return point is kept unless the target comment is already visible
        if (returnCommentId == null || !commentsOnScreen.contains(blinkCommentId)) {
            this.returnCommentId = returnCommentId
        }
    }

    // The first attach does the whole setup; later attaches, such as after the view is recreated,
    // redraw from state already held.
    override fun onViewAttached() {
        if (firstStart) {
            firstStart = false

            // A missing local profile sends the user to the splash screen and closes this one.
            getLocalProfileUseCase.executeBy(
                    onNext = { profile ->
                        if (profile != null) {
                            this.profile = profile
                        } else {
                            profileNotLoaded = true
                            view?.openSplashScreen()
                            view?.finish()
                        }
                    } )

            // profileNotLoaded is read right after the profile call, so this guard only skips
            // setup if that callback has already run by this point.
            if (!profileNotLoaded) {
                // A null takeoff status fails the non-null assertion in this callback.
                getLocalTakeoffStatusUseCase.executeBy(
                        onNext = { takeoffStatus = it!! }
                )

                // The subscription is kept so that onDestroy can cancel it.
                paidFeaturesSubscription = paidFeaturesManager.observePaidFeatures()
                        .subscribe(TopicPresenterPaidFeaturesUpdated(this))

                // Registers the screen under its random key with a route that names this topic;
                // onDestroy removes it.
                navigationManager.addScreen(screenKey, screenKey, "topic.$topicId")

                getTopicParticipantsUpdatedEventsUseCase.init(topicId)
                getTopicParticipantsUpdatedEventsUseCase.executeBy(TopicPresenterTopicParticipantsUpdated(this))

                // On any profile update the held topic goes through setTopic again, so the view
                // gets the topic and the updated profile once more.
                getProfileUpdatedEventsUseCase.executeBy(
                        onNext = {
                            topic?.let {
                                setTopic(it)
                            }
                        }
                )

                getFaveSuggestedEventsUseCase.executeBy(
                        onNext = { view?.showSuggestedFaveView(it) }
                )

                loadLocalUserMentions()
                // A topic passed in through the constructor is shown right away; otherwise the
                // view shows loading until getTopicById delivers one. getTopicById runs in both
                // cases and refreshes a held topic in place.
                topic.let {
                    if (it == null) {
                        view?.onTopicLoadInProgress()
                    } else {
                        setTopic(it)
                        topicParticipants?.let { view?.changeParticipants(it) }
                        CrashlyticsUtils.log("Topic comments: onViewAttached first start changeParticipants()")
                    }
                }

                getTopicById(topicId)
                // Keystrokes are debounced by 500 ms, so typing a, ab and abc within half a second
                // searches only abc. Each search cancels the previous one, a null string only
                // cancels, and a failed search shows an empty result for that string.
                mentionsSearchStringSubscription = mentionsSearchStringPublishSubject.debounce(500L, TimeUnit.MILLISECONDS)
                        .subscribe(
                                { string: String? ->
                                    findUserMentionsUseCase.unsubscribe()
                                    if (string != null) {
                                        findUserMentionsUseCase.init(string, localUserMentions.map { it.id })
                                        findUserMentionsUseCase.executeBy(
                                                onNext = { mentions ->
                                                    view?.showUserMentions(string, mentions)
                                                },
                                                onError = {
                                                    view?.showUserMentions(string, emptyList())
                                                }
                                        )
                                    }
                                })
            }
        } else {
            // Reattach: mentions are reloaded and any held topic is redrawn together with its
            // participants.
            loadLocalUserMentions()

            topic.let {
                if (it != null) {
                    setTopic(it)
                    topicParticipants?.let { view?.changeParticipants(it) }
                    CrashlyticsUtils.log("Topic comments: onViewAttached not first start changeParticipants()")
                }
            }

            // Only the first matching state in this order is restored: topic loading, topic error,
            // comment reload blocker, comment error, or the empty-list view.
            if (loadTopicInProgress) {
                view?.onTopicLoadInProgress()
            } else if (loadTopicError) {
                view?.onTopicLoadError(null)
            } else if (updateCommentsInProgress) {
                changeBlockerLoaderVisibility(updatingBlockerVisible)
            } else if (updateCommentsError) {
                handleErrorState()
            } else {
                handleEmptyState()
            }
        }
    }

    /** NEED MODERATIONS MODE **/

    internal fun onTopicCommentNeedModReactionCreated(reaction: TopicCommentNeedModReaction) {
        // Ignores reactions for other topics and duplicates by id, then inserts the new one before
        // the first older entry so that the list stays newest first. Example: entries from 12:00
        // and 10:00 plus a new one from 11:00 give index 1, which yields 12:00, 11:00, 10:00. If
        // no entry is older, it goes to the end.
        if (reaction.topicId == topicId) {
            val reactionFound = waitingModReactions.find { it.id == reaction.id } != null
            if (reactionFound) return

            val prevIndex = waitingModReactions.indexOfFirst { it.created.before(reaction.created) }
            if (prevIndex < 0) {
                waitingModReactions.add(reaction)
            } else {
                waitingModReactions.add(prevIndex, reaction)
            }
            // Passing false refreshes the prev button's waiting count without turning off its
            // loading state; the mod arrows follow.
            changePrevButtonVisibility(false)
            changeModButtons()
        }
    }

    // Reaction ids are used as comment ids here and in the arrow handlers, which is why
    // onCommentRemoved can pass a comment id to drop its pending reaction. Unknown ids are
    // ignored.
    internal fun onTopicCommentNeedModReactionRemoved(reactionId: String) {
        val reactionIndex = waitingModReactions.indexOfFirst { it.id == reactionId }
        if (reactionIndex < 0) return

        waitingModReactions.removeAt(reactionIndex)
        changePrevButtonVisibility(false)
        changeModButtons()
    }

    // Relies on the newest-first order: find returns the nearest waiting reaction older than the
    // first visible comment. It reads topicComments at firstVisiblePosition, so the visible range
    // must point into the list. A reaction on a comment that is not loaded triggers a reload
    // around it behind the blocker.
    override fun onPrevNeedModReactionClick() {
        val prevReaction = waitingModReactions.find { it.created.before(topicComments[firstVisiblePosition].created) }
        val prevReactionCommentId = prevReaction?.id
        if (prevReactionCommentId != null) {
            val index = topicComments.indexOfFirst { it.id == prevReactionCommentId }
            if (index >= 0) {
                view?.smoothScrollToItem(index)
            } else {
                changeBlockerLoaderVisibility(true)
                updateComments(prevReactionCommentId)
            }
        }
    }

    // findLast on the newest-first list gives the oldest waiting reaction newer than the last
    // visible comment, that is, the nearest one below the screen.
    override fun onNextNeedModReactionClick() {
        val nextReaction = waitingModReactions.findLast { it.created.after(topicComments[lastVisiblePosition].created) }
        val nextReactionCommentId = nextReaction?.id
        if (nextReactionCommentId != null) {
            val index = topicComments.indexOfFirst { it.id == nextReactionCommentId }
            if (index >= 0) {
                view?.smoothScrollToItem(index)
            } else {
                changeBlockerLoaderVisibility(true)
                updateComments(nextReactionCommentId)
            }
        }
    }

    /** VIEW ACTIONS **/

    override fun retryLoadTopic() {
        // Shows loading before retrying; getTopicById only marks the load state while no topic is
        // held.
        view?.onTopicLoadInProgress()
        getTopicById(topicId)
    }

    override fun openClubClicked() {
        val club = topic?.club
        if (club != null) {
            view?.openClubScreen(club)
        }
    }

    // Stores the topic and redraws the whole screen from it. The first call also subscribes to the
    // live event streams, decides the boost hint and rocket promo, records ownership and starts
    // the first comment load. Later calls, from profile updates, refreshes of an empty holder or
    // reattaches, only redraw and reload the moderation reactions.
    private fun setTopic(topic: Topic) {
        this.topic = topic
        updatePrimaryContextualMentions()

        if (!initialized) {
            notificationHelper.removeTopicNotification(topicId)
            notificationHelper.removeTopicLikeNotification(topicId)

            // After a connection reset the topic and any missed comments are fetched again; the
            // newest page is refreshed only while the screen is resumed.
            getConnectionResetEventsUseCase.executeBy(
                    { onConnectionResetEvent(it); if (isResumed) loadFreshComments() })

            getAuthorUpdatedEventsUseCase.executeBy(::onAuthorUpdated)
            getTopicUpdatedEventsUseCase.executeBy(::onTopicUpdated)
            getTopicRemovedEventsUseCase.executeBy(::onTopicRemoved)
            getTopicCommentCreatedEventUseCase.executeBy(::onCommentCreated)
            getTopicCommentRemovedEventsUseCase.executeBy(::onCommentRemoved)
            getTopicCommentUpdatedEventsUseCase.executeBy(::onCommentChanged)
            getTopicCommentLimitedEventsUseCase.executeBy(::onCommentLimited)
            getTopicCommentUnlimitedEventsUseCase.executeBy(::onCommentUnlimited)
            getTopicCommentNeedModReactionCreatedEventsUseCase.executeBy(::onTopicCommentNeedModReactionCreated)
            getTopicCommentNeedModReactionRemovedEventsUseCase.executeBy(::onTopicCommentNeedModReactionRemoved)
            getTopicTalkRequestCounterUpdatedEventsUseCase.executeBy(::onTopicTalkRequestCounterUpdatedEvent)
            getPollUpdatedEventsUseCase.executeBy(::onPollUpdatedEvent)
            getLikeUpdatedEventsUseCase.executeBy(::onLikeUpdatedEvent)

            // The club event streams are subscribed only if the topic has a club on this first
            // call.
            if (topic.club != null) {
                getClubItemUpdatedEventsUseCase.executeBy(::onClubItemUpdatedEvent)
                getUserClubCreatedEventsUseCase.executeBy(::onUserClubCreatedEvent)
                getUserClubUpdatedEventsUseCase.executeBy(::onUserClubUpdatedEvent)
                getUserClubRemovedEventsUseCase.executeBy(::onUserClubRemovedEvent)
            }

            // && binds tighter than ||, so a hint already saved for this topic shows regardless of
            // justCreated. For a just-created topic the one-time new-topic hint is marked as
            // shown, and the topic is saved so its hint stays until boostHintCloseClicked removes
            // it.
            if (canBoost()) {
                if (justCreated && appPreferences.needToShowBoostNewTopicHint || appPreferences.getNeedToShowBoostTopicHint(topicId)) {
                    shouldShowBoostHint = true

                    if (justCreated) {
                        appPreferences.setBoostNewTopicHintShown()
                        appPreferences.addTopicToShowBoostHint(topicId)
                    }
                }
            }

            // For an own topic that can be ignited, the backgrounds are fetched. Each newly
            // created topic raises the saved count first, so the promo shows for counts 1, 2, 3,
            // 8, 13, 18 and so on: the first three, then every fifth.
            if (topic.author!!.id == profile.id && getCanIgniteRocket()) {
                loadRocketBackgroundList()

                if (justCreated) {
                    appPreferences.incrementCreatedTopicCount()

                    val createdTopicCount = appPreferences.createdTopicCount
                    shouldShowRocketBackgroundPromo = createdTopicCount <= 3 || (createdTopicCount - 3) % 5 == 0
                }
            }
        }

        // Rockets count as enabled for every status other than DISABLED.
        view?.initList(topic, profile, paidFeatures.rockets.status != PaidFeatureStatus.DISABLED, takeoffStatus.containsAbGroup(AbTestGroup.ALLOW_TOPIC_BOOST))
        view?.setItems(topicComments, moreCount > 0)
        updateRocketBackgroundList()
        showRocketBackgroundPromoIfNeeded()

        // The user boosting hint shows only for another user's boosted topic with one of the two
        // listed themes, and only until the user dismisses it.
        if (!appPreferences.userBoostingHintDismissed && topic.author?.id != profile.id
                && topic.author?.isBoosted == true && arrayOf(TopicTheme.IGNITED_SIMPLE, TopicTheme.REGULAR_NORMAL).contains(topic.theme)) {
            appPreferences.setWasUserBoostingHintShown(true)
            view?.showOrHideUserBoostingHint(true)
            view?.onTopicChanged()
        }

        CrashlyticsUtils.log("Topic comments: setTopic setItems(${topicComments.size}, ${moreCount > 0})")

        // The rows already held are announced to the view as one inserted range after setItems,
        // carrying the has-more flag.
        if (topicComments.size > 0 || moreCount > 0) {
            view?.itemRangeInserted(0, topicComments.size, moreCount > 0)

            CrashlyticsUtils.log("Topic comments: setTopic itemRangeInserted(0, ${topicComments.size}, ${moreCount > 0})")
        }

        changePrevButtonVisibility()

        view?.showList()

        // Restores a saved draft with its encoded links decoded, and then the saved quote; a null
        // quote clears the reply bar.
        val topicDraftComment = appPreferences.getTopicDraftComment(topicId)
        if (topicDraftComment != null) {
            view?.setDraftComment(LinkTextFormatter.decodeLinks(topicDraftComment, true))
        }
        val topicMessageQuote = appPreferences.getTopicDraftCommentQuote(topicId)
        topicCommentQuoteChanged(topicMessageQuote)

        // Moderator mode needs both the OK and the VIOLATE role. The arrows are set up once, but
        // the waiting reaction list is reloaded on every call.
        profile.roles?.let {
            if (it.containsAll(listOf(UserRole.MODER_OK_CONTENT, UserRole.MODER_VIOLATE_CONTENT))) {
                if (!initialized) {
                    changePrevButtonVisibility(false)
                    changeModButtons()
                }

                initModReactions()
            }
        }

        // ownTopic is fixed from this first topic. The first comment load centers on
        // targetCommentId when one is given, and in that case the newest page is also fetched so
        // that the down arrow can jump to it.
        if (!initialized) {
            ownTopic = topic.author?.id == profile.id

            getUserTopicUpdatedEventsUseCase.executeBy(::onUserTopicUpdated)

            updateComments(targetCommentId)

            if (targetCommentId != null) {
                loadFreshComments()
            }
        }

        // Set only after all first-call branches above have run, since several of them test it.
        initialized = true

        view?.showOrHideBoostingHint(shouldShowBoostHint)
    }

    // Errors are ignored; the list and the promo appear only if this call succeeds.
    private fun loadRocketBackgroundList() {
        getRocketBackgroundListUseCase.executeBy({ list ->
            rocketBackgroundList = list
            updateRocketBackgroundList()
            showRocketBackgroundPromoIfNeeded()
        }, { }, null, null, false)
    }

    private fun updateRocketBackgroundList() {
        rocketBackgroundList?.let {
            view?.setRocketBackgroundList(it)
        }
    }

    // Sends null when the promo is not wanted; the view gets this both at start and after the
    // close click.
    private fun showRocketBackgroundPromoIfNeeded() {
        view?.showRocketBackgroundPromo(if (shouldShowRocketBackgroundPromo) rocketBackgroundList else null)
    }

    // Boosting needs a topic outside any club and not an auto topic, written by the loaded
    // profile, and membership in the ALLOW_TOPIC_BOOST group.
    private fun canBoost(): Boolean = topic?.club == null && topic?.autoTopic == null
            && topic?.author?.id == profile.id && takeoffStatus.containsAbGroup(AbTestGroup.ALLOW_TOPIC_BOOST)

    // Ignition needs rockets not DISABLED, a topic that is not an auto topic, and no private club;
    // a topic without a club passes the last test. The non-null assertion means topic must be set.
    private fun getCanIgniteRocket(): Boolean = paidFeatures.rockets.status != PaidFeatureStatus.DISABLED
            && topic?.autoTopic == null
            && topic!!.club?.isPrivate != true

    // Replaces the waiting list with the server's list as given, without sorting it again, then
    // refreshes the arrows; errors are ignored.
    private fun initModReactions() {
        getTopicCommentNeedModReactionsUseCase.init(topicId)
        getTopicCommentNeedModReactionsUseCase.executeBy({ list ->
            waitingModReactions.clear()
            waitingModReactions.addAll(list)
            changeModButtons()
        }, { }, null, null, false)
    }

    override fun onResume() {
        isResumed = true
    }

    override fun onPause() {
        isResumed = false
    }

    // Unregisters the screen and cancels the streams and pending requests listed here, then
    // releases the player. getTopicCommentsUseCase is cancelled too, which stops any page load
    // still running.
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

    // Fetches the topic again. Then, only when the list is idle, free of errors and already at the
    // newest comments, it fetches everything after the last valid comment, so messages missed
    // while disconnected are added.
    internal fun onConnectionResetEvent(@Suppress("UNUSED_PARAMETER") event: ConnectionResetEvent?) {
        getTopicById(topicId)

        // Пагинацию загружаем в любом состоянии кроме этих состояний
        if (!loadTopicInProgress && !loadTopicError && !updateCommentsInProgress && !updateCommentsError && moreCount <= 0) {
            // Добираем комменты после последнего валидного
            val lastId: String? = topicComments.findLast { it.isValid() }?.id
            // Requests up to 1000 comments in ascending order after the last valid one in a single
            // request. With no valid comment lastId is null, and insertAt below becomes 0.
            getTopicCommentsUseCase.init(topicId, lastId, limit = 1000, direction = Direction.ASC)
            // Example: with five rows and the last valid one at index 4, insertAt is 5, equal to
            // the size, so if no next value remains the view scrolls to the new rows. With a
            // pending comment at index 4 and the last valid one at 3, insertAt is 4, the new rows
            // go above it and only the new-comments indicator shows. On failure with rows present,
            // moreCount is forced to 1 so that the list reports more to load.
            val subscription = getTopicCommentsUseCase.executeBy(
                    { page ->
                        if (!page.items.isEmpty()) {
                            val insertAt = topicComments.indexOfLast { it.id == lastId } + 1
                            val scrollToBottom = insertAt == topicComments.size
                            topicComments.addAll(insertAt, page.items)
                            moreCount = page.next
                            view?.itemRangeInserted(insertAt, page.items.size, moreCount > 0)
                            handleEmptyState()
                            CrashlyticsUtils.log("Topic comments: onConnectionResetEvent onNext itemRangeInserted($insertAt, ${page.items.size}, ${moreCount > 0})")
                            if (scrollToBottom && moreCount == 0) {
                                view?.onNewCommentsInserted()
                            } else {
                                view?.hasNewComments()
                            }
                        }
                    },
                    {
                        if (topicComments.isEmpty()) {
                            handleErrorState()
                        } else {
                            moreCount = 1
                            view?.setHasMore(moreCount > 0)
                        }
                        CrashlyticsUtils.log("Topic comments: onConnectionResetEvent onError (hasComments = ${topicComments.isEmpty()}) itemRangeInserted(0, 0, ${moreCount > 0})")
                    }
            )
            // Kept so that unsubscribeFromLoadingComments can cancel it when a full reload starts.
            loadCommentsSubscriptions.add(subscription)
        }
    }

    /* Utilities */

    override fun saveDraftComment(text: CharSequence) {
        // Drafts are saved only once a topic is held; links are encoded the same way as in sent
        // comments.
        if (topic != null) {
            appPreferences.setTopicDraftComment(topicId, LinkTextFormatter.encodeLinks(text))
            appPreferences.setTopicDraftCommentQuote(topicId, currentMessageQuote)
        }
    }

    // If an older page is shown, showFreshComments swaps in the newest page, or starts a reload of
    // it when none is held. A placeholder with id INVALID and the loaded profile as author is then
    // appended and shown at once, the reply quote is cleared, and the request is sent.
    override fun sendComment(text: CharSequence) {
        val hasMore = moreCount > 0
        if (hasMore) {
            showFreshComments()
        }

        val timestamp = WDateTime.now()
        val comment = TopicComment("INVALID", topicId, LinkTextFormatter.encodeLinks(text), false, timestamp, profile, true, ReactionMark(), ComplaintMark(), null, currentMessageQuote)

        val index = topicComments.size
        topicComments.add(index, comment)
        view?.itemInserted(index)
        // Scrolls only when the list was already at the live end.
        if (!hasMore) {
            view?.scrollToBottomIfPossible()
        }
        CrashlyticsUtils.log("Topic comments: sendComment itemInserted($index")
        topicCommentQuoteChanged(null)
        handleEmptyState()

        sendComment(comment)
    }

    // The placeholder object is found again with indexOf when the result arrives. On success the
    // server comment replaces it at the same index. On failure it stays in the list with its
    // sending state cleared, so that retry and delete can act on it. If the placeholder is no
    // longer in the list, nothing changes.
    private fun sendComment(comment: TopicComment) {
        createTopicCommentUseCase.init(topicId, comment.text!!, comment.quote?.id)
        createTopicCommentUseCase.executeBy(
                {
                    it.isSending = false
                    val index = topicComments.indexOf(comment)
                    if (index >= 0) {
                        topicComments.removeAt(index)
                        topicComments.add(index, it)
                        view?.itemChanged(index)
                        CrashlyticsUtils.log("Topic comments: sendComment onNext itemChanged($index)")
                    }
                },
                {
                    val apiException = it as? ApiErrorException
                    val errorString = apiException?.apiError?.message
                    // The generic toast shows only when the error carries no server message.
                    if (errorString == null) {
                        ToastCompat.makeText(App.get().applicationContext, R.string.comment_send_failed,
                                Toast.LENGTH_SHORT).show()
                    }

                    val index = topicComments.indexOf(comment)
                    if (index >= 0) {
                        comment.isSending = false
                        view?.itemChanged(index)
                        CrashlyticsUtils.log("Topic comments: sendComment onError itemChanged($index)")

                        // A network_error while the app is in the background is counted as an
                        // unsent topic comment.
                        val error = apiException?.apiError?.error
                        if (error == "network_error" && App.get().isInBackground) {
                            unsentMessageStatCollector.addUnsentMessage(UnsentMessageStatCollector.MessageType.TOPIC_COMMENT)
                        }
                    }
                }
        )
    }

    // In a club topic only members may reply, and in any topic the user topic must allow
    // commenting; if either check fails, the tap does nothing.
    override fun onCommentReply(topicComment: TopicComment) {
        if (topic?.club != null) {
            // Топик в клубе
            val club = topic?.club ?: return
            val userClub = club.userClub
            if (userClub == null || !userClub.isMember()) {
                return
            }
        }

        val userTopic = topic?.userTopic
        if (userTopic != null && userTopic.canComment) {
            topicCommentQuoteChanged(MessageQuote.fromTopicComment(topicComment))
        }
    }

    // Hides the empty view and runs the first-load request again, centering on targetCommentId if
    // one was given.
    override fun retryLoadClicked() {
        view?.changeEmptyViewVisibility(false)
        CrashlyticsUtils.log("Topic comments: retryLoadClicked changeEmptyViewVisibility(false)")
        updateComments(targetCommentId)
    }

    // returnCommentId is the comment that holds the quote, so the down arrow can bring the user
    // back to it.
    override fun onOnCommentQuoteClick(messageQuote: MessageQuote, returnCommentId: String?) {
        scrollToCommentAndBlink(messageQuote.id, returnCommentId)
    }

    /* Load more */

    override fun loadMore() {
        loadMoreComments()
    }

    // Shows the prev loader before loadPrevComments applies its guards and sends the request.
    override fun loadPrev() {
        view?.setLoadingPrev(true)
        CrashlyticsUtils.log("Topic comments: loadPrev itemChanged(true)")
        loadPrevComments()
    }

    // Swaps the shown older page for the held newest page. All rows are removed and the fresh rows
    // inserted, prevCount becomes the topic's comment count minus the fresh size (200 − 20 = 180),
    // and moreCount becomes 0. If no fresh page is held, the newest page is reloaded behind the
    // blocker and scrolled to the bottom instead.
    private fun showFreshComments() {
        if (freshTopicComments.isNotEmpty()) {
            val size = topicComments.size
            topicComments.clear()
            view?.itemRangeRemoved(0, size)
            CrashlyticsUtils.log("Topic comments: showFreshComments itemRangeRemoved(0, $size)")

            topicComments.addAll(freshTopicComments)
            prevCount = topic!!.commentCount - freshTopicComments.size
            moreCount = 0

            view?.itemRangeInserted(0, topicComments.size, moreCount > 0)
            CrashlyticsUtils.log("Topic comments: showFreshComments itemRangeInserted(0, ${topicComments.size}, ${moreCount > 0})")
            calculateNextLimit(false)
            changePrevButtonVisibility()

            view?.smoothScrollToBottom()

        } else {
            changeBlockerLoaderVisibility(true)
            updateComments(null, true)
        }
    }

    // Every blocker change goes through here, so updatingBlockerVisible matches what the view
    // shows.
    private fun changeBlockerLoaderVisibility(visible: Boolean) {
        updatingBlockerVisible = visible
        view?.showScreenBlockerLoader(visible)
    }

    // On success the screen closes; failures are only printed.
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
        // The topic author must be non-null for the assertions here and in the success callback.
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

    // Calls the same use case with the same arguments as reportTopicAndMuteAuthor; the two differ
    // only in the view callback.
    override fun muteAuthorAndReportTopic(topic: Topic) {
        complaintToTopicAndMuteUserUseCase.init(topic.author!!.id, topic.id, null)
        complaintToTopicAndMuteUserUseCase.executeBy({
            view?.onAuthorMutedAndTopicReported(topic.author!!)
            view?.finish()
        }, {
            it.printStackTrace()
        })
    }

    // Offers the other comment authors, most recent first and each one once, across the shown and
    // the fresh comments, leaving out the loaded user. Example: authors A, B, A, C from oldest to
    // newest give C, A, B. Every comment must have an author.
    private fun updateSecondaryContextualMentions() {
        view?.setSecondaryContextualMentions( topicComments.plus(freshTopicComments).reversed()
            .map { it.author!! }
            .distinctBy { it.id }
            .filter { it.id != profile.id }
        )
    }

    // Success changes nothing here, and failures are only printed.
    override fun deleteTopic(topicId: String) {
        removeTopicUseCase.init(topicId)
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

    // The moderator delete is sent first and the ban chosen by the option follows without waiting
    // for it; options without a ban only delete.
    override fun deleteTopicAndBanUser(topicId: String, userId: String, deleteAndBanOption: DeleteAndBanOption) {
        deleteTopicAsModer(topicId)
        when (deleteAndBanOption) {
            DeleteAndBanOption.DELETE_AND_BAN_1D -> banUser(userId, BanPeriod.DAY, false)
            DeleteAndBanOption.DELETE_AND_BAN_4EVER -> banUser(userId, BanPeriod.FOREVER, false)
            DeleteAndBanOption.DELETE_ALL_AND_BAN_4EVER -> banUser(userId, BanPeriod.FOREVER, true)
            else -> { }
        }
    }

    override fun deleteTopicAndBanOptionSelected(topicId: String, userId: String, option: DialogOption<DeleteAndBanOption>) {
        view?.showDeleteTopicAndBanConfirmationDialog(topicId, userId, option)
    }

    // A reason that needs clarification opens a dialog instead, and clarificationEntered later
    // sends the report with the entered text.
    override fun violateTopic(topic: Topic, reason: ModerationReason) {
        if (reason.isNeedClarify) {
            view?.showClarifyDialog(topicId, ModerationContentType.TOPIC, reason, topic.isOld)
            return
        }

        moderationReactUseCase.init(ModerationContentType.TOPIC, topicId, ModerationAction.VIOLATE, reason.key, null)
        moderationReactUseCase.executeBy({ view?.thankModer(topic.isOld) }, {
            it.printStackTrace()
        })
    }

    // When the talk request needs payment, the popup is shown, in HTML form only if the paid
    // features ask for it and the user is not in the onboarding-only HTML group. Any other status
    // sends the request directly.
    override fun startTalk() {
        when (paidFeatures.talkRequest.status) {
            PaidFeatureStatus.PAYMENT_REQUIRED -> {
                view?.showTalkRequestPopup(
                    paidFeatures.isHtmlPopup &&
                            !takeoffStatus.containsAbGroup(AbTestGroup.HTML_POS_ONBOARDING_ONLY),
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

    // Marks the complaint locally and redraws the row before the request is sent, so the count
    // rises at once; complaint must be non-null.
    override fun reportCommentTopic(comment: TopicComment) {

        comment.complaint!!.isSet = true
        comment.complaint!!.count = comment.complaint!!.count + 1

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

    // Reverse of reportCommentTopic: clears the mark and lowers the count locally before asking
    // the server.
    private fun uncomplaintCommentTopic(comment: TopicComment) {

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

    override fun deleteCommentAndBanOptionSelected(commentId: String, userId: String, option: DialogOption<DeleteAndBanOption>){
        view?.showDeleteCommentAndBanConfirmationDialog(commentId, userId, option)
    }

    // Same order as deleteTopicAndBanUser: the moderator delete of the comment is sent first, then
    // the ban the option selects.
    override fun deleteCommentAndBanUser(commentId: String, userId: String, deleteAndBanOption: DeleteAndBanOption){
        deleteCommentTopicAsModer(commentId)

        when(deleteAndBanOption){
            DeleteAndBanOption.DELETE_AND_BAN_1D -> banUser(userId = userId, period = BanPeriod.DAY, removeAllContent = false)
            DeleteAndBanOption.DELETE_AND_BAN_4EVER -> banUser(userId = userId, period = BanPeriod.FOREVER, removeAllContent = false)
            DeleteAndBanOption.DELETE_ALL_AND_BAN_4EVER -> banUser(userId = userId, period = BanPeriod.FOREVER, removeAllContent = true)
            else -> {} // do nothing
        }
    }

    // Same split as violateTopic: a reason that needs clarification opens the dialog, any other is
    // sent at once, and errors are ignored.
    override fun violateComment(comment: TopicComment, reason: ModerationReason) {
        if (reason.isNeedClarify) {
            view?.showClarifyDialog(comment.id, ModerationContentType.COMMENT, reason, comment.isOld)
        } else {
            moderationReactUseCase.init(ModerationContentType.COMMENT, comment.id, ModerationAction.VIOLATE, reason.key, null)
            moderationReactUseCase.executeBy({
                view?.thankModer(comment.isOld)
            }, { })
        }
    }

    // Only the comment restriction changes; updateTopic keeps the current voice mode and title.
    override fun changeTopicCommentRestriction(allowComment: TopicCommentRestriction) {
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

    // Toggles the limit: a comment already hidden by the topic owner lifts the limit on its author
    // in this topic, and any other comment sets it. The comment's topicId and author must be
    // non-null.
    override fun limitTopicComment(comment: TopicComment) {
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

    // Clears isGiverCallAllowed on the held user topic locally and redraws; no request is sent.
    override fun goneToBackground() {
        topic?.let {
            it.userTopic?.isGiverCallAllowed = false
            view?.onTopicChanged()
            CrashlyticsUtils.log("Topic comments: goneToBackground onTopicChanged()")
        }
    }

    // Retry moves a failed comment to the end with a new timestamp and resends it. Example: a
    // failed comment at index 3 of 10 is moved to index 9 and redrawn there. A comment no longer
    // in the list is ignored.
    override fun onRetryFailedCommentClick(comment: TopicComment) {
        var commentIndex = topicComments.indexOf(comment)

        if (commentIndex < 0){
            return
        }

        comment.isSending = true
        comment.created = WDateTime.now()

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

    // Removes a failed comment from the list and the view only, then updates the empty state.
    override fun onDeleteFailedCommentClick(comment: TopicComment) {
        val commentIndex = topicComments.indexOf(comment)

        if (commentIndex < 0){
            return
        }

        topicComments.removeAt(commentIndex)
        view?.itemRemoved(commentIndex)
        CrashlyticsUtils.log("Topic comments: onDeleteFailedClubMessageClick itemRemoved($commentIndex)")
        handleEmptyState()
    }

    // A null reaction type removes the user's reaction on the topic, and any other type sets it.
    override fun onNewTopicReaction(topic: Topic, reactionType: ReactionType?) {
        if (reactionType != null) likeTopic(topicId, reactionType) else unlikeTopic(topicId)
    }

    // The compose field opens only when the user topic allows commenting; a missing user topic
    // counts as not allowed.
    override fun onCommentClick(topic: Topic) {
        val allowComment = topic.userTopic?.canComment == true
        if (allowComment) {
            view?.goToWriteComment()
        }
    }

    override fun onUserClick(event: FaveSuggestedEvent) {
        view?.openUserProfile(event.user)
    }

    // Other users who are boosted open in the carousel; the loaded user and users who are not
    // boosted open the profile.
    override fun onUserClick(user: User) {
        if (user.isBoosted && user.id != profile.id) {
            view?.openCarousel("user", user.id, user)
        } else {
            view?.openUserProfile(user)
        }
    }

    override fun onCloseReplyClick() {
        topicCommentQuoteChanged(null)
    }

    // Needs a current quote, because the non-null assertion throws if none is set.
    override fun onCurrentQuoteClick() {
        onOnCommentQuoteClick(currentMessageQuote!!, null)
    }

    // The only place that assigns currentMessageQuote, so the view's reply bar matches it after
    // every change.
    private fun topicCommentQuoteChanged(quote: MessageQuote?) {
        currentMessageQuote = quote
        view?.setReply(currentMessageQuote)
    }

    override fun onCopyCommentTextClicked(commentText: String) {
        val clipData = ClipData.newPlainText("text", commentText)
        clipboardManager.setPrimaryClip(clipData)
    }

    // Builds the share link for this comment in this topic and confirms with the topic-link toast.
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

    // Votes with the option index on the topic's poll, which must exist. The view redraws on
    // success, and poll data is merged in onPollUpdatedEvent.
    override fun onPollOptionClick(topic: Topic, optionIndex: Int) {
        votePollUseCase.init(topic.getPoll()!!.id, optionIndex)
        votePollUseCase.executeBy({
            view?.onTopicChanged()
        }, { })
    }

    override fun onRocketClick(topic: Topic) {
        view?.openIgniteRocketPopup(topic, null, null, 0)
    }

    override fun onRocketPromoHintCloseClick(topic: Topic) {
        shouldShowRocketBackgroundPromo = false
        showRocketBackgroundPromoIfNeeded()
    }

    override fun onRocketPromoHintPreviewClick(
        topic: Topic,
        rocketBackground: RocketBackground,
        recipientId: Int
    ) {
        // Builds a small JSON payload that names the promo channel and scenario, Base64-encodes it
        // with the platform codec and passes it to the ignite popup.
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

    // The property setter does the same as setPrimaryClip in the methods above.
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

    // Toggles the nomination: a featuring already set is withdrawn at once. Otherwise a dialog is
    // shown, in its first-time form until the preference records that it was shown.
    override fun onNominateFeaturingTopicClick(topic: Topic) {
        if (topic.featuring?.isSet == true) {
            unnominateTopic(topic.id)
        } else {
            if (appPreferences.moderPromotionDialogWasShown()) {
                view?.showPromoteTopicDialog(topic)
            } else {
                view?.showFirstPromoteTopicDialog(topic)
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
        appPreferences.setUserBoostingHintDismissed(true)
        view?.showOrHideUserBoostingHint(false)
        view?.onTopicChanged()
    }

    override fun onReportToTopicClick(topic: Topic, reason: ComplaintReason?) {
        view?.showReportTopicDialog(topic.id)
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

    // The edit screen opens only for ALLOWED; any other value shows the not-allowed dialog.
    override fun onTopicEditClick(topic: Topic) {
        if (topic.allowEdit == TopicAllowEdit.ALLOWED) {
            view?.openTopicEditScreen(topic)
        } else {
            view?.showTopicEditNotAllowedDialog()
        }
    }

    override fun onDeleteCommentAndBanClick(commentId: String, userId: String) {
        view?.showDeleteCommentAndBanDialog(commentId, userId)
    }

    // Marks the comment as acceptable with no reason key and no clarification; the thanks message
    // uses the comment's age flag.
    override fun onMarkCommentAsOkClick(comment: TopicComment) {
        moderationReactUseCase.init(ModerationContentType.COMMENT, comment.id, ModerationAction.OK,
                null, null)
        moderationReactUseCase.executeBy(
                { view?.thankModer(comment.isOld) },
                { it.printStackTrace() })
    }

    // UNSURE is sent with no reason or clarification and confirmed through onSuccessUnsure.
    override fun onUnsureCommentClick(commentId: String) {
        moderationReactUseCase.init(ModerationContentType.COMMENT, commentId, ModerationAction.UNSURE,
                null, null)
        moderationReactUseCase.executeBy({ view?.onSuccessUnsure() }, { it.printStackTrace() })
    }

    // Loads the violation reasons for comments before showing the dialog; a null reason list shows
    // nothing.
    override fun onViolateCommentClick(comment: TopicComment) {
        getModerationReasonsUseCase.init(ModerationContentType.COMMENT, ModerationAction.VIOLATE)
        getModerationReasonsUseCase.executeBy { reasons ->
            reasons?.let { view?.showViolateCommentDialog(comment.id, it) }
        }
    }

    override fun onDeleteTopicAndBanClicked(topicId: String, userId: String) {
        view?.showDeleteTopicAndBanDialog(topicId, userId)
    }

    // Reports the presenter's own topicId as acceptable; the topic argument only supplies the age
    // flag for the thanks message.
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

    // Same as onViolateCommentClick but with topic reasons.
    override fun onViolateTopicClick(topic: Topic) {
        getModerationReasonsUseCase.init(ModerationContentType.TOPIC, ModerationAction.VIOLATE)
        getModerationReasonsUseCase.executeBy { reasons ->
            reasons?.let { view?.showViolateTopicDialog(topic.id, it) }
        }
    }

    // Tapping report on a comment the user already reported withdraws the complaint instead of
    // opening the dialog.
    override fun onReportToCommentClick(topicComment: TopicComment, reason: ComplaintReason?) {
        if (topicComment.complaint?.isSet == true) {
            uncomplaintCommentTopic(topicComment)
        } else {
            view?.showReportCommentDialog(topicComment)
        }
    }

    // Needs a held topic that has a club, and a comment with an author.
    override fun onRemoveAuthorFromClubClick(topicComment: TopicComment) {
        view?.showRemoveUserFromClubDialog(topic!!.club!!.id, topicComment.author!!)
    }

    override fun onRemoveAuthorFromClubClick(topic: Topic) {
        view?.showRemoveUserFromClubDialog(topic.club!!.id, topic.author!!)
    }

    override fun onRemoveCommentClick(commentId: String) {
        view?.showDeleteCommentDialog(commentId)
    }

    override fun onRetryLoadCommentsClicked() {
        retryLoadClicked()
    }

    // The mute choice is offered only while the author is not already hidden by the owner.
    override fun onLimitClick(topicComment: TopicComment) {
        val showMute = topicComment.complaint?.isHiddenByOwner != true
        view?.showLimitDialog(topicComment, showMute)
    }

    // Priority order: jump back to the saved return comment, else bring in newer comments, else
    // scroll to the bottom. The return point is used only once.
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

    // Example: positions 15 to 21 with 20 comments give a last index of 19, which keeps the mod
    // arrow lookups inside the list.
    override fun onCommentsRangeChanged(firstPosition: Int, lastPosition: Int) {
        firstVisiblePosition = firstPosition
        lastVisiblePosition = Math.min(lastPosition, topicComments.size - 1)
        changeModButtons()
    }

    // A count of 0 means no comment is fully visible; the return point is still dropped if the
    // partly visible first row is that comment. Otherwise the on-screen id set is rebuilt; for
    // example, a first position of 10 and a count of 5 over 12 comments covers indices 10 to 11.
    // The return point is then cleared once its comment is fully in view, but not while a blink is
    // pending.
    override fun onFullyVisibleCommentsRangeChanged(firstPosition: Int, count: Int) {
        if (count == 0) {
            if (blinkCommentId == null && returnCommentId != null) {
                if (firstPosition >= 0 && firstPosition < topicComments.size) {
                    if (topicComments[firstPosition].id == returnCommentId) {
                        returnCommentId = null
                    }
                }
            }
            return
        }

        commentsOnScreen.clear()
        for (i in firstPosition..Math.min(firstPosition + count - 1, topicComments.size - 1)) {
            commentsOnScreen.add(topicComments[i].id)
        }

        if (blinkCommentId == null && returnCommentId != null) {
            if (commentsOnScreen.contains(returnCommentId)) {
                returnCommentId = null
            }
        }
    }

    // When scrolling stops, the pending blink runs. A drag during a pending jump drops both the
    // blink and the return point.
    override fun onScrollStateChanged(state: Int) {
        // 0 is the idle scroll state, 1 is dragging
        when (state) {
            0 -> {
                blinkCommentIfNeeded()
            }
            1 -> {
                if (blinkCommentId != null) {
                    blinkCommentId = null
                    returnCommentId = null
                }
            }
        }
    }

    // The toast tells whether the fave was stored directly or as a request; errors are only
    // printed.
    override fun onFaveClick(event: FaveSuggestedEvent) {
        addFavUseCase.init(event.user.id, event.trigger)
        addFavUseCase.executeBy(
                { userFav ->
                    view?.showAddedToFavesToast(userFav.isRequest)
                },
                { it.printStackTrace() })
    }

    // Every change goes through the debounced subject set up in onViewAttached rather than
    // starting a search directly.
    override fun onMentionSearchStringChanged(searchString: String?) {
        mentionsSearchStringPublishSubject.onNext(searchString)
    }

    // Closing removes this topic from the saved hint set, so the hint does not come back on the
    // next visit.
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

    // The carousel opens only when the loaded user's current boost is this topic; otherwise the
    // publish-card screen opens so the user can boost it.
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

    // Fetches reactions 10 at a time after the given reaction, and a full page of 10 is read as
    // more remaining. Any earlier page request is cancelled first.
    override fun loadLikeReactions(commentId: String, reactionType: ReactionType, reaction: LikeReaction?) {
        getReactionsUseCase.unsubscribe()
        getReactionsUseCase.init(commentId, MarkContentType.TOPIC_COMMENT, reactionType, reaction?.id, 10)
        getReactionsUseCase.executeBy(onNext = {
            view?.likeReactionsLoaded(it.list, it.list.size == 10)
        }, onError = {
            view?.likeReactionLoadError()
        })
    }

    override fun likeReacitonClicked(likeReaction: LikeReaction) {
        view?.openUserProfile(likeReaction.user)
    }

    // Fetches the newest 20 comments, reverses them to oldest first and stores them aside without
    // touching the shown list. The cast needs the page items to be a mutable list at runtime.
    // Errors are ignored.
    private fun loadFreshComments() {
        getTopicCommentsUseCase.init(topicId, null, null, TOPIC_COMMENT_LIMIT, Direction.DESC)
        getTopicCommentsUseCase.executeBy(onNext = {
            (it.items as MutableList<TopicComment>).reverse()
            freshTopicComments.clear()
            freshTopicComments.addAll(it.items)

            updateSecondaryContextualMentions()
        }, onError = {})
    }

    // The topic author is offered as a mention unless the author is the loaded user.
    private fun updatePrimaryContextualMentions() {
        if (topic != null) {
            if (topic?.author?.id != profile.id) {
                view?.setPrimaryContextualMentions(listOf(topic!!.author!!))
            }
        }
    }

    // Full reload of one 20-comment page: the newest one when middleId is null, otherwise the page
    // around middleId. Pending page loads are cancelled first, so their results cannot land in the
    // replaced list.
    private fun updateComments(middleId: String?, toBottom: Boolean = false) {
        unsubscribeFromLoadingComments()

        updateCommentsInProgress = true
        updateCommentsError = false

        getTopicCommentsUseCase.init(topicId, null, middleId, TOPIC_COMMENT_LIMIT, Direction.DESC)
        // On success all rows are replaced, the page is reversed to oldest first, and prevCount
        // takes the page's next value. The page size then resets to 20. If middleId is on the
        // page, the view jumps to it and blinks it instead of scrolling to the bottom. On error
        // only the error state shows, and only when no rows are held.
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
                // The newest page has nothing after it. Otherwise, for example, 200 comments with
                // 20 loaded and 150 older leave 30 newer, and a count that would go negative is
                // clamped to 0.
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
                // When middleId is on the page, the jump and blink replace the bottom scroll, and
                // the callback returns after the same mention and notification cleanup.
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

    // A null argument keeps the topic's current restriction, voice mode or title, which must then
    // be non-null. The response is merged into the held topic, and a toast confirms each field
    // that was passed.
    private fun updateTopic(topic: Topic, allowComment: TopicCommentRestriction?, voiceMode: TopicVoiceMode?, title: String?) {
        updateTopicUseCase.init(topic.id,
                allowComment ?: topic.allowComment!!,
                voiceMode ?: topic.voiceMode!!,
                title ?: topic.title!!
        )
        updateTopicUseCase.executeBy(onNext = {
            this.topic?.update(it)
            view?.onTopicChanged()

            if (allowComment != null) {
                view?.showCommentRestrictionsChangedToast()
            }
            if (voiceMode != null) {
                view?.showTopicVoiceModeChangedToast(voiceMode == TopicVoiceMode.ALLOWED)
            }

        }, onError = {})
    }

    //region ############ Loading more/prev comments ############

    private fun unsubscribeFromLoadingComments() {
        // Cancels the page loads started by load-more, load-prev and the reconnect catch-up, and
        // resets their guards so later loads are not blocked.
        loadCommentsSubscriptions.forEach { it.unsubscribe() }
        loadCommentsSubscriptions.clear()
        loadMoreInProgress = false
        loadPrevInProgress = false
    }

    // Fetches older comments before the first row with the current prev size, newest first, then
    // reverses them and puts them in front. Example: 20 comments on the first prev load, then 50,
    // then 100. Skipped while a full reload or another prev load is running.
    private fun loadPrevComments() {
        if (updateCommentsInProgress || loadPrevInProgress) {
            return
        }
        loadPrevInProgress = true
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
        loadCommentsSubscriptions.add(subscription)
    }

    private fun loadMoreComments() {
        if (updateCommentsInProgress || loadMoreInProgress) {
            return
        }
        loadMoreInProgress = true
        getTopicCommentsUseCase.init(topicId, topicComments.lastOrNull()?.id, null, TOPIC_COMMENT_LIMIT, Direction.ASC)
        // Appends up to 20 newer comments after the last row, and the page's next value becomes
        // moreCount, so 0 means the list has reached the newest comment. Errors show the load
        // error row.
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

    // Resets to 20 after any full load. After a prev load it moves 20 to 50 and 50 or more to 100;
    // any other current value, such as the initial 0, throws IllegalStateException.
    private fun calculateNextLimit(isLoadingPrev: Boolean) {
        loadCommentsLimit = if (isLoadingPrev) {
            when {
                loadCommentsLimit == TOPIC_COMMENT_LIMIT -> PREV_COMMENT_LIMIT_1
                loadCommentsLimit >= PREV_COMMENT_LIMIT_1 -> PREV_COMMENT_LIMIT_MAX
                else -> throw IllegalStateException()
            }
        } else {
            TOPIC_COMMENT_LIMIT
        }
    }

    // With forceHide the prev loader is turned off. The button offers the smaller of prevCount and
    // the current size: 130 older with size 50 shows 50, and 12 older shows 12. The waiting
    // moderation count is passed either way.
    private fun changePrevButtonVisibility(forceHide: Boolean = true) {
        if (forceHide) {
            view?.setLoadingPrev(false)
            CrashlyticsUtils.log("Topic comments: changePrevButtonVisibility setLoadingPrev(false)")
        }
        val totalPrevModReactionsCount = calculatePrevModReactionCount()

        if (prevCount > 0) {
            val loadCount = Math.min(prevCount, loadCommentsLimit)
            view?.setHasPrev(true, loadCount, totalPrevModReactionsCount)
            CrashlyticsUtils.log("Topic comments: changePrevButtonVisibility setHasPrev(true, $loadCount, $totalPrevModReactionsCount)")
        } else {
            view?.setHasPrev(false, 0, totalPrevModReactionsCount)
            CrashlyticsUtils.log("Topic comments: changePrevButtonVisibility setHasPrev(false, 0, $totalPrevModReactionsCount)")
        }
    }

    /** Counts waiting mod reactions older than the first loaded comment. */
    private fun calculatePrevModReactionCount(): Int {
        // Returns zero whenever no older comments remain, even if older reactions are waiting; the
        // comparison uses the first loaded row, not the first visible one.
        if (prevCount == 0) return 0
        if (waitingModReactions.isEmpty() || topicComments.isEmpty()) return 0

        var count = 0
        for (mark in waitingModReactions) {
            if (mark.created.before(topicComments.first().created)) count++
        }

        return count
    }

    // Counts waiting reactions older than the first visible row and newer than the last visible
    // row; an out-of-range visible position or an empty list gives 0 and 0. Example: reactions at
    // 10:00, 11:00 and 12:00 with visible rows from 10:30 to 11:30 give 1 and 1.
    private fun changeModButtons() {
        if (firstVisiblePosition < 0 || lastVisiblePosition < 0) {
            view?.updateModArrows(0, 0)
            return
        }
        if (firstVisiblePosition >= topicComments.size || lastVisiblePosition >= topicComments.size) {
            view?.updateModArrows(0, 0)
            return
        }
        if (waitingModReactions.isEmpty() || topicComments.isEmpty()) {
            view?.updateModArrows(0, 0)
            return
        }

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
        if (data.topicId != topicId) return

        talkRequestCount = data.counter
    }

    internal fun onProfileUpdatedEvent(`object`: JsonObject) {
        profile.populateFromJson(`object`, gson)
    }

    // Plays the sound only while resumed and with the ringer in normal mode, so silent and vibrate
    // modes stay quiet.
    private fun notifyAboutIncomingMessage() {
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

    // Creation failures are logged and leave the player null, which makes playIncomingMessageSound
    // return without playing.
    private fun createMediaPlayerIfNeeded() {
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

    // The single player is reset and loaded again with the raw sound each time, so a new call cuts
    // off a sound still playing. prepare runs synchronously on the calling thread.
    private fun playIncomingMessageSound() {
        createMediaPlayerIfNeeded()

        val mediaPlayer = this.mediaPlayer ?: return

        try {
            mediaPlayer.reset()
            mediaPlayer.setDataSource(App.get().applicationContext, Assets.getUriFromRawResId(R.raw.incoming_message))
            mediaPlayer.prepare()
            mediaPlayer.start()
        } catch (e: IOException) {
            Timber.w(e, "Failed to prepare MediaPlayer.")
        }

    }

    private fun stopMediaPlayerIfNeeded() {
        mediaPlayer?.release()
        mediaPlayer = null
    }

    // The empty view follows the shown list only, not the fresh page.
    private fun handleEmptyState() {
        view?.changeEmptyViewVisibility(topicComments.isEmpty())
        CrashlyticsUtils.log("Topic comments: handleEmptyState changeEmptyViewVisibility(" + topicComments.isEmpty() + ")")
    }

    // Errors show only when there is nothing to display; with rows present, a failed reload leaves
    // them as they are.
    private fun handleErrorState() {
        if (topicComments.isEmpty()) {
            updateCommentsError = true
            view?.showItemsLoadError()
            CrashlyticsUtils.log("Topic comments: handleErrorState showItemsLoadError()")
        }
    }

    // Updates every comment in the list whose author id matches, since one user can have many
    // comments; rows are redrawn only when notify is set.
    private fun onAuthorUpdated(event: AuthorUpdatedEvent, list: List<TopicComment>, notify: Boolean) {
        val userId = event.jsonObject.getId() ?: return
        for (i in list.indices) {
            val author = list[i].author
            if (author != null && author.id == userId) {
                author.populateFromJson(event.jsonObject, gson)
                if (notify) {
                    view?.itemChanged(i)
                    CrashlyticsUtils.log("Topic comments: onAuthorUpdated itemChanged($i)")
                }
            }
        }
    }

    // Spreads an author update to the shown comments, to the fresh page while an older page is
    // shown, to the topic author, to the loaded profile if it is the same user, and to the mention
    // rows. For the topic author, the boosting hint is hidden when the author stops being boosted,
    // or shown once when the author becomes boosted before the user has seen or dismissed it.
    internal fun onAuthorUpdated(event: AuthorUpdatedEvent) {
        val userId = event.jsonObject.getId() ?: return

        onAuthorUpdated(event, topicComments, true)
        if (moreCount > 0) {
            onAuthorUpdated(event, freshTopicComments, false)
        }

        if (topic != null && topic!!.author != null && userId == topic!!.author!!.id) {
            val topicAuthor = topic!!.author!!
            topicAuthor.populateFromJson(event.jsonObject, gson)

            if (appPreferences.wasUserBoostingHintShown && !appPreferences.userBoostingHintDismissed && !topicAuthor.isBoosted) {
                view?.showOrHideUserBoostingHint(false)
            } else if (!appPreferences.wasUserBoostingHintShown && !appPreferences.userBoostingHintDismissed && topicAuthor.isBoosted) {
                appPreferences.wasUserBoostingHintShown = true
                view?.showOrHideUserBoostingHint(true)
            }

            view?.onTopicChanged()
            CrashlyticsUtils.log("Topic comments: onAuthorUpdated onTopicChanged()")
        }

        if (userId == profile.id) {
            onProfileUpdatedEvent(event.jsonObject)
        }

        view?.updateMentionUser(event.jsonObject, gson)
    }

    // Merges the update only when it targets the poll of the held topic.
    internal fun onPollUpdatedEvent(`object`: JsonObject) {
        val pollId = `object`.getId() ?: return
        val poll = topic?.getPoll()
        if (poll != null && pollId == poll.id) {
            poll.populateFromJson(`object`, gson)
            view?.onTopicChanged()
        }
    }

    // Stops at the first match and skips comments that fail isValid.
    private fun onCommentLikesChanged(event: LikeUpdatedEvent, list: List<TopicComment>, notify: Boolean) {
        var i = 0
        val size = list.size
        while (i < size) {
            val comment = list[i]
            if (comment.isValid() && comment.id == event.contentId) {
                comment.reactions.count = event.count
                comment.reactions.counters = event.counters
                comment.reactions.reactedUsers = event.reactedUsers
                if (notify) {
                    view?.itemChanged(i)
                    CrashlyticsUtils.log("Topic comments: onCommentLikesChanged itemChanged($i)")
                }
                break
            }
            ++i
        }
    }

    // Topic likes update the header. Comment likes update the shown row and, while an older page
    // is shown, the held fresh copy without a redraw.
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

    // Merges the update into the held topic. If the user boosting hint has been shown and not
    // dismissed, it is hidden when the other author is boosted and the topic's theme is now
    // outside the two hint themes.
    internal fun onTopicUpdated(event: TopicUpdatedEvent) {
        val objectId = event.jsonObject.getId() ?: return
        if (objectId == topic?.id) {
            topic?.populateFromJson(event.jsonObject, gson)

            if (appPreferences.wasUserBoostingHintShown && !appPreferences.userBoostingHintDismissed) {
                topic?.author?.let {
                    if (it.isBoosted && topic?.author?.id != profile.id
                            && !arrayOf(TopicTheme.IGNITED_SIMPLE, TopicTheme.REGULAR_NORMAL).contains(topic!!.theme)) {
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

    // Merges the user-topic update, and if calling is not allowed afterwards, a pending approval
    // flag is cleared. The non-null assertion holds because a missing user topic gives a null id,
    // which cannot equal the non-null event id.
    internal fun onUserTopicUpdated(event: UserTopicUpdatedEvent) {
        val userTopicId = event.jsonObject.getId() ?: return
        if (userTopicId == topic?.userTopic?.id) {
            topic?.userTopic!!.populateFromJson(event.jsonObject, gson)
            if (topic?.userTopic == null || !topic!!.userTopic!!.isGiverCallAllowed) {
                topic?.userTopic?.isApproving = false
            }
            view?.onTopicChanged()
            topic?.let {
                view?.updateBottomActionsView(it)
            }
            CrashlyticsUtils.log("Topic comments: onUserTopicUpdated onTopicChanged()")
        }

    }

    // Closes the screen when the held topic is removed.
    internal fun onTopicRemoved(event: IdEvent) {
        if (topic != null && topic!!.id == event.id) {
            view?.onTopicRemoved()
            view?.finish()
        }
    }

    // Ignores events for other topics and ids already in the shown list, scanning from the end.
    // While an older page is shown, the comment goes to the fresh page and the view only flags new
    // comments; otherwise it is appended and inserted. The sound plays in both cases.
    internal fun onCommentCreated(comment: TopicComment) {
        if (topic == null || topic!!.id != comment.topicId) return

        // Skip comments that are already in the list
        var i = topicComments.size - 1
        while (i >= 0) {
            val id = topicComments[i--].id
            if (comment.id == id) return
        }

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

    // Removes the matching comment and marks every comment quoting it as deleted with the
    // localized text. Each index is read before the step, so after a removal the later indices
    // already reflect the shift and match the view. Example: when index 2 of 5 is removed, a
    // quoting comment that was at 4 is redrawn as index 3.
    private fun onCommentRemoved(id: String?, list: MutableList<TopicComment>, notify: Boolean) {
        val iterator = list.listIterator()
        while (iterator.hasNext()) {
            val index = iterator.nextIndex()
            val comment = iterator.next()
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

    // Also drops any waiting moderation reaction with this id.
    fun onCommentRemoved(commentId: String) {
        onCommentRemoved(commentId, topicComments, true)

        if (moreCount > 0) {
            onCommentRemoved(commentId, freshTopicComments, false)
        }

        onTopicCommentNeedModReactionRemoved(commentId)
    }

    // Updates the matching comment and every comment that quotes it; comments failing isValid are
    // skipped for the direct match.
    private fun onCommentChanged(jsonObject: JsonObject, list: MutableList<TopicComment>, visibleComments: Boolean) {
        val updatingCommentId =
            jsonObject.getId() ?: return

        var index = 0
        val size = list.size
        while (index < size) {
            val comment = list[index]
            if (comment.isValid() && comment.id == updatingCommentId) {
                comment.populateFromJson(jsonObject, gson)
                if (visibleComments) {
                    view?.itemChanged(index)
                    CrashlyticsUtils.log("Topic comments: onCommentChanged itemChanged($index)")
                }
                // Moves on after the direct match, so later comments quoting it are still scanned.
                // Quote matches keep the loop going because several comments may quote the
                // same one.
                index++
                continue
            }
            // check quote changes
            if (comment.quote?.id == updatingCommentId) {
                comment.quote!!.populateFromJson(jsonObject, gson)
                if (visibleComments) {
                    view?.itemChanged(index)
                    CrashlyticsUtils.log("Topic comments: onCommentChanged itemChanged($index)")
                }
            }
            index++
        }
    }

    fun onCommentChanged(jsonObject: JsonObject) {
        onCommentChanged(jsonObject, topicComments, true)

        if (moreCount > 0) {
            onCommentChanged(jsonObject, freshTopicComments, false)
        }
    }

    // Marks every comment by the limited user as hidden by the owner, keeping any complaint text
    // and otherwise taking the event's text; comments without a complaint object are skipped.
    private fun onCommentLimited(event: TopicCommentLimitedEvent, commentList: MutableList<TopicComment>, visibleComments: Boolean) {
        var index = 0
        val size = commentList.size

        while (index < size) {
            val comment = commentList[index]
            // The author must be non-null or this throws.
            val commentAuthor = comment.author
            val commentComplaints = comment.complaint

            if (commentAuthor!!.id == event.userId && commentComplaints != null) {
                if (commentComplaints.text == null) {
                    commentComplaints.text = event.text
                }
                commentComplaints.isHiddenByOwner = true
                if (visibleComments) {
                    view?.itemChanged(index)
                    CrashlyticsUtils.log("Topic comments: onCommentLimited itemChanged($index)")
                }
            }
            index++
        }
    }

    // Ignored until a topic is held and for events about other topics.
    fun onCommentLimited(event: TopicCommentLimitedEvent) {
        val topicId = topic?.id
        if (topic == null || topicId != event.topicId) return

        onCommentLimited(event, topicComments, true)

        if (moreCount > 0) {
            onCommentLimited(event, freshTopicComments, false)
        }
    }

    // Lifts the limit on the user's comments. The complaint text is cleared only when nothing else
    // hides the comment and the user has not reported it.
    private fun onCommentUnlimited(event: TopicCommentLimitedEvent, commentList: MutableList<TopicComment>, visibleComments: Boolean) {
        var index = 0
        val size = commentList.size

        while (index < size) {
            val comment = commentList[index]
            val commentAuthor = comment.author
            val commentComplaints = comment.complaint

            if (commentAuthor!!.id == event.userId && commentComplaints != null) {
                if (!commentComplaints.isHidden && !commentComplaints.isSet) {
                    commentComplaints.text = null
                }
                commentComplaints.isHiddenByOwner = false

                if (visibleComments) {
                    view?.itemChanged(index)
                    CrashlyticsUtils.log("Topic comments: onCommentUnlimited itemChanged($index)")
                }
            }
            index++
        }
    }

    fun onCommentUnlimited(event: TopicCommentLimitedEvent) {
        val topicId = topic?.id
        if (topic == null || topicId != event.topicId) return

        onCommentUnlimited(event, topicComments, true)

        if (moreCount > 0) {
            onCommentUnlimited(event, freshTopicComments, false)
        }
    }

    // Leaving the club clears the held membership, which blocks replies through the member check
    // in onCommentReply.
    fun onUserClubRemovedEvent(userClubId: String) {
        if (topic?.club?.userClub?.id != userClubId) return

        topic?.club?.userClub = null
        topic?.let {
            view?.updateBottomActionsView(it)
            view?.onTopicChanged()
        }
    }

    // Merges the update only into the membership of the held topic's club.
    fun onUserClubUpdatedEvent(jsonObject: JsonObject) {
        if (topic?.club?.userClub?.id != jsonObject.getId()) return

        topic?.club?.userClub?.populateFromJson(jsonObject, gson)
        topic?.let {
            view?.updateBottomActionsView(it)
            view?.onTopicChanged()
        }
    }

    // A new membership in this topic's club is attached to the held club.
    fun onUserClubCreatedEvent(userClub: UserClub) {
        if (topic?.club?.id != userClub.clubId) return

        topic?.club?.userClub = userClub
        topic?.let {
            view?.updateBottomActionsView(it)
            view?.onTopicChanged()
        }
    }

    // Merges the update only when it targets the held topic's club.
    fun onClubItemUpdatedEvent(jsonObject: JsonObject) {
        if (topic?.club?.id != jsonObject.getId()) return

        topic?.club?.populateFromJson(jsonObject, gson)
        topic?.let {
            view?.updateBottomActionsView(it)
            view?.onTopicChanged()
        }
    }

    // The value is stored even without a topic and shown once a topic is held.
    fun onTopicParticipantsUpdatedEvent(event: TopicParticipantsUpdatedEvent) {
        topicParticipants = event.toEntityList()

        if (topic != null) {
            topicParticipants?.let { view?.changeParticipants(it) }
            CrashlyticsUtils.log("Topic comments: onTopicParticipantsUpdatedEvent changeParticipants()")
        }
    }

    // Appends the comment and returns its new position.
    private fun insertComment(comment: TopicComment): Int {
        val index = topicComments.size
        topicComments.add(index, comment)
        return index
    }

    // A comment is added to the fresh page only if one is already held; with none held,
    // showFreshComments reloads the newest page.
    private fun insertFreshComment(comment: TopicComment) {
        if (freshTopicComments.isEmpty()) return
        freshTopicComments.add(freshTopicComments.size, comment)
    }

    // Serves both the first load and refreshes. With no topic held, the result goes through
    // setTopic and the load state is tracked; with one held, it is merged in place. Only a failed
    // first load is shown, with the server message for id_not_found and no message otherwise;
    // refresh failures are ignored.
    private fun getTopicById(topicId: String) {
        if (topic == null) {
            loadTopicInProgress = true
            loadTopicError = false
        }

        getTopicUseCase.init(topicId)
        getTopicUseCase.executeBy(
            { updatedTopic ->
                if (topic == null) {
                    setTopic(updatedTopic)
                    loadTopicInProgress = false
                } else {
                    topic!!.update(updatedTopic)
                    view?.onTopicChanged()
                    CrashlyticsUtils.log("Topic comments: getTopicById onNext onTopicChanged()")
                }
                topicParticipants?.let { view?.changeParticipants(it) }
                CrashlyticsUtils.log("Topic comments: getTopicById onNext changeParticipants()")
            },
            { error ->
                if (topic == null) {
                    loadTopicInProgress = false
                    loadTopicError = true

                    val errorMessage = if (error is ApiErrorException && error.apiError.error == "id_not_found") {
                        error.apiError.message
                    } else {
                        null
                    }

                    view?.onTopicLoadError(errorMessage)
                }
            }
        )
    }

    // Results and errors of the reaction calls are ignored here; the shown counts change only in
    // onLikeUpdatedEvent.
    private fun likeComment(commentId: String, reaction: ReactionType?) {
        likeEntityUseCase.init(commentId, MarkContentType.TOPIC_COMMENT, reaction)
        likeEntityUseCase.executeBy({}, {})
    }

    private fun unlikeComment(commentId: String) {
        unlikeEntityUseCase.init(commentId, MarkContentType.TOPIC_COMMENT)
        unlikeEntityUseCase.executeBy({}, {})
    }

    private fun likeTopic(topicId: String, reaction: ReactionType?) {
        likeEntityUseCase.init(topicId, MarkContentType.TOPIC, reaction)
        likeEntityUseCase.executeBy({}, {})
    }

    private fun unlikeTopic(topicId: String) {
        unlikeEntityUseCase.init(topicId, MarkContentType.TOPIC)
        unlikeEntityUseCase.executeBy({}, {})
    }

    // Errors are ignored, and localUserMentions stays unset until a call succeeds.
    private fun loadLocalUserMentions() {
        getLocalUserMentionsUseCase.executeBy(
            { users ->
                localUserMentions = users
                view?.setCoreMentions(users)
            },
            {}
        )
    }

    // Marks the call request locally before sending and undoes the mark on failure. A
    // payment_required failure defers the pay popup to the next paid-features update. Dialing is
    // requested only if the user topic currently allows calls.
    private fun requestTopicCall() {
        topic?.userTopic?.isGiverWantsCall = true
        view?.onTopicChanged()
        val isDialAllowed = topic?.userTopic?.isGiverCallAllowed == true
        sendGiverRequestUseCase.init(topicId, isDialAllowed, null)
        sendGiverRequestUseCase.executeBy(
            { view?.showTalkRequestSentToast() },
            { error ->
                topic?.userTopic?.isGiverWantsCall = false
                view?.onTopicChanged()

                val errorCode = (error as? ApiErrorException)?.apiError?.error
                if (errorCode == "payment_required") {
                    shouldShowPayPopup = true
                }
                Unit
            }
        )
    }

    override fun onContextMenuOpened(topicId: String) {
    }

    override fun itemClicked(entity: TopicComment) {
    }

    // Null values are ignored. The deferred pay popup shows only if it was requested, the screen
    // is resumed and the talk request still needs payment; the request flag is cleared after any
    // non-null update.
    fun onPaidFeaturesUpdated(paidFeatures: PaidFeatures?) {
        if (paidFeatures == null) return

        this.paidFeatures = paidFeatures
        if (shouldShowPayPopup && isResumed) {
            if (paidFeatures.talkRequest.status == PaidFeatureStatus.PAYMENT_REQUIRED) {
                view?.let {
                    val showHtmlPopup = paidFeatures.isHtmlPopup && !takeoffStatus.containsAbGroup(AbTestGroup.HTML_POS_ONBOARDING_ONLY)
                    it.showTalkRequestPopup(showHtmlPopup, topic!!.author!!, topicId)
                }
            }
        }
        shouldShowPayPopup = false
    }

    override fun rocketIgnitionComplete(showInviteFriends: Boolean) {}

    override fun boostClicked() {}

    override fun talkRequestsClick() {}
}
