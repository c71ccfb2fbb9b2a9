/*
 * Assembles the object graph for the topic screen. A builder takes a TopicModule and an
 * AppComponent, and the resulting component hands out a single topic presenter. Small adapter
 * classes forward each app-wide dependency from the AppComponent. Use-case factories combine those
 * dependencies with a thread executor and a post-execution thread. A DoubleCheck wrapper around
 * the module's presenter factory keeps the presenter to one instance per component. Construction
 * only wires Provider objects, so nothing is read from the AppComponent until the presenter is
 * first requested. Both builder inputs must be set before build, and initialize must assign each
 * provider before any factory that reads it.
 */
package com.brirelor.wakiex.presentation.dagger.component.topic;

import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicContract;
import android.content.ClipboardManager;
import android.media.AudioManager;

import com.google.gson.Gson;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.attachment.GetPollUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.attachment.GetPollUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.attachment.VotePollUseCase;
import com.brirelor.wakiex.domain.interactor.attachment.VotePollUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubRemovedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.comments.ComplaintToTopicCommentUseCase;
import com.brirelor.wakiex.domain.interactor.comments.ComplaintToTopicCommentUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.comments.CreateTopicCommentUseCase;
import com.brirelor.wakiex.domain.interactor.comments.CreateTopicCommentUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentCreatedEventUseCase;
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentCreatedEventUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentLimitedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentLimitedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentNeedModReactionCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentNeedModReactionCreatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentNeedModReactionRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentNeedModReactionRemovedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentNeedModReactionsUseCase;
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentNeedModReactionsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentRemovedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentUnlimitedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentUnlimitedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentsUseCase;
import com.brirelor.wakiex.domain.interactor.comments.GetTopicCommentsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.comments.LimitTopicCommentUseCase;
import com.brirelor.wakiex.domain.interactor.comments.LimitTopicCommentUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.comments.RemoveTopicCommentAsModerUseCase;
import com.brirelor.wakiex.domain.interactor.comments.RemoveTopicCommentAsModerUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.comments.RemoveTopicCommentUseCase;
import com.brirelor.wakiex.domain.interactor.comments.RemoveTopicCommentUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.comments.UncomplaintFromTopicCommentUseCase;
import com.brirelor.wakiex.domain.interactor.comments.UncomplaintFromTopicCommentUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.comments.UnlimitTopicCommentUseCase;
import com.brirelor.wakiex.domain.interactor.comments.UnlimitTopicCommentUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase;
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.fav.AddFavUseCase;
import com.brirelor.wakiex.domain.interactor.fav.AddFavUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.fav.GetFaveSuggestedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.fav.GetFaveSuggestedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.featuring.NominateFeaturingContentUseCase;
import com.brirelor.wakiex.domain.interactor.featuring.NominateFeaturingContentUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.featuring.StopFeaturingContentUseCase;
import com.brirelor.wakiex.domain.interactor.featuring.StopFeaturingContentUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.featuring.UnnominateFeaturingContentUseCase;
import com.brirelor.wakiex.domain.interactor.featuring.UnnominateFeaturingContentUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.ComplaintToTopicAndMuteUserUseCase;
import com.brirelor.wakiex.domain.interactor.feed.ComplaintToTopicAndMuteUserUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.MuteUserUseCase;
import com.brirelor.wakiex.domain.interactor.feed.MuteUserUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.like.GetLikeUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.like.GetLikeUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.like.GetReactionsUseCase;
import com.brirelor.wakiex.domain.interactor.like.GetReactionsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.like.LikeEntityUseCase;
import com.brirelor.wakiex.domain.interactor.like.LikeEntityUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.like.UnlikeEntityUseCase;
import com.brirelor.wakiex.domain.interactor.like.UnlikeEntityUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.moderation.GetModerationReasonsUseCase;
import com.brirelor.wakiex.domain.interactor.moderation.GetModerationReasonsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.moderation.ModerationReactUseCase;
import com.brirelor.wakiex.domain.interactor.moderation.ModerationReactUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.CancelGiverRequestUseCase;
import com.brirelor.wakiex.domain.interactor.talk.CancelGiverRequestUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.GetTopicTalkRequestCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTopicTalkRequestCounterUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.SendGiverRequestUseCase;
import com.brirelor.wakiex.domain.interactor.talk.SendGiverRequestUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.ComplaintToTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.ComplaintToTopicUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.GetRocketBackgroundListUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetRocketBackgroundListUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.GetTopicParticipantsUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetTopicParticipantsUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.GetTopicRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetTopicRemovedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.GetTopicUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetTopicUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.GetTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetTopicUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.GetUserTopicUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetUserTopicUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.RemoveTopicAsModerUseCase;
import com.brirelor.wakiex.domain.interactor.topic.RemoveTopicAsModerUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.RemoveTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.RemoveTopicUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.SubscribeToTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.SubscribeToTopicUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.UnsubscribeFromTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.UnsubscribeFromTopicUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.UpdateTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.UpdateTopicUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.BanUserUseCase;
import com.brirelor.wakiex.domain.interactor.users.BanUserUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.FindUserMentionsUseCase;
import com.brirelor.wakiex.domain.interactor.users.FindUserMentionsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalUserMentionsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalUserMentionsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.RemoveUserMentionUseCase;
import com.brirelor.wakiex.domain.interactor.users.RemoveUserMentionUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IAttachmentRepository;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.domain.repository.IClubsRepository;
import com.brirelor.wakiex.domain.repository.IEventsRepository;
import com.brirelor.wakiex.domain.repository.IFavRepository;
import com.brirelor.wakiex.domain.repository.IFeaturingRepository;
import com.brirelor.wakiex.domain.repository.IFeedRepository;
import com.brirelor.wakiex.domain.repository.ILikeRepository;
import com.brirelor.wakiex.domain.repository.IModerationRepository;
import com.brirelor.wakiex.domain.repository.ITalkRepository;
import com.brirelor.wakiex.domain.repository.ITopicCommentRepository;
import com.brirelor.wakiex.domain.repository.ITopicRepository;
import com.brirelor.wakiex.domain.repository.IUserRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.topic.TopicModule;
import com.brirelor.wakiex.presentation.dagger.module.topic.TopicModule_ProvideTopicPresenter$app_releaseFactory;
import com.brirelor.wakiex.presentation.helper.UnsentMessageStatCollector;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.push.NotificationHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Callers enter through builder(). The concrete component stays hidden behind the TopicComponent
 * interface that Builder.build returns, so callers depend only on that interface and its
 * getPresenter method.
 */
public final class DaggerTopicComponent {

    /**
     * Returns a new, empty Builder on every call, so separate callers never share half-filled
     * state. Both setters must still be called on it before build succeeds.
     */
    public static DaggerTopicComponent.Builder builder() {
        return new DaggerTopicComponent.Builder();
    }

    /**
     * Collects the two inputs the component needs. Both fields start null and stay null until
     * their setter runs. The builder supplies no defaults; build only checks that each input was
     * given.
     */
    public static final class Builder {
        /**
         * Module handed to the presenter factory as its first argument; the factory creates the
         * presenter through this module's provider method.
         */
        private TopicModule topicModule;
        /**
         * Parent component that every forwarding provider reads from. It is the only source here
         * of repositories, executors, platform services and the ready-made local-profile use case.
         */
        private AppComponent appComponent;

        private Builder() {}

        /**
         * Rejects null at once with a NullPointerException, so a bad argument fails at this call
         * rather than later at build. Calling it again replaces the earlier module, so the last
         * value wins.
         */
        public DaggerTopicComponent.Builder topicModule(TopicModule topicModule) {
            this.topicModule = Preconditions.checkNotNull(topicModule);
            return this;
        }

        /**
         * Follows the same null rule as topicModule. A second call overwrites the first, and only
         * the final AppComponent reaches the component and its forwarding providers.
         */
        public DaggerTopicComponent.Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Throws an IllegalStateException naming the missing class if either setter was never
         * called. The builder is not reset afterwards. A second build therefore creates a second,
         * independent component with its own presenter provider, sharing only the same module and
         * parent objects.
         */
        public TopicComponent build() {
            Preconditions.checkBuilderRequirement(this.topicModule, TopicModule.class);
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            // The module and the parent are passed in this order, matching the private
            // constructor's parameters.
            return new DaggerTopicComponent.TopicComponentImpl(this.topicModule, this.appComponent);
        }
    }

    /**
     * Holds one Provider per dependency of the presenter. Each field is assigned once, in
     * initialize during construction, and the class never reassigns any of them. Once the
     * constructor returns, the wiring is fixed for the life of this component.
     */
    private static final class TopicComponentImpl implements TopicComponent {

        /**
         * Refers to this same instance. It is set as the constructor's first step, before
         * initialize runs.
         */
        private final TopicComponentImpl topicComponentImpl;

        /**
         * These fields, up to getPostExecutionThreadProvider, plus the block starting at
         * getAttachmentRepositoryProvider, are forwarding adapters. They keep no value of their
         * own and ask the AppComponent again on every get().
         */
        private Provider<AudioManager> getAudioManagerProvider;
        private Provider<IAuthRepository> getAuthRepositoryProvider;
        private Provider<ClipboardManager> getClipboardManagerProvider;
        private Provider<IClubsRepository> getClubsRepositoryProvider;
        private Provider<IFavRepository> getFavRepositoryProvider;
        private Provider<IFeaturingRepository> getFeaturingRepositoryProvider;
        private Provider<IFeedRepository> getFeedRepositoryProvider;
        /**
         * Unlike the other use cases, this one comes ready-made from the AppComponent rather than
         * from a factory here. Its construction and threading are therefore decided by the parent,
         * and it goes straight to the presenter factory.
         */
        private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;
        private Provider<AppPreferences> getGlobalPreferencesProvider;
        private Provider<Gson> getGsonProvider;
        private Provider<NotificationHelper> getNotificationHelperProvider;
        private Provider<IPaidFeaturesManager> getPaidFeaturesManagerProvider;
        private Provider<PostExecutionThread> getPostExecutionThreadProvider;
        private Provider<UnsentMessageStatCollector> getUnsentMessageStatCollectorProvider;
        /**
         * Use-case providers come from each use case's own factory class. None of them is wrapped
         * in DoubleCheck, so this component does not memoize them. Only the presenter provider is
         * wrapped.
         */
        private Provider<AddFavUseCase> addFavUseCaseProvider;
        private Provider<BanUserUseCase> banUserUseCaseProvider;
        private Provider<CancelGiverRequestUseCase> cancelGiverRequestUseCaseProvider;
        private Provider<ComplaintToTopicAndMuteUserUseCase> complaintToTopicAndMuteUserUseCaseProvider;
        private Provider<ComplaintToTopicCommentUseCase> complaintToTopicCommentUseCaseProvider;
        private Provider<ComplaintToTopicUseCase> complaintToTopicUseCaseProvider;
        private Provider<CreateTopicCommentUseCase> createTopicCommentUseCaseProvider;
        private Provider<FindUserMentionsUseCase> findUserMentionsUseCaseProvider;
        private Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider;
        private Provider<GetClubItemUpdatedEventsUseCase> getClubItemUpdatedEventsUseCaseProvider;
        private Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider;
        private Provider<GetFaveSuggestedEventsUseCase> getFaveSuggestedEventsUseCaseProvider;
        private Provider<GetLikeUpdatedEventsUseCase> getLikeUpdatedEventsUseCaseProvider;
        private Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;
        private Provider<GetLocalUserMentionsUseCase> getLocalUserMentionsUseCaseProvider;
        private Provider<GetModerationReasonsUseCase> getModerationReasonsUseCaseProvider;
        private Provider<GetPollUpdatedEventsUseCase> getPollUpdatedEventsUseCaseProvider;
        private Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider;
        private Provider<GetReactionsUseCase> getReactionsUseCaseProvider;
        private Provider<GetRocketBackgroundListUseCase> getRocketBackgroundListUseCaseProvider;
        private Provider<GetTopicCommentCreatedEventUseCase> getTopicCommentCreatedEventUseCaseProvider;
        private Provider<GetTopicCommentLimitedEventsUseCase> getTopicCommentLimitedEventsUseCaseProvider;
        private Provider<GetTopicCommentNeedModReactionCreatedEventsUseCase> getTopicCommentNeedModReactionCreatedEventsUseCaseProvider;
        private Provider<GetTopicCommentNeedModReactionRemovedEventsUseCase> getTopicCommentNeedModReactionRemovedEventsUseCaseProvider;
        private Provider<GetTopicCommentNeedModReactionsUseCase> getTopicCommentNeedModReactionsUseCaseProvider;
        private Provider<GetTopicCommentRemovedEventsUseCase> getTopicCommentRemovedEventsUseCaseProvider;
        private Provider<GetTopicCommentUnlimitedEventsUseCase> getTopicCommentUnlimitedEventsUseCaseProvider;
        private Provider<GetTopicCommentUpdatedEventsUseCase> getTopicCommentUpdatedEventsUseCaseProvider;
        private Provider<GetTopicCommentsUseCase> getTopicCommentsUseCaseProvider;
        private Provider<GetTopicParticipantsUpdatedEventsUseCase> getTopicParticipantsUpdatedEventsUseCaseProvider;
        private Provider<GetTopicRemovedEventsUseCase> getTopicRemovedEventsUseCaseProvider;
        private Provider<GetTopicTalkRequestCounterUpdatedEventsUseCase> getTopicTalkRequestCounterUpdatedEventsUseCaseProvider;
        private Provider<GetTopicUpdatedEventsUseCase> getTopicUpdatedEventsUseCaseProvider;
        private Provider<GetTopicUseCase> getTopicUseCaseProvider;
        private Provider<GetUserClubCreatedEventsUseCase> getUserClubCreatedEventsUseCaseProvider;
        private Provider<GetUserClubRemovedEventsUseCase> getUserClubRemovedEventsUseCaseProvider;
        private Provider<GetUserClubUpdatedEventsUseCase> getUserClubUpdatedEventsUseCaseProvider;
        private Provider<GetUserTopicUpdatedEventsUseCase> getUserTopicUpdatedEventsUseCaseProvider;
        private Provider<LikeEntityUseCase> likeEntityUseCaseProvider;
        private Provider<LimitTopicCommentUseCase> limitTopicCommentUseCaseProvider;
        private Provider<ModerationReactUseCase> moderationReactUseCaseProvider;
        private Provider<MuteUserUseCase> muteUserUseCaseProvider;
        private Provider<NominateFeaturingContentUseCase> nominateFeaturingContentUseCaseProvider;
        private Provider<RemoveClubMemberUseCase> removeClubMemberUseCaseProvider;
        private Provider<RemoveTopicAsModerUseCase> removeTopicAsModerUseCaseProvider;
        private Provider<RemoveTopicCommentAsModerUseCase> removeTopicCommentAsModerUseCaseProvider;
        private Provider<RemoveTopicCommentUseCase> removeTopicCommentUseCaseProvider;
        private Provider<RemoveTopicUseCase> removeTopicUseCaseProvider;
        private Provider<RemoveUserMentionUseCase> removeUserMentionUseCaseProvider;
        private Provider<SaveProfileUseCase> saveProfileUseCaseProvider;
        private Provider<SendGiverRequestUseCase> sendGiverRequestUseCaseProvider;
        private Provider<StopFeaturingContentUseCase> stopFeaturingContentUseCaseProvider;
        private Provider<SubscribeToTopicUseCase> subscribeToTopicUseCaseProvider;
        private Provider<UncomplaintFromTopicCommentUseCase> uncomplaintFromTopicCommentUseCaseProvider;
        private Provider<UnlikeEntityUseCase> unlikeEntityUseCaseProvider;
        private Provider<UnlimitTopicCommentUseCase> unlimitTopicCommentUseCaseProvider;
        private Provider<UnnominateFeaturingContentUseCase> unnominateFeaturingContentUseCaseProvider;
        private Provider<UnsubscribeFromTopicUseCase> unsubscribeFromTopicUseCaseProvider;
        private Provider<UpdateTopicUseCase> updateTopicUseCaseProvider;
        private Provider<VotePollUseCase> votePollUseCaseProvider;
        /**
         * Repository providers are forwarding adapters as well. Each is shared by every use case
         * that reads that repository; for example, one topic repository provider feeds all the
         * topic action and topic event use cases.
         */
        private Provider<IAttachmentRepository> getAttachmentRepositoryProvider;
        private Provider<IEventsRepository> getEventsRepositoryProvider;
        private Provider<IModerationRepository> getModerationRepositoryProvider;
        private Provider<INavigationManager> getNavigationManagerProvider;
        private Provider<ILikeRepository> getLikeRepositoryProvider;
        /**
         * Named after the parent getter getProfileRepository but typed IUserRepository. Ban,
         * profile saving, mention lookup, mention removal and profile update events all read it.
         */
        private Provider<IUserRepository> getProfileRepositoryProvider;
        private Provider<ITalkRepository> getTalkRepositoryProvider;
        private Provider<ITopicCommentRepository> getTopicCommentRepositoryProvider;
        private Provider<ITopicRepository> getTopicRepositoryProvider;
        /**
         * Passed as the first argument to every three-argument use-case factory, always paired
         * with getPostExecutionThreadProvider as the second.
         */
        private Provider<ThreadExecutor> getThreadExecutorProvider;
        /**
         * The one memoized binding. It is wrapped in DoubleCheck, so it calls the module's factory
         * once and then keeps returning the same presenter.
         */
        private Provider<TopicContract.ITopicPresenter> provideTopicPresenter$app_releaseProvider;

        /**
         * Private, so only Builder.build can create a component. Both arguments have therefore
         * already passed the builder's null and presence checks.
         */
        private TopicComponentImpl(TopicModule topicModuleParam, AppComponent appComponent) {
            this.topicComponentImpl = this;
            // All wiring happens in initialize; the constructor does nothing else. Because only
            // Provider objects are created, building the component never calls any AppComponent
            // getter.
            initialize(topicModuleParam, appComponent);
        }

        /**
         * Assigns every provider field, and the order matters. Each factory call captures the
         * current value of the fields passed to it, so a field must be set above any line that
         * passes it. For example, getTopicUseCaseProvider needs getThreadExecutorProvider,
         * getPostExecutionThreadProvider and getTopicRepositoryProvider, which are set on the
         * lines just above it. Moving that line above them would hand its factory null providers.
         */
        private void initialize(TopicModule topicModuleParam, AppComponent appComponent) {
            // Forwarders for the audio manager, notification helper and the parent's local-profile
            // use case. No use case built here reads them; they go straight into the presenter
            // factory.
            this.getAudioManagerProvider = new GetAudioManagerProvider(appComponent);
            this.getNotificationHelperProvider = new GetNotificationHelperProvider(appComponent);
            this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponent);
            // The thread executor and post-execution thread are set before any use-case factory,
            // because nearly every factory below takes both as its first two arguments.
            this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponent);
            this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponent);
            // The topic repository is set here, followed by the topic action use cases that read
            // it. The same provider is reused further down by the update, rocket-background and
            // topic event use cases.
            this.getTopicRepositoryProvider = new GetTopicRepositoryProvider(appComponent);
            this.getTopicUseCaseProvider = GetTopicUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getTopicRepositoryProvider);
            this.removeTopicUseCaseProvider = RemoveTopicUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getTopicRepositoryProvider);
            this.removeTopicAsModerUseCaseProvider = RemoveTopicAsModerUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getTopicRepositoryProvider);
            this.subscribeToTopicUseCaseProvider = SubscribeToTopicUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getTopicRepositoryProvider);
            this.unsubscribeFromTopicUseCaseProvider = UnsubscribeFromTopicUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getTopicRepositoryProvider);
            this.complaintToTopicUseCaseProvider = ComplaintToTopicUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getTopicRepositoryProvider);
            // The user repository provider is created once here and reused later for local and
            // searched mentions, mention removal and profile update events.
            this.getProfileRepositoryProvider = new GetProfileRepositoryProvider(appComponent);
            this.banUserUseCaseProvider = BanUserUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getProfileRepositoryProvider);
            this.saveProfileUseCaseProvider = SaveProfileUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getProfileRepositoryProvider);
            // The comment repository is set before the comment action factories that follow. It is
            // reused further down for the need-moderator-reaction list and for every comment event
            // stream.
            this.getTopicCommentRepositoryProvider = new GetTopicCommentRepositoryProvider(appComponent);
            this.createTopicCommentUseCaseProvider = CreateTopicCommentUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getTopicCommentRepositoryProvider);
            this.getTopicCommentsUseCaseProvider = GetTopicCommentsUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getTopicCommentRepositoryProvider);
            this.removeTopicCommentUseCaseProvider = RemoveTopicCommentUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getTopicCommentRepositoryProvider);
            this.removeTopicCommentAsModerUseCaseProvider = RemoveTopicCommentAsModerUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getTopicCommentRepositoryProvider);
            this.complaintToTopicCommentUseCaseProvider = ComplaintToTopicCommentUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getTopicCommentRepositoryProvider);
            this.uncomplaintFromTopicCommentUseCaseProvider = UncomplaintFromTopicCommentUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getTopicCommentRepositoryProvider);
            this.limitTopicCommentUseCaseProvider = LimitTopicCommentUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getTopicCommentRepositoryProvider);
            this.unlimitTopicCommentUseCaseProvider = UnlimitTopicCommentUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getTopicCommentRepositoryProvider);
            // The like repository backs liking and unliking here. It is reused later for like
            // update events and for loading reactions.
            this.getLikeRepositoryProvider = new GetLikeRepositoryProvider(appComponent);
            this.likeEntityUseCaseProvider = LikeEntityUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getLikeRepositoryProvider);
            this.unlikeEntityUseCaseProvider = UnlikeEntityUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getLikeRepositoryProvider);
            // The moderation repository serves two use cases, reasons and reacting, which take
            // different argument sets.
            this.getModerationRepositoryProvider = new GetModerationRepositoryProvider(appComponent);
            // Takes only the repository, with no executor or post-execution thread, unlike
            // moderationReact on the next line.
            this.getModerationReasonsUseCaseProvider = GetModerationReasonsUseCase_Factory.create(this.getModerationRepositoryProvider);
            this.moderationReactUseCaseProvider = ModerationReactUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getModerationRepositoryProvider);
            // The featuring repository feeds nominate, unnominate and stop. No other use case in
            // this component reads it.
            this.getFeaturingRepositoryProvider = new GetFeaturingRepositoryProvider(appComponent);
            this.nominateFeaturingContentUseCaseProvider = NominateFeaturingContentUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getFeaturingRepositoryProvider);
            this.unnominateFeaturingContentUseCaseProvider = UnnominateFeaturingContentUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getFeaturingRepositoryProvider);
            this.stopFeaturingContentUseCaseProvider = StopFeaturingContentUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getFeaturingRepositoryProvider);
            // Reuses the topic repository provider assigned earlier instead of creating another
            // forwarder. Each repository has exactly one adapter here, shared by its consumers.
            this.updateTopicUseCaseProvider = UpdateTopicUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getTopicRepositoryProvider);
            // Placed beside topic updates, but it reads the comment repository, not the topic
            // repository.
            this.getTopicCommentNeedModReactionsUseCaseProvider = GetTopicCommentNeedModReactionsUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getTopicCommentRepositoryProvider);
            // The favourites repository backs adding a favourite here and the fave-suggested
            // events use case further down.
            this.getFavRepositoryProvider = new GetFavRepositoryProvider(appComponent);
            this.addFavUseCaseProvider = AddFavUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getFavRepositoryProvider);
            // Like the moderation-reasons factory, this one takes only a repository.
            // findUserMentions on the next line also takes the two executors.
            this.getLocalUserMentionsUseCaseProvider = GetLocalUserMentionsUseCase_Factory.create(this.getProfileRepositoryProvider);
            this.findUserMentionsUseCaseProvider = FindUserMentionsUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getProfileRepositoryProvider);
            // The talk repository serves sending and cancelling requests here, and later the talk
            // request counter events.
            this.getTalkRepositoryProvider = new GetTalkRepositoryProvider(appComponent);
            this.sendGiverRequestUseCaseProvider = SendGiverRequestUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getTalkRepositoryProvider);
            this.cancelGiverRequestUseCaseProvider = CancelGiverRequestUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getTalkRepositoryProvider);
            // The attachment repository serves poll voting here and poll update events further
            // down.
            this.getAttachmentRepositoryProvider = new GetAttachmentRepositoryProvider(appComponent);
            this.votePollUseCaseProvider = VotePollUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getAttachmentRepositoryProvider);
            // The auth repository has a single consumer, the local takeoff status use case.
            this.getAuthRepositoryProvider = new GetAuthRepositoryProvider(appComponent);
            // The third factory here that takes a repository alone, with no thread executor or
            // post-execution thread.
            this.getLocalTakeoffStatusUseCaseProvider = GetLocalTakeoffStatusUseCase_Factory.create(this.getAuthRepositoryProvider);
            this.getRocketBackgroundListUseCaseProvider = GetRocketBackgroundListUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getTopicRepositoryProvider);
            // The feed repository covers muting, complaining while muting, and, further down,
            // author update events.
            this.getFeedRepositoryProvider = new GetFeedRepositoryProvider(appComponent);
            this.muteUserUseCaseProvider = MuteUserUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getFeedRepositoryProvider);
            this.complaintToTopicAndMuteUserUseCaseProvider = ComplaintToTopicAndMuteUserUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getFeedRepositoryProvider);
            // The clubs repository serves removing a member here and the club item and user club
            // event streams further down.
            this.getClubsRepositoryProvider = new GetClubsRepositoryProvider(appComponent);
            this.removeClubMemberUseCaseProvider = RemoveClubMemberUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getClubsRepositoryProvider);
            // Goes straight to the presenter factory; no use case built here reads it.
            this.getUnsentMessageStatCollectorProvider = new GetUnsentMessageStatCollectorProvider(appComponent);
            this.removeUserMentionUseCaseProvider = RemoveUserMentionUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getProfileRepositoryProvider);
            // From here on, most use cases are event streams by their names, grouped largely by
            // repository: favourites, events, feed, topic, comment, clubs, talk, attachment, like
            // and user. Each one reuses a repository provider assigned above, so these lines must
            // stay below those assignments.
            this.getFaveSuggestedEventsUseCaseProvider = GetFaveSuggestedEventsUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getFavRepositoryProvider);
            // The events repository has one consumer, the connection-reset events use case on the
            // next line.
            this.getEventsRepositoryProvider = new GetEventsRepositoryProvider(appComponent);
            this.getConnectionResetEventsUseCaseProvider = GetConnectionResetEventsUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getEventsRepositoryProvider);
            this.getAuthorUpdatedEventsUseCaseProvider = GetAuthorUpdatedEventsUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getFeedRepositoryProvider);
            this.getTopicUpdatedEventsUseCaseProvider = GetTopicUpdatedEventsUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getTopicRepositoryProvider);
            this.getUserTopicUpdatedEventsUseCaseProvider = GetUserTopicUpdatedEventsUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getTopicRepositoryProvider);
            this.getTopicRemovedEventsUseCaseProvider = GetTopicRemovedEventsUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getTopicRepositoryProvider);
            // These seven comment event streams all share the comment repository provider set near
            // the top of this method.
            this.getTopicCommentCreatedEventUseCaseProvider = GetTopicCommentCreatedEventUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getTopicCommentRepositoryProvider);
            this.getTopicCommentRemovedEventsUseCaseProvider = GetTopicCommentRemovedEventsUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getTopicCommentRepositoryProvider);
            this.getTopicCommentUpdatedEventsUseCaseProvider = GetTopicCommentUpdatedEventsUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getTopicCommentRepositoryProvider);
            this.getTopicCommentLimitedEventsUseCaseProvider = GetTopicCommentLimitedEventsUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getTopicCommentRepositoryProvider);
            this.getTopicCommentUnlimitedEventsUseCaseProvider = GetTopicCommentUnlimitedEventsUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getTopicCommentRepositoryProvider);
            this.getTopicCommentNeedModReactionCreatedEventsUseCaseProvider = GetTopicCommentNeedModReactionCreatedEventsUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getTopicCommentRepositoryProvider);
            this.getTopicCommentNeedModReactionRemovedEventsUseCaseProvider = GetTopicCommentNeedModReactionRemovedEventsUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getTopicCommentRepositoryProvider);
            // The club event streams reuse the clubs repository provider that was first set for
            // removing a club member.
            this.getClubItemUpdatedEventsUseCaseProvider = GetClubItemUpdatedEventsUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getClubsRepositoryProvider);
            this.getUserClubCreatedEventsUseCaseProvider = GetUserClubCreatedEventsUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getClubsRepositoryProvider);
            this.getUserClubUpdatedEventsUseCaseProvider = GetUserClubUpdatedEventsUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getClubsRepositoryProvider);
            this.getUserClubRemovedEventsUseCaseProvider = GetUserClubRemovedEventsUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getClubsRepositoryProvider);
            this.getTopicParticipantsUpdatedEventsUseCaseProvider = GetTopicParticipantsUpdatedEventsUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getTopicRepositoryProvider);
            this.getTopicTalkRequestCounterUpdatedEventsUseCaseProvider = GetTopicTalkRequestCounterUpdatedEventsUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getTalkRepositoryProvider);
            this.getPollUpdatedEventsUseCaseProvider = GetPollUpdatedEventsUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getAttachmentRepositoryProvider);
            this.getLikeUpdatedEventsUseCaseProvider = GetLikeUpdatedEventsUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getLikeRepositoryProvider);
            this.getProfileUpdatedEventsUseCaseProvider = GetProfileUpdatedEventsUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getProfileRepositoryProvider);
            // Reads the like repository, like the like-related use cases above it.
            this.getReactionsUseCaseProvider = GetReactionsUseCase_Factory.create(this.getThreadExecutorProvider, this.getPostExecutionThreadProvider, this.getLikeRepositoryProvider);
            // The last five forwarders are consumed only by the presenter factory. They are set
            // here because the presenter line runs next and needs them.
            this.getClipboardManagerProvider = new GetClipboardManagerProvider(appComponent);
            this.getGlobalPreferencesProvider = new GetGlobalPreferencesProvider(appComponent);
            this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponent);
            this.getPaidFeaturesManagerProvider = new GetPaidFeaturesManagerProvider(appComponent);
            this.getGsonProvider = new GetGsonProvider(appComponent);
            // The module comes first, followed by the providers, and each argument is matched by
            // position to the factory's parameters, so any change must keep the two lists in step.
            // Providers are passed rather than values, so nothing is fetched from the AppComponent
            // while this line runs. DoubleCheck then makes the first get() build the presenter,
            // and every later call returns that same instance.
            this.provideTopicPresenter$app_releaseProvider = DoubleCheck.provider(TopicModule_ProvideTopicPresenter$app_releaseFactory.create(topicModuleParam, this.getAudioManagerProvider, this.getNotificationHelperProvider, this.getGetLocalProfileUseCaseProvider, this.getTopicUseCaseProvider, this.removeTopicUseCaseProvider, this.removeTopicAsModerUseCaseProvider, this.subscribeToTopicUseCaseProvider, this.unsubscribeFromTopicUseCaseProvider, this.complaintToTopicUseCaseProvider, this.banUserUseCaseProvider, this.saveProfileUseCaseProvider, this.createTopicCommentUseCaseProvider, this.getTopicCommentsUseCaseProvider, this.removeTopicCommentUseCaseProvider, this.removeTopicCommentAsModerUseCaseProvider, this.complaintToTopicCommentUseCaseProvider, this.uncomplaintFromTopicCommentUseCaseProvider, this.limitTopicCommentUseCaseProvider, this.unlimitTopicCommentUseCaseProvider, this.likeEntityUseCaseProvider, this.unlikeEntityUseCaseProvider, this.getModerationReasonsUseCaseProvider, this.moderationReactUseCaseProvider, this.nominateFeaturingContentUseCaseProvider, this.unnominateFeaturingContentUseCaseProvider, this.stopFeaturingContentUseCaseProvider, this.updateTopicUseCaseProvider, this.getTopicCommentNeedModReactionsUseCaseProvider, this.addFavUseCaseProvider, this.getLocalUserMentionsUseCaseProvider, this.findUserMentionsUseCaseProvider, this.sendGiverRequestUseCaseProvider, this.cancelGiverRequestUseCaseProvider, this.votePollUseCaseProvider, this.getLocalTakeoffStatusUseCaseProvider, this.getRocketBackgroundListUseCaseProvider, this.muteUserUseCaseProvider, this.complaintToTopicAndMuteUserUseCaseProvider, this.removeClubMemberUseCaseProvider, this.getUnsentMessageStatCollectorProvider, this.removeUserMentionUseCaseProvider, this.getFaveSuggestedEventsUseCaseProvider, this.getConnectionResetEventsUseCaseProvider, this.getAuthorUpdatedEventsUseCaseProvider, this.getTopicUpdatedEventsUseCaseProvider, this.getUserTopicUpdatedEventsUseCaseProvider, this.getTopicRemovedEventsUseCaseProvider, this.getTopicCommentCreatedEventUseCaseProvider, this.getTopicCommentRemovedEventsUseCaseProvider, this.getTopicCommentUpdatedEventsUseCaseProvider, this.getTopicCommentLimitedEventsUseCaseProvider, this.getTopicCommentUnlimitedEventsUseCaseProvider, this.getTopicCommentNeedModReactionCreatedEventsUseCaseProvider, this.getTopicCommentNeedModReactionRemovedEventsUseCaseProvider, this.getClubItemUpdatedEventsUseCaseProvider, this.getUserClubCreatedEventsUseCaseProvider, this.getUserClubUpdatedEventsUseCaseProvider, this.getUserClubRemovedEventsUseCaseProvider, this.getTopicParticipantsUpdatedEventsUseCaseProvider, this.getTopicTalkRequestCounterUpdatedEventsUseCaseProvider, this.getPollUpdatedEventsUseCaseProvider, this.getLikeUpdatedEventsUseCaseProvider, this.getProfileUpdatedEventsUseCaseProvider, this.getReactionsUseCaseProvider, this.getClipboardManagerProvider, this.getGlobalPreferencesProvider, this.getNavigationManagerProvider, this.getPaidFeaturesManagerProvider, this.getGsonProvider));
        }

        /**
         * Every call on the same component returns the same presenter, because the provider is
         * wrapped in DoubleCheck. The first call runs the module's factory, which pulls whatever
         * use cases and forwarded dependencies it needs. If that first build throws, DoubleCheck
         * stores nothing, so a later call tries again.
         */
        @Override
        public TopicContract.ITopicPresenter getPresenter() {
            return provideTopicPresenter$app_releaseProvider.get();
        }

        /**
         * Forwards the unsent-message stat collector from the parent. It is consumed only by the
         * presenter factory.
         */
        private static final class GetUnsentMessageStatCollectorProvider implements Provider<UnsentMessageStatCollector> {
            private final AppComponent appComponent;

            GetUnsentMessageStatCollectorProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public UnsentMessageStatCollector get() {
                // Asks the parent on every call, so whether the same object comes back depends on
                // the parent's binding. A null result becomes a NullPointerException here rather
                // than surfacing later inside the presenter.
                return Preconditions.checkNotNullFromComponent(appComponent.getUnsentMessageStatCollector());
            }
        }

        /**
         * Forwards the topic repository. The topic action, update, rocket-background and topic
         * event use cases built in initialize all share this one adapter.
         */
        private static final class GetTopicRepositoryProvider implements Provider<ITopicRepository> {
            private final AppComponent appComponent;

            GetTopicRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ITopicRepository get() {
                // No caching here: each get() from any of those factories calls getTopicRepository
                // on the parent again.
                return Preconditions.checkNotNullFromComponent(appComponent.getTopicRepository());
            }
        }

        /**
         * Forwards the comment repository, which is read by every comment action, the
         * need-moderator-reaction list and the comment event use cases.
         */
        private static final class GetTopicCommentRepositoryProvider implements Provider<ITopicCommentRepository> {
            private final AppComponent appComponent;

            GetTopicCommentRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ITopicCommentRepository get() {
                // Throws a NullPointerException if the parent returns null, so a missing comment
                // repository fails at the point it is fetched.
                return Preconditions.checkNotNullFromComponent(appComponent.getTopicCommentRepository());
            }
        }

        /**
         * Forwards the thread executor that most use-case factories take as their first argument.
         * Only the moderation reasons, local mentions and local takeoff status factories are built
         * without it.
         */
        private static final class GetThreadExecutorProvider implements Provider<ThreadExecutor> {
            private final AppComponent appComponent;

            GetThreadExecutorProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ThreadExecutor get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor());
            }
        }

        /**
         * Forwards the talk repository, read by the send and cancel request use cases and by the
         * talk request counter events.
         */
        private static final class GetTalkRepositoryProvider implements Provider<ITalkRepository> {
            private final AppComponent appComponent;

            GetTalkRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ITalkRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getTalkRepository());
            }
        }

        /**
         * Forwards the result of the parent's getProfileRepository under the IUserRepository type.
         * It is shared by ban, save profile, local and searched mentions, mention removal and
         * profile update events.
         */
        private static final class GetProfileRepositoryProvider implements Provider<IUserRepository> {
            private final AppComponent appComponent;

            GetProfileRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IUserRepository get() {
                // Asks the parent on every get(), so the mention and profile use cases see
                // whatever repository the parent currently returns.
                return Preconditions.checkNotNullFromComponent(appComponent.getProfileRepository());
            }
        }

        /**
         * Forwards the post-execution thread, which is the second argument of every three-argument
         * use-case factory, next to the thread executor.
         */
        private static final class GetPostExecutionThreadProvider implements Provider<PostExecutionThread> {
            private final AppComponent appComponent;

            GetPostExecutionThreadProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public PostExecutionThread get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread());
            }
        }

        /**
         * Forwards the paid features manager. It is consumed only by the presenter factory, not by
         * any use case.
         */
        private static final class GetPaidFeaturesManagerProvider implements Provider<IPaidFeaturesManager> {
            private final AppComponent appComponent;

            GetPaidFeaturesManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IPaidFeaturesManager get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getPaidFeaturesManager());
            }
        }

        /**
         * Forwards the notification helper, one of the first dependencies passed to the presenter
         * factory after the audio manager.
         */
        private static final class GetNotificationHelperProvider implements Provider<NotificationHelper> {
            private final AppComponent appComponent;

            GetNotificationHelperProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public NotificationHelper get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getNotificationHelper());
            }
        }

        /**
         * Forwards the navigation manager; only the presenter factory receives it.
         */
        private static final class GetNavigationManagerProvider implements Provider<INavigationManager> {
            private final AppComponent appComponent;

            GetNavigationManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public INavigationManager get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getNavigationManager());
            }
        }

        /**
         * Forwards the moderation repository, used by the reasons use case, which takes no
         * executors, and by the react use case, which does.
         */
        private static final class GetModerationRepositoryProvider implements Provider<IModerationRepository> {
            private final AppComponent appComponent;

            GetModerationRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IModerationRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getModerationRepository());
            }
        }

        /**
         * Forwards the like repository, shared by like, unlike, like update events and reactions.
         */
        private static final class GetLikeRepositoryProvider implements Provider<ILikeRepository> {
            private final AppComponent appComponent;

            GetLikeRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ILikeRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getLikeRepository());
            }
        }

        /**
         * Forwards the Gson instance supplied by the parent; only the presenter factory receives
         * it.
         */
        private static final class GetGsonProvider implements Provider<Gson> {
            private final AppComponent appComponent;

            GetGsonProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Gson get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getGson());
            }
        }

        /**
         * Forwards the result of the parent's getGlobalPreferences, typed as AppPreferences. It is
         * consumed only by the presenter factory.
         */
        private static final class GetGlobalPreferencesProvider implements Provider<AppPreferences> {
            private final AppComponent appComponent;

            GetGlobalPreferencesProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AppPreferences get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getGlobalPreferences());
            }
        }

        /**
         * Forwards a ready-built use case rather than a repository. It is the one use case in this
         * component that is not built from a factory here.
         */
        private static final class GetGetLocalProfileUseCaseProvider implements Provider<GetLocalProfileUseCase> {
            private final AppComponent appComponent;

            GetGetLocalProfileUseCaseProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public GetLocalProfileUseCase get() {
                // Returns what the parent gives, so its executors and repository are whatever the
                // parent wired, not the providers set up in initialize.
                return Preconditions.checkNotNullFromComponent(appComponent.getGetLocalProfileUseCase());
            }
        }

        /**
         * Forwards the feed repository, read by muting, complaint-plus-mute and author update
         * events.
         */
        private static final class GetFeedRepositoryProvider implements Provider<IFeedRepository> {
            private final AppComponent appComponent;

            GetFeedRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IFeedRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getFeedRepository());
            }
        }

        /**
         * Forwards the featuring repository, read only by nominate, unnominate and stop.
         */
        private static final class GetFeaturingRepositoryProvider implements Provider<IFeaturingRepository> {
            private final AppComponent appComponent;

            GetFeaturingRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IFeaturingRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getFeaturingRepository());
            }
        }

        /**
         * Forwards the favourites repository, read by the add-favourite and fave-suggested events
         * use cases.
         */
        private static final class GetFavRepositoryProvider implements Provider<IFavRepository> {
            private final AppComponent appComponent;

            GetFavRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IFavRepository get() {
                // A null result from the parent throws here, at the first fetch by either
                // favourites use case.
                return Preconditions.checkNotNullFromComponent(appComponent.getFavRepository());
            }
        }

        /**
         * Forwards the events repository, whose only consumer is the connection-reset events use
         * case.
         */
        private static final class GetEventsRepositoryProvider implements Provider<IEventsRepository> {
            private final AppComponent appComponent;

            GetEventsRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IEventsRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getEventsRepository());
            }
        }

        /**
         * Forwards the clubs repository, read by member removal and by the club item and user club
         * event streams.
         */
        private static final class GetClubsRepositoryProvider implements Provider<IClubsRepository> {
            private final AppComponent appComponent;

            GetClubsRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IClubsRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getClubsRepository());
            }
        }

        /**
         * Forwards the platform clipboard manager, which is passed straight to the presenter
         * factory.
         */
        private static final class GetClipboardManagerProvider implements Provider<ClipboardManager> {
            private final AppComponent appComponent;

            GetClipboardManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ClipboardManager get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getClipboardManager());
            }
        }

        /**
         * Forwards the auth repository, whose only consumer is the local takeoff status use case,
         * built without executors.
         */
        private static final class GetAuthRepositoryProvider implements Provider<IAuthRepository> {
            private final AppComponent appComponent;

            GetAuthRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IAuthRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository());
            }
        }

        /**
         * Forwards the platform audio manager, the first provider passed to the presenter factory
         * after the module.
         */
        private static final class GetAudioManagerProvider implements Provider<AudioManager> {
            private final AppComponent appComponent;

            GetAudioManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AudioManager get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getAudioManager());
            }
        }

        /**
         * Forwards the attachment repository, read by the poll voting and poll update events use
         * cases.
         */
        private static final class GetAttachmentRepositoryProvider implements Provider<IAttachmentRepository> {
            private final AppComponent appComponent;

            GetAttachmentRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IAttachmentRepository get() {
                // Like every adapter here, it checks the parent's result for null on each call and
                // keeps nothing between calls.
                return Preconditions.checkNotNullFromComponent(appComponent.getAttachmentRepository());
            }
        }
    }
}
