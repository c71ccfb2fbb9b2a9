/*
 * Wires together everything a user feed presenter needs and hands that presenter out. The Builder
 * collects a UserFeedModule and an AppComponent, and build() passes both to UserFeedComponentImpl.
 * Its initialize step wraps each AppComponent getter used here in a small Provider adapter. It
 * then passes those adapters into use-case factories, and finally passes the module, the adapters
 * and the use-case providers into the module's presenter factory. Only the presenter provider is
 * wrapped in DoubleCheck, so getPresenter() yields one presenter per component instance. The
 * adapters call their AppComponent getter only inside get(), so a missing dependency fails when
 * the graph is used, not when it is wired.
 */
package com.brirelor.wakiex.presentation.dagger.component.feed;

import android.content.ClipboardManager;

import com.google.gson.Gson;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.attachment.GetPollUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.attachment.GetPollUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.attachment.VotePollUseCase;
import com.brirelor.wakiex.domain.interactor.attachment.VotePollUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase_Factory;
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
import com.brirelor.wakiex.domain.interactor.feed.GetCardCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetCardCreatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.GetCardRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetCardRemovedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.GetCardUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetCardUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.GetCarouselUserCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetCarouselUserCounterUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.GetPersonalCardCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetPersonalCardCreatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.GetUserCardsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetUserCardsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.MuteUserUseCase;
import com.brirelor.wakiex.domain.interactor.feed.MuteUserUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.like.GetLikeUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.like.GetLikeUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.like.LikeEntityUseCase;
import com.brirelor.wakiex.domain.interactor.like.LikeEntityUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.like.UnlikeEntityUseCase;
import com.brirelor.wakiex.domain.interactor.like.UnlikeEntityUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.moderation.GetModerationReasonsUseCase;
import com.brirelor.wakiex.domain.interactor.moderation.GetModerationReasonsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.moderation.ModerationReactUseCase;
import com.brirelor.wakiex.domain.interactor.moderation.ModerationReactUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.navigation.SendTopicsWindowUseCase;
import com.brirelor.wakiex.domain.interactor.navigation.SendTopicsWindowUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.pay.GetGiftUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetGiftUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.pay.UnwishGiftUseCase;
import com.brirelor.wakiex.domain.interactor.pay.UnwishGiftUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.pay.WishGiftUseCase;
import com.brirelor.wakiex.domain.interactor.pay.WishGiftUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.questions.SendSystemQuestionAnswerUseCase;
import com.brirelor.wakiex.domain.interactor.questions.SendSystemQuestionAnswerUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.CancelGiverRequestUseCase;
import com.brirelor.wakiex.domain.interactor.talk.CancelGiverRequestUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.SendGiverRequestUseCase;
import com.brirelor.wakiex.domain.interactor.talk.SendGiverRequestUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.StartTalkByTopicUseCase;
import com.brirelor.wakiex.domain.interactor.talk.StartTalkByTopicUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.ComplaintToTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.ComplaintToTopicUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.GetRocketBackgroundListUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetRocketBackgroundListUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.GetTopicRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetTopicRemovedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.GetTopicUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetTopicUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.GetTopicUpdatesUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetTopicUpdatesUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.GetTopicsOfUserRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetTopicsOfUserRemovedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.GetUserTopicUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetUserTopicUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.RemoveTopicAsModerUseCase;
import com.brirelor.wakiex.domain.interactor.topic.RemoveTopicAsModerUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.RemoveTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.RemoveTopicUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.SkipTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.SkipTopicUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.SubscribeToTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.SubscribeToTopicUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.UnsubscribeFromTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.UnsubscribeFromTopicUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.UpdateTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.UpdateTopicUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.BanUserUseCase;
import com.brirelor.wakiex.domain.interactor.users.BanUserUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.RemoveUserMentionUseCase;
import com.brirelor.wakiex.domain.interactor.users.RemoveUserMentionUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IAnalyticsRepository;
import com.brirelor.wakiex.domain.repository.IAttachmentRepository;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.domain.repository.IClubsRepository;
import com.brirelor.wakiex.domain.repository.IFavRepository;
import com.brirelor.wakiex.domain.repository.IFeaturingRepository;
import com.brirelor.wakiex.domain.repository.IFeedRepository;
import com.brirelor.wakiex.domain.repository.ILikeRepository;
import com.brirelor.wakiex.domain.repository.IModerationRepository;
import com.brirelor.wakiex.domain.repository.INavigationRepository;
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository;
import com.brirelor.wakiex.domain.repository.ISystemQuestionRepository;
import com.brirelor.wakiex.domain.repository.ITalkRepository;
import com.brirelor.wakiex.domain.repository.ITopicRepository;
import com.brirelor.wakiex.domain.repository.IUserRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.feed.UserFeedModule;
import com.brirelor.wakiex.presentation.dagger.module.feed.UserFeedModule_ProvideUserFeedPresenterFactory;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.mvp.contract.feed.UserFeedContract;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Entry point for building the component. The Builder constructor is private, so callers must go
 * through builder(); this outer class holds no state of its own.
 */
public final class DaggerUserFeedComponent {
  /**
   * Returns a new Builder on each call, so two callers never see each other's module or
   * AppComponent values.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds every provider wired for one build() call and serves getPresenter() from them. A second
   * build() produces a separate instance with its own fields and its own presenter.
   */
  private static final class UserFeedComponentImpl implements UserFeedComponent {
    private final UserFeedComponentImpl userFeedComponentImpl = this;

    /**
     * Passed, together with getPostExecutionThreadProvider, to every use-case factory in
     * initialize except the GetLocalTakeoffStatusUseCase and GetModerationReasonsUseCase
     * factories, which receive only a repository provider.
     */
    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    /**
     * One adapter instance is shared by every topic-related factory, including
     * GetRocketBackgroundListUseCase, so all of them read the repository through the same
     * AppComponent getter.
     */
    private Provider<ITopicRepository> getTopicRepositoryProvider;

    /**
     * This field and the next five are not passed to any use-case factory. They go straight into
     * the presenter factory alongside the use-case providers.
     */
    private Provider<Gson> getGsonProvider;

    private Provider<AppPreferences> getGlobalPreferencesProvider;

    private Provider<INavigationManager> getNavigationManagerProvider;

    private Provider<IPaidFeaturesManager> getPaidFeaturesManagerProvider;

    private Provider<ClipboardManager> getClipboardManagerProvider;

    /**
     * Obtained ready-made from AppComponent through an adapter, unlike the other use cases here,
     * which are built by their own factories from repository providers.
     */
    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    private Provider<RemoveTopicUseCase> removeTopicUseCaseProvider;

    private Provider<RemoveTopicAsModerUseCase> removeTopicAsModerUseCaseProvider;

    private Provider<SubscribeToTopicUseCase> subscribeToTopicUseCaseProvider;

    private Provider<UnsubscribeFromTopicUseCase> unsubscribeFromTopicUseCaseProvider;

    private Provider<ComplaintToTopicUseCase> complaintToTopicUseCaseProvider;

    /**
     * Typed as IUserRepository and filled from getProfileRepository(). It is the repository for
     * both BanUserUseCase and RemoveUserMentionUseCase.
     */
    private Provider<IUserRepository> getProfileRepositoryProvider;

    private Provider<BanUserUseCase> banUserUseCaseProvider;

    private Provider<SkipTopicUseCase> skipTopicUseCaseProvider;

    /**
     * Shared by StartTalkByTopicUseCase, SendGiverRequestUseCase and CancelGiverRequestUseCase.
     */
    private Provider<ITalkRepository> getTalkRepositoryProvider;

    private Provider<StartTalkByTopicUseCase> startTalkByTopicUseCaseProvider;

    private Provider<IAuthRepository> getAuthRepositoryProvider;

    private Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

    /**
     * Shared by LikeEntityUseCase, UnlikeEntityUseCase and GetLikeUpdatedEventsUseCase.
     */
    private Provider<ILikeRepository> getLikeRepositoryProvider;

    private Provider<LikeEntityUseCase> likeEntityUseCaseProvider;

    private Provider<UnlikeEntityUseCase> unlikeEntityUseCaseProvider;

    private Provider<INavigationRepository> getNavigationRepositoryProvider;

    private Provider<SendTopicsWindowUseCase> sendTopicsWindowUseCaseProvider;

    /**
     * Feeds both moderation factories. Only ModerationReactUseCase also receives the executor and
     * post-execution thread providers.
     */
    private Provider<IModerationRepository> getModerationRepositoryProvider;

    private Provider<GetModerationReasonsUseCase> getModerationReasonsUseCaseProvider;

    private Provider<ModerationReactUseCase> moderationReactUseCaseProvider;

    /**
     * Shared by the nominate, unnominate and stop featuring content factories.
     */
    private Provider<IFeaturingRepository> getFeaturingRepositoryProvider;

    private Provider<NominateFeaturingContentUseCase> nominateFeaturingContentUseCaseProvider;

    private Provider<UnnominateFeaturingContentUseCase> unnominateFeaturingContentUseCaseProvider;

    private Provider<StopFeaturingContentUseCase> stopFeaturingContentUseCaseProvider;

    /**
     * Shared by the card created, updated and removed event factories, the author update and
     * personal card factories, and the mute user, complaint-and-mute, carousel counter and user
     * cards factories.
     */
    private Provider<IFeedRepository> getFeedRepositoryProvider;

    private Provider<GetCardCreatedEventsUseCase> getCardCreatedEventsUseCaseProvider;

    private Provider<GetCardUpdatedEventsUseCase> getCardUpdatedEventsUseCaseProvider;

    private Provider<GetCardRemovedEventsUseCase> getCardRemovedEventsUseCaseProvider;

    private Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider;

    private Provider<GetTopicUpdatedEventsUseCase> getTopicUpdatedEventsUseCaseProvider;

    private Provider<GetUserTopicUpdatedEventsUseCase> getUserTopicUpdatedEventsUseCaseProvider;

    private Provider<GetTopicRemovedEventsUseCase> getTopicRemovedEventsUseCaseProvider;

    private Provider<GetTopicUpdatesUseCase> getTopicUpdatesUseCaseProvider;

    private Provider<UpdateTopicUseCase> updateTopicUseCaseProvider;

    private Provider<SendGiverRequestUseCase> sendGiverRequestUseCaseProvider;

    private Provider<CancelGiverRequestUseCase> cancelGiverRequestUseCaseProvider;

    private Provider<GetPersonalCardCreatedEventsUseCase> getPersonalCardCreatedEventsUseCaseProvider;

    private Provider<ISystemQuestionRepository> getSystemQuestionRepositoryProvider;

    private Provider<SendSystemQuestionAnswerUseCase> sendSystemQuestionAnswerUseCaseProvider;

    /**
     * Shared by VotePollUseCase and GetPollUpdatedEventsUseCase.
     */
    private Provider<IAttachmentRepository> getAttachmentRepositoryProvider;

    private Provider<VotePollUseCase> votePollUseCaseProvider;

    private Provider<GetPollUpdatedEventsUseCase> getPollUpdatedEventsUseCaseProvider;

    private Provider<GetTopicsOfUserRemovedEventsUseCase> getTopicsOfUserRemovedEventsUseCaseProvider;

    private Provider<GetLikeUpdatedEventsUseCase> getLikeUpdatedEventsUseCaseProvider;

    /**
     * Repository for the wish, unwish and gift update use cases. It is separate from the paid
     * features manager, which goes straight to the presenter.
     */
    private Provider<IPaidFeaturesRepository> getPaidFeaturesRepositoryProvider;

    private Provider<WishGiftUseCase> wishGiftUseCaseProvider;

    private Provider<UnwishGiftUseCase> unwishGiftUseCaseProvider;

    private Provider<GetGiftUpdatedEventsUseCase> getGiftUpdatedEventsUseCaseProvider;

    private Provider<GetRocketBackgroundListUseCase> getRocketBackgroundListUseCaseProvider;

    private Provider<MuteUserUseCase> muteUserUseCaseProvider;

    private Provider<ComplaintToTopicAndMuteUserUseCase> complaintToTopicAndMuteUserUseCaseProvider;

    /**
     * Used only by RemoveClubMemberUseCase in this component.
     */
    private Provider<IClubsRepository> getClubsRepositoryProvider;

    private Provider<RemoveClubMemberUseCase> removeClubMemberUseCaseProvider;

    private Provider<GetCarouselUserCounterUpdatedEventsUseCase> getCarouselUserCounterUpdatedEventsUseCaseProvider;

    /**
     * Used only by SendAnalyticsUseCase in this component.
     */
    private Provider<IAnalyticsRepository> getAnalyticsRepositoryProvider;

    private Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

    private Provider<RemoveUserMentionUseCase> removeUserMentionUseCaseProvider;

    private Provider<GetUserCardsUseCase> getUserCardsUseCaseProvider;

    /**
     * Shared by AddFavUseCase and GetFaveSuggestedEventsUseCase.
     */
    private Provider<IFavRepository> getFavRepositoryProvider;

    private Provider<AddFavUseCase> addFavUseCaseProvider;

    private Provider<GetFaveSuggestedEventsUseCase> getFaveSuggestedEventsUseCaseProvider;

    /**
     * The only provider read by getPresenter(). It is a DoubleCheck wrapper, so the first get()
     * builds the presenter and later calls return that same object.
     */
    private Provider<UserFeedContract.IUserFeedPresenter> provideUserFeedPresenterProvider;

    /**
     * Private so instances come only from Builder.build(), which has already rejected a missing
     * module or AppComponent. All wiring is left to initialize.
     */
    private UserFeedComponentImpl(UserFeedModule userFeedModuleParam,
        AppComponent appComponentParam) {

      // Every provider field is null until initialize assigns it, so this call must finish before
      // getPresenter() can work.
      initialize(userFeedModuleParam, appComponentParam);

    }

    /**
     * Assigns fields in dependency order. Each create call receives the current value of the
     * provider fields it is given, so a field must be assigned on an earlier line than any create
     * call that reads it. For example, if the getProfileRepositoryProvider assignment were moved
     * below BanUserUseCase_Factory.create, that factory would receive null instead of the adapter.
     */
    private void initialize(final UserFeedModule userFeedModuleParam,
        final AppComponent appComponentParam) {
      // These six adapters are read only by the presenter factory at the end of this method. Their
      // position therefore only has to come before that final statement.
      this.getGsonProvider = new GetGsonProvider(appComponentParam);
      this.getGlobalPreferencesProvider = new GetGlobalPreferencesProvider(appComponentParam);
      this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponentParam);
      this.getPaidFeaturesManagerProvider = new GetPaidFeaturesManagerProvider(appComponentParam);
      this.getClipboardManagerProvider = new GetClipboardManagerProvider(appComponentParam);
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponentParam);
      // Assigned before any use-case factory, because most factories below take both the executor
      // and post-execution thread providers as their first two arguments.
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      // The topic repository adapter is created before the block of topic use cases that follows,
      // which all read it.
      this.getTopicRepositoryProvider = new GetTopicRepositoryProvider(appComponentParam);
      // Each create call returns its own provider object, and none of these use-case providers is
      // wrapped in DoubleCheck. This component therefore adds no caching to them; only the
      // presenter is memoized.
      this.removeTopicUseCaseProvider = RemoveTopicUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      this.removeTopicAsModerUseCaseProvider = RemoveTopicAsModerUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      this.subscribeToTopicUseCaseProvider = SubscribeToTopicUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      this.unsubscribeFromTopicUseCaseProvider = UnsubscribeFromTopicUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      this.complaintToTopicUseCaseProvider = ComplaintToTopicUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      // Assigned just before its first reader, BanUserUseCase_Factory. The same field is read
      // again later for RemoveUserMentionUseCase_Factory, which must stay below this line.
      this.getProfileRepositoryProvider = new GetProfileRepositoryProvider(appComponentParam);
      this.banUserUseCaseProvider = BanUserUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      this.skipTopicUseCaseProvider = SkipTopicUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      // Created here because StartTalkByTopicUseCase is its first reader. The giver request
      // factories further down reuse this same adapter.
      this.getTalkRepositoryProvider = new GetTalkRepositoryProvider(appComponentParam);
      this.startTalkByTopicUseCaseProvider = StartTalkByTopicUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTalkRepositoryProvider);
      this.getAuthRepositoryProvider = new GetAuthRepositoryProvider(appComponentParam);
      // Built from the auth repository alone, without the executor and post-execution thread
      // providers that the neighbouring factories receive.
      this.getLocalTakeoffStatusUseCaseProvider = GetLocalTakeoffStatusUseCase_Factory.create(getAuthRepositoryProvider);
      this.getLikeRepositoryProvider = new GetLikeRepositoryProvider(appComponentParam);
      this.likeEntityUseCaseProvider = LikeEntityUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getLikeRepositoryProvider);
      this.unlikeEntityUseCaseProvider = UnlikeEntityUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getLikeRepositoryProvider);
      this.getNavigationRepositoryProvider = new GetNavigationRepositoryProvider(appComponentParam);
      this.sendTopicsWindowUseCaseProvider = SendTopicsWindowUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getNavigationRepositoryProvider);
      this.getModerationRepositoryProvider = new GetModerationRepositoryProvider(appComponentParam);
      // Takes only the moderation repository provider, while ModerationReactUseCase on the next
      // line takes the executor and post-execution thread providers as well.
      this.getModerationReasonsUseCaseProvider = GetModerationReasonsUseCase_Factory.create(getModerationRepositoryProvider);
      this.moderationReactUseCaseProvider = ModerationReactUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getModerationRepositoryProvider);
      this.getFeaturingRepositoryProvider = new GetFeaturingRepositoryProvider(appComponentParam);
      this.nominateFeaturingContentUseCaseProvider = NominateFeaturingContentUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeaturingRepositoryProvider);
      this.unnominateFeaturingContentUseCaseProvider = UnnominateFeaturingContentUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeaturingRepositoryProvider);
      this.stopFeaturingContentUseCaseProvider = StopFeaturingContentUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeaturingRepositoryProvider);
      // The feed repository adapter is created once here and reused by every later feed-backed
      // factory, down to GetUserCardsUseCase.
      this.getFeedRepositoryProvider = new GetFeedRepositoryProvider(appComponentParam);
      this.getCardCreatedEventsUseCaseProvider = GetCardCreatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      this.getCardUpdatedEventsUseCaseProvider = GetCardUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      this.getCardRemovedEventsUseCaseProvider = GetCardRemovedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      this.getAuthorUpdatedEventsUseCaseProvider = GetAuthorUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      // These topic event and update factories reuse the getTopicRepositoryProvider assigned near
      // the top, so no new adapter is needed at this point.
      this.getTopicUpdatedEventsUseCaseProvider = GetTopicUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      this.getUserTopicUpdatedEventsUseCaseProvider = GetUserTopicUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      this.getTopicRemovedEventsUseCaseProvider = GetTopicRemovedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      this.getTopicUpdatesUseCaseProvider = GetTopicUpdatesUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      this.updateTopicUseCaseProvider = UpdateTopicUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      // Both giver request factories reuse the talk repository adapter created for
      // StartTalkByTopicUseCase.
      this.sendGiverRequestUseCaseProvider = SendGiverRequestUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTalkRepositoryProvider);
      this.cancelGiverRequestUseCaseProvider = CancelGiverRequestUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTalkRepositoryProvider);
      this.getPersonalCardCreatedEventsUseCaseProvider = GetPersonalCardCreatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      // Created just before its only reader, SendSystemQuestionAnswerUseCase_Factory.
      this.getSystemQuestionRepositoryProvider = new GetSystemQuestionRepositoryProvider(appComponentParam);
      this.sendSystemQuestionAnswerUseCaseProvider = SendSystemQuestionAnswerUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getSystemQuestionRepositoryProvider);
      this.getAttachmentRepositoryProvider = new GetAttachmentRepositoryProvider(appComponentParam);
      this.votePollUseCaseProvider = VotePollUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAttachmentRepositoryProvider);
      this.getPollUpdatedEventsUseCaseProvider = GetPollUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAttachmentRepositoryProvider);
      // Topic removal events for a user's topics come from the topic repository, like the other
      // topic event factories.
      this.getTopicsOfUserRemovedEventsUseCaseProvider = GetTopicsOfUserRemovedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      // Reuses the like repository adapter created for LikeEntityUseCase and UnlikeEntityUseCase.
      this.getLikeUpdatedEventsUseCaseProvider = GetLikeUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getLikeRepositoryProvider);
      this.getPaidFeaturesRepositoryProvider = new GetPaidFeaturesRepositoryProvider(appComponentParam);
      this.wishGiftUseCaseProvider = WishGiftUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getPaidFeaturesRepositoryProvider);
      this.unwishGiftUseCaseProvider = UnwishGiftUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getPaidFeaturesRepositoryProvider);
      this.getGiftUpdatedEventsUseCaseProvider = GetGiftUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getPaidFeaturesRepositoryProvider);
      // Built from the topic repository adapter rather than a separate one.
      this.getRocketBackgroundListUseCaseProvider = GetRocketBackgroundListUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      this.muteUserUseCaseProvider = MuteUserUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      // Built from the feed repository provider, whereas ComplaintToTopicUseCase is built from the
      // topic repository provider.
      this.complaintToTopicAndMuteUserUseCaseProvider = ComplaintToTopicAndMuteUserUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      this.getClubsRepositoryProvider = new GetClubsRepositoryProvider(appComponentParam);
      this.removeClubMemberUseCaseProvider = RemoveClubMemberUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      // Another feed-repository-backed factory; it relies on getFeedRepositoryProvider having been
      // assigned earlier in this method.
      this.getCarouselUserCounterUpdatedEventsUseCaseProvider = GetCarouselUserCounterUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      this.getAnalyticsRepositoryProvider = new GetAnalyticsRepositoryProvider(appComponentParam);
      this.sendAnalyticsUseCaseProvider = SendAnalyticsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAnalyticsRepositoryProvider);
      // Reuses the profile repository adapter already passed to BanUserUseCase_Factory.
      this.removeUserMentionUseCaseProvider = RemoveUserMentionUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      this.getUserCardsUseCaseProvider = GetUserCardsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      this.getFavRepositoryProvider = new GetFavRepositoryProvider(appComponentParam);
      this.addFavUseCaseProvider = AddFavUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFavRepositoryProvider);
      // Reuses the fav repository adapter from the line above. Both fav factories must stay below
      // that assignment.
      this.getFaveSuggestedEventsUseCaseProvider = GetFaveSuggestedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFavRepositoryProvider);
      // Arguments are positional and must follow the parameter order of
      // UserFeedModule_ProvideUserFeedPresenterFactory.create, starting with the module instance.
      // DoubleCheck.provider memoizes the result under locking, so concurrent first calls to
      // getPresenter() still end up with a single presenter for this component.
      this.provideUserFeedPresenterProvider = DoubleCheck.provider(UserFeedModule_ProvideUserFeedPresenterFactory.create(userFeedModuleParam, getGsonProvider, getGlobalPreferencesProvider, getNavigationManagerProvider, getPaidFeaturesManagerProvider, getClipboardManagerProvider, getGetLocalProfileUseCaseProvider, removeTopicUseCaseProvider, removeTopicAsModerUseCaseProvider, subscribeToTopicUseCaseProvider, unsubscribeFromTopicUseCaseProvider, complaintToTopicUseCaseProvider, banUserUseCaseProvider, skipTopicUseCaseProvider, startTalkByTopicUseCaseProvider, getLocalTakeoffStatusUseCaseProvider, likeEntityUseCaseProvider, unlikeEntityUseCaseProvider, sendTopicsWindowUseCaseProvider, getModerationReasonsUseCaseProvider, moderationReactUseCaseProvider, nominateFeaturingContentUseCaseProvider, unnominateFeaturingContentUseCaseProvider, stopFeaturingContentUseCaseProvider, getCardCreatedEventsUseCaseProvider, getCardUpdatedEventsUseCaseProvider, getCardRemovedEventsUseCaseProvider, getAuthorUpdatedEventsUseCaseProvider, getTopicUpdatedEventsUseCaseProvider, getUserTopicUpdatedEventsUseCaseProvider, getTopicRemovedEventsUseCaseProvider, getTopicUpdatesUseCaseProvider, updateTopicUseCaseProvider, sendGiverRequestUseCaseProvider, cancelGiverRequestUseCaseProvider, getPersonalCardCreatedEventsUseCaseProvider, sendSystemQuestionAnswerUseCaseProvider, votePollUseCaseProvider, getPollUpdatedEventsUseCaseProvider, getTopicsOfUserRemovedEventsUseCaseProvider, getLikeUpdatedEventsUseCaseProvider, wishGiftUseCaseProvider, unwishGiftUseCaseProvider, getGiftUpdatedEventsUseCaseProvider, getRocketBackgroundListUseCaseProvider, muteUserUseCaseProvider, complaintToTopicAndMuteUserUseCaseProvider, removeClubMemberUseCaseProvider, getCarouselUserCounterUpdatedEventsUseCaseProvider, sendAnalyticsUseCaseProvider, removeUserMentionUseCaseProvider, getUserCardsUseCaseProvider, addFavUseCaseProvider, getFaveSuggestedEventsUseCaseProvider));
    }

    @Override
    public UserFeedContract.IUserFeedPresenter getPresenter() {
      return provideUserFeedPresenterProvider.get();
    }

    /**
     * Exposes AppComponent.getGson() as a Provider. It stores no value, so each get() asks the
     * AppComponent again.
     */
    private static final class GetGsonProvider implements Provider<Gson> {
      private final AppComponent appComponent;

      GetGsonProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Gson get() {
        // Throws NullPointerException if getGson() returns null, instead of letting null flow into
        // the presenter.
        return Preconditions.checkNotNullFromComponent(appComponent.getGson());
      }
    }

    /**
     * Supplies AppPreferences from getGlobalPreferences() on each get(). In this component it
     * feeds only the presenter factory.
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
     * Supplies the navigation manager from AppComponent on each get(). It feeds only the presenter
     * factory.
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
     * Adapter for the paid features manager. It is distinct from GetPaidFeaturesRepositoryProvider
     * further down, which feeds the gift use cases instead of the presenter.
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
     * Supplies ClipboardManager by calling getClipboardManager() on each get(). This component
     * never creates one itself.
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
     * Adapter for a use case that AppComponent already builds, so the presenter receives it
     * without going through a factory in this class.
     */
    private static final class GetGetLocalProfileUseCaseProvider implements Provider<GetLocalProfileUseCase> {
      private final AppComponent appComponent;

      GetGetLocalProfileUseCaseProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public GetLocalProfileUseCase get() {
        // A null from getGetLocalProfileUseCase() fails here with NullPointerException when get()
        // is called.
        return Preconditions.checkNotNullFromComponent(appComponent.getGetLocalProfileUseCase());
      }
    }

    /**
     * Wraps getThreadExecutor(). The single adapter instance is passed to most use-case factories,
     * so all of them read the executor through it.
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
     * Wraps getPostExecutionThread(). It is always passed right after the thread executor provider
     * in the factory calls in initialize.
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
     * Wraps getTopicRepository(). Its one instance is reused by every topic-backed factory in
     * initialize.
     */
    private static final class GetTopicRepositoryProvider implements Provider<ITopicRepository> {
      private final AppComponent appComponent;

      GetTopicRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ITopicRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getTopicRepository());
      }
    }

    /**
     * Calls getProfileRepository() and hands the result out as IUserRepository.
     */
    private static final class GetProfileRepositoryProvider implements Provider<IUserRepository> {
      private final AppComponent appComponent;

      GetProfileRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IUserRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getProfileRepository());
      }
    }

    /**
     * Wraps getTalkRepository() for the talk and giver request factories.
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
     * Wraps getAuthRepository(). Its only reader here is GetLocalTakeoffStatusUseCase_Factory.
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
     * Wraps getLikeRepository() for the like, unlike and like update factories.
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
     * Wraps getNavigationRepository(). Its only reader here is SendTopicsWindowUseCase_Factory.
     */
    private static final class GetNavigationRepositoryProvider implements Provider<INavigationRepository> {
      private final AppComponent appComponent;

      GetNavigationRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public INavigationRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getNavigationRepository());
      }
    }

    /**
     * Wraps getModerationRepository() for the moderation reasons and moderation react factories.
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
     * Wraps getFeaturingRepository() for the three featuring content factories.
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
     * Wraps getFeedRepository(). It has more readers in initialize than any other repository
     * adapter except the topic one.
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
     * Wraps getSystemQuestionRepository(). Its only reader here is
     * SendSystemQuestionAnswerUseCase_Factory.
     */
    private static final class GetSystemQuestionRepositoryProvider implements Provider<ISystemQuestionRepository> {
      private final AppComponent appComponent;

      GetSystemQuestionRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ISystemQuestionRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getSystemQuestionRepository());
      }
    }

    /**
     * Wraps getAttachmentRepository() for the poll vote and poll update factories.
     */
    private static final class GetAttachmentRepositoryProvider implements Provider<IAttachmentRepository> {
      private final AppComponent appComponent;

      GetAttachmentRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IAttachmentRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAttachmentRepository());
      }
    }

    /**
     * Wraps getPaidFeaturesRepository() for the wish, unwish and gift update factories.
     */
    private static final class GetPaidFeaturesRepositoryProvider implements Provider<IPaidFeaturesRepository> {
      private final AppComponent appComponent;

      GetPaidFeaturesRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IPaidFeaturesRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getPaidFeaturesRepository());
      }
    }

    /**
     * Wraps getClubsRepository(). Its only reader here is RemoveClubMemberUseCase_Factory.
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
     * Wraps getAnalyticsRepository(). Its only reader here is SendAnalyticsUseCase_Factory.
     */
    private static final class GetAnalyticsRepositoryProvider implements Provider<IAnalyticsRepository> {
      private final AppComponent appComponent;

      GetAnalyticsRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IAnalyticsRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsRepository());
      }
    }

    /**
     * Wraps getFavRepository() for the add fav and suggested fav event factories.
     */
    private static final class GetFavRepositoryProvider implements Provider<IFavRepository> {
      private final AppComponent appComponent;

      GetFavRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IFavRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getFavRepository());
      }
    }
  }

  /**
   * Collects the two required inputs. Both setters reject null at once, and calling a setter again
   * replaces the earlier value.
   */
  public static final class Builder {
    private UserFeedModule userFeedModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder userFeedModule(UserFeedModule userFeedModule) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a null module fails at
      // this call rather than later in build().
      this.userFeedModule = Preconditions.checkNotNull(userFeedModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Same null rule as the module setter. Every adapter in the built component later fetches
      // its dependency from this AppComponent.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if either setter was never called. Otherwise it returns a new
     * component, so calling build() twice gives two components with separate presenters.
     */
    public UserFeedComponent build() {
      Preconditions.checkBuilderRequirement(userFeedModule, UserFeedModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new UserFeedComponentImpl(userFeedModule, appComponent);
    }
  }
}
