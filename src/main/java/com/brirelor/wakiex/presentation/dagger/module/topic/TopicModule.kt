/*
 * Binds the topic screen's presenter contract to the concrete TopicPresenter for Dagger dependency
 * injection. The module instance carries four per-screen values that the object graph cannot
 * supply by itself. Every service, manager and use case the presenter needs is resolved by Dagger
 * from other bindings and passed to the single provider method. That method combines both sources
 * in one constructor call, so a component using this module gets a presenter already tied to one
 * topic. Because the module takes constructor arguments, it must be built and handed to its
 * component before any injection happens.
 */
package com.brirelor.wakiex.presentation.dagger.module.topic

import android.content.ClipboardManager
import android.media.AudioManager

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
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.presentation.helper.UnsentMessageStatCollector
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicContract.ITopicPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.topic.TopicPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.push.NotificationHelper

import dagger.Module
import dagger.Provides

/**
 * Holds the values that identify and prime one topic screen. topicId is required, topic and
 * targetCommentId may be null and are passed on unchanged, and justCreated is a plain flag. With
 * no no-argument constructor, Dagger cannot create this module itself, so the code building the
 * component must pass an instance. The fields are immutable vals, so showing a different topic
 * needs a new module and therefore a new component.
 */
@Module
class TopicModule(
        private val topicId: String,
        private val topic: Topic?,
        private val targetCommentId: String?,
        private val justCreated: Boolean
) {

    /**
     * Dagger fills every parameter from bindings elsewhere in the graph. Adding a dependency to
     * TopicPresenter means adding a parameter here too, and any type not bound in the graph makes
     * the component fail at compile time. There is no scope annotation, so Dagger calls this
     * method again on every request and each injection site gets its own presenter rather than a
     * shared one. Returning ITopicPresenter means injection points ask for the contract type
     * instead of TopicPresenter. The internal modifier still lets Dagger's generated code in the
     * same Kotlin module call the method.
     */
    @Provides
    internal fun provideTopicPresenter(
            audioManager: AudioManager,
            notificationHelper: NotificationHelper,
            getLocalProfileUseCase: GetLocalProfileUseCase,
            getTopicUseCase: GetTopicUseCase,
            removeTopicUseCase: RemoveTopicUseCase,
            removeTopicAsModerUseCase: RemoveTopicAsModerUseCase,
            subscribeToTopicUseCase: SubscribeToTopicUseCase,
            unsubscribeFromTopicUseCase: UnsubscribeFromTopicUseCase,
            complaintToTopicUseCase: ComplaintToTopicUseCase,
            banUserUseCase: BanUserUseCase,
            saveProfileUseCase: SaveProfileUseCase,
            createTopicCommentUseCase: CreateTopicCommentUseCase,
            getTopicCommentsUseCase: GetTopicCommentsUseCase,
            removeTopicCommentUseCase: RemoveTopicCommentUseCase,
            removeTopicCommentAsModerUseCase: RemoveTopicCommentAsModerUseCase,
            complaintToTopicCommentUseCase: ComplaintToTopicCommentUseCase,
            uncomplaintFromTopicCommentUseCase: UncomplaintFromTopicCommentUseCase,
            limitTopicCommentUseCase: LimitTopicCommentUseCase,
            unlimitTopicCommentUseCase: UnlimitTopicCommentUseCase,
            likeEntityUseCase: LikeEntityUseCase,
            unlikeEntityUseCase: UnlikeEntityUseCase,
            getModerationReasonsUseCase: GetModerationReasonsUseCase,
            moderationReactUseCase: ModerationReactUseCase,
            nominateFeaturingContentUseCase: NominateFeaturingContentUseCase,
            unnominateFeaturingContentUseCase: UnnominateFeaturingContentUseCase,
            stopFeaturingContentUseCase: StopFeaturingContentUseCase,
            updateTopicUseCase: UpdateTopicUseCase,
            getTopicCommentNeedModReactionsUseCase: GetTopicCommentNeedModReactionsUseCase,
            addFavUseCase: AddFavUseCase,
            getLocalUserMentionsUseCase: GetLocalUserMentionsUseCase,
            findUserMentionsUseCase: FindUserMentionsUseCase,
            sendGiverRequestUseCase: SendGiverRequestUseCase,
            cancelGiverRequestUseCase: CancelGiverRequestUseCase,
            votePollUseCase: VotePollUseCase,
            getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
            getRocketBackgroundListUseCase: GetRocketBackgroundListUseCase,
            muteUserUseCase: MuteUserUseCase,
            complaintToTopicAndMuteUserUseCase: ComplaintToTopicAndMuteUserUseCase,
            removeClubMemberUseCase: RemoveClubMemberUseCase,
            unsentMessageStatCollector: UnsentMessageStatCollector,
            removeUserMentionUseCase: RemoveUserMentionUseCase,
            getFaveSuggestedEventsUseCase: GetFaveSuggestedEventsUseCase,
            getConnectionResetEventsUseCase: GetConnectionResetEventsUseCase,
            getAuthorUpdatedEventsUseCase: GetAuthorUpdatedEventsUseCase,
            getTopicUpdatedEventsUseCase: GetTopicUpdatedEventsUseCase,
            getUserTopicUpdatedEventsUseCase: GetUserTopicUpdatedEventsUseCase,
            getTopicRemovedEventsUseCase: GetTopicRemovedEventsUseCase,
            getTopicCommentCreatedEventUseCase: GetTopicCommentCreatedEventUseCase,
            getTopicCommentRemovedEventsUseCase: GetTopicCommentRemovedEventsUseCase,
            getTopicCommentUpdatedEventsUseCase: GetTopicCommentUpdatedEventsUseCase,
            getTopicCommentLimitedEventsUseCase: GetTopicCommentLimitedEventsUseCase,
            getTopicCommentUnlimitedEventsUseCase: GetTopicCommentUnlimitedEventsUseCase,
            getTopicCommentNeedModReactionCreatedEventsUseCase: GetTopicCommentNeedModReactionCreatedEventsUseCase,
            getTopicCommentNeedModReactionRemovedEventsUseCase: GetTopicCommentNeedModReactionRemovedEventsUseCase,
            getClubItemUpdatedEventsUseCase: GetClubItemUpdatedEventsUseCase,
            getUserClubCreatedEventsUseCase: GetUserClubCreatedEventsUseCase,
            getUserClubUpdatedEventsUseCase: GetUserClubUpdatedEventsUseCase,
            getUserClubRemovedEventsUseCase: GetUserClubRemovedEventsUseCase,
            getTopicParticipantsUpdatedEventsUseCase: GetTopicParticipantsUpdatedEventsUseCase,
            getTopicTalkRequestCounterUpdatedEventsUseCase: GetTopicTalkRequestCounterUpdatedEventsUseCase,
            getPollUpdatedEventsUseCase: GetPollUpdatedEventsUseCase,
            getLikeUpdatedEventsUseCase: GetLikeUpdatedEventsUseCase,
            getProfileUpdatedEventsUseCase: GetProfileUpdatedEventsUseCase,
            getReactionsUseCase: GetReactionsUseCase,
            clipboardManager: ClipboardManager,
            appPreferences: AppPreferences,
            navigationManager: INavigationManager,
            paidFeaturesManager: IPaidFeaturesManager,
            gson: Gson
    ): ITopicPresenter {
        // Arguments are positional and must follow the order of TopicPresenter's constructor. The
        // compiler reports a misordering only where the types differ, so values of compatible
        // types could be swapped silently. For example, topicId and targetCommentId are both
        // strings. The graph-supplied dependencies come first and the four module fields come
        // last, in the order they are declared on the module.
        return TopicPresenter(
                audioManager,
                notificationHelper,
                getLocalProfileUseCase,
                getTopicUseCase,
                removeTopicUseCase,
                removeTopicAsModerUseCase,
                subscribeToTopicUseCase,
                unsubscribeFromTopicUseCase,
                complaintToTopicUseCase,
                banUserUseCase,
                saveProfileUseCase,
                createTopicCommentUseCase,
                getTopicCommentsUseCase,
                removeTopicCommentUseCase,
                removeTopicCommentAsModerUseCase,
                complaintToTopicCommentUseCase,
                uncomplaintFromTopicCommentUseCase,
                limitTopicCommentUseCase,
                unlimitTopicCommentUseCase,
                likeEntityUseCase,
                unlikeEntityUseCase,
                getModerationReasonsUseCase,
                moderationReactUseCase,
                nominateFeaturingContentUseCase,
                unnominateFeaturingContentUseCase,
                stopFeaturingContentUseCase,
                updateTopicUseCase,
                getTopicCommentNeedModReactionsUseCase,
                addFavUseCase,
                getLocalUserMentionsUseCase,
                findUserMentionsUseCase,
                sendGiverRequestUseCase,
                cancelGiverRequestUseCase,
                votePollUseCase,
                getLocalTakeoffStatusUseCase,
                getRocketBackgroundListUseCase,
                muteUserUseCase,
                complaintToTopicAndMuteUserUseCase,
                removeClubMemberUseCase,
                unsentMessageStatCollector,
                removeUserMentionUseCase,
                getFaveSuggestedEventsUseCase,
                getConnectionResetEventsUseCase,
                getAuthorUpdatedEventsUseCase,
                getTopicUpdatedEventsUseCase,
                getUserTopicUpdatedEventsUseCase,
                getTopicRemovedEventsUseCase,
                getTopicCommentCreatedEventUseCase,
                getTopicCommentRemovedEventsUseCase,
                getTopicCommentUpdatedEventsUseCase,
                getTopicCommentLimitedEventsUseCase,
                getTopicCommentUnlimitedEventsUseCase,
                getTopicCommentNeedModReactionCreatedEventsUseCase,
                getTopicCommentNeedModReactionRemovedEventsUseCase,
                getClubItemUpdatedEventsUseCase,
                getUserClubCreatedEventsUseCase,
                getUserClubUpdatedEventsUseCase,
                getUserClubRemovedEventsUseCase,
                getTopicParticipantsUpdatedEventsUseCase,
                getTopicTalkRequestCounterUpdatedEventsUseCase,
                getPollUpdatedEventsUseCase,
                getLikeUpdatedEventsUseCase,
                getProfileUpdatedEventsUseCase,
                getReactionsUseCase,
                clipboardManager,
                appPreferences,
                navigationManager,
                paidFeaturesManager,
                gson,
                topicId,
                topic,
                targetCommentId,
                justCreated
        )
    }
}
