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

/**
 * Presenter bound to an ITopicView through MvpPresenter. topicId is a val and fixed for the life
 * of the instance. topic is a nullable var, so the caller may pass null and every read has to
 * allow for that until a value is assigned. targetCommentId may also be null.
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

    // Declared with no body, so it adds no members of its own.
    companion object

    private var updatingBlockerVisible = false

    private var ownTopic = false

    // profile starts null and profileNotLoaded starts false. The two are kept as separate fields,
    // so each one is set on its own.
    private var profile: Profile? = null
    private var profileNotLoaded = false
    // Starts at 0 until a count is assigned.
    private var talkRequestCount = 0

    private var shouldShowRocketBackgroundPromo = false
    private var shouldShowBoostHint = false
    private var shouldShowPayPopup = false

    // Null until a participant list is assigned.
    private var topicParticipants: EntityList<TopicParticipant>? = null
    private var returnCommentId: String? = null

    private var paidFeatures: PaidFeatures? = null

    private var blinkCommentId: String? = null

    private var takeoffStatus: TakeoffStatus? = null

    // Null until a background list is assigned, so a null here is different from an empty list.
    private var rocketBackgroundList: List<RocketBackground>? = null
    // Null until a paid-features subscription is stored here.
    private var paidFeaturesSubscription: Subscription? = null

    // Null until a player is created. A MediaPlayer keeps native resources until release() is
    // called on it.
    private var mediaPlayer: MediaPlayer? = null

    // Each operation keeps its own in-progress and error pair. All of them start false.
    private var loadTopicInProgress = false
    private var loadTopicError = false

    private var updateCommentsInProgress = false
    private var updateCommentsError = false

    // Separate in-progress flags for loading later and earlier comments, so the two directions are
    // tracked apart. Both start false.
    private var loadMoreInProgress = false
    private var loadPrevInProgress = false

    // Both counters start at 0.
    private var moreCount = 0
    private var prevCount = 0

    // These list references are val and never replaced, so every change to them happens in place.
    // Each starts empty.
    private val topicComments: MutableList<TopicComment> = ArrayList()
    private val freshTopicComments: MutableList<TopicComment> = ArrayList()
    private val waitingModReactions: MutableList<TopicCommentNeedModReaction> = ArrayList()

    // Both start false for a new instance.
    private var isResumed = false
    private var initialized = false
    // Starts at 0 until a limit is assigned.
    private var loadCommentsLimit: Int = 0

    // lateinit with no initializer: reading this before it is assigned throws
    // UninitializedPropertyAccessException. Code that may run before assignment has to check
    // ::loadCommentsSubscriptions.isInitialized first.
    private lateinit var loadCommentsSubscriptions: List<Subscription>

    // Both start at 0, so until they are updated the visible range reads as the single position 0.
    private var firstVisiblePosition: Int = 0
    private var lastVisiblePosition: Int = 0

    private var firstStart: Boolean = false

    // Comment ids kept in a HashSet, so adding an id that is already present leaves one entry and
    // the set has no order.
    private val commentsOnScreen: MutableSet<String> = HashSet()
    // A new random UUID is drawn for every presenter instance. Two presenters for the same topicId
    // get different keys, and a recreated presenter never reuses an earlier key.
    private val screenKey: String = UUID.randomUUID().toString()

    private var currentMessageQuote: MessageQuote? = null

    // A PublishSubject replays nothing: a subscriber sees only strings emitted after it
    // subscribes, and anything pushed earlier is lost. In RxJava 1 a Subject is not serialized, so
    // onNext calls must not race across threads.
    private val mentionsSearchStringPublishSubject: Subject<String, String> = PublishSubject.create()
    // Null until a subscription to the search subject is stored here.
    private var mentionsSearchStringSubscription: Subscription? = null

    // Also lateinit, so any read before assignment throws UninitializedPropertyAccessException
    // instead of yielding an empty list.
    private lateinit var localUserMentions: List<User>

}
