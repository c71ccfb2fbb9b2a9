package com.brirelor.wakiex.presentation.mvp.presenter.topic

import android.content.ClipboardManager
import android.media.AudioManager
import com.google.gson.Gson
import com.brirelor.wakiex.domain.foundation.StringGenerator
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
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.topic.TopicComment
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.helper.UnsentMessageStatCollector
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicContract.ITopicPresenter
import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicContract.ITopicView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.push.NotificationHelper
import java.util.LinkedHashSet
import rx.Subscription
import rx.subjects.PublishSubject

/**
 * Presenter for a single topic screen. The use cases, system services and helpers come in through
 * the constructor. The last four arguments describe which topic to show and how the screen was
 * opened.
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
        topicId: String,
        topic: Topic?,
        targetCommentId: String?,
        justCreated: Boolean
) : MvpPresenter<ITopicView>(), ITopicPresenter {

    // The constructor arguments are plain parameters, not properties, and are copied into vars
    // here. This lets the presenter replace the id, topic, target comment and flag after
    // construction without touching the values it was built with.
    private var topicId: String = topicId
    // Nullable because the presenter may be created with only an id and no loaded topic. Every
    // read has to handle null until a topic is assigned.
    private var topic: Topic? = topic
    private var targetCommentId: String? = targetCommentId
    private var justCreated: Boolean = justCreated
    // The three comment lists are vals, so each list object stays the same for the presenter's
    // lifetime and only its contents change. Code holding a reference to one of them keeps seeing
    // current data.
    private val topicComments = mutableListOf<TopicComment>()
    private val freshTopicComments = mutableListOf<TopicComment>()
    private val waitingModReactions = mutableListOf<TopicComment>()
    // Starts at 20. It is a var, so the size requested per comment load can differ from this
    // starting value later.
    private var loadCommentsLimit = 20
    // Holds the Subscription of each comment load. It is a list, not a single field, so more than
    // one load can be tracked at the same time.
    private val loadCommentsSubscriptions = mutableListOf<Subscription>()
    // -1 is below every valid list index, so it means no visible position is recorded yet. Code
    // that reads these before any scroll data arrives must treat -1 as unknown, not as a real
    // position.
    private var firstVisiblePosition = -1
    private var lastVisiblePosition = -1
    // Starts true for a newly built presenter and is a var, so it can be cleared once the first
    // start has been handled.
    private var firstStart = true
    // Comment ids. A LinkedHashSet keeps the order ids were first added and ignores an id added
    // again, so the same comment seen twice counts once, and iteration still follows first-seen
    // order.
    private var commentsOnScreen = LinkedHashSet<String>()
    // This is a val, so the key is generated once per presenter instance and stays the same for
    // its whole lifetime. Two presenters get separately generated keys.
    private var screenKey: String = StringGenerator(12).nextString()
    // A PublishSubject replays nothing, so a mention search string pushed before anything
    // subscribes is dropped, not queued. Whatever reads this subject has to be subscribed before
    // the first string is pushed.
    private val mentionsSearchStringPublishSubject = PublishSubject.create<String>()
    // Starts empty and is a read-only List held in a var. Updates replace the whole list rather
    // than editing it in place.
    private var localUserMentions = listOf<User>()

}
