/*
 * Assembles everything the main feed screen's presenter needs and hands out that presenter. A
 * Builder collects a MainFeedModule and an AppComponent, and build() passes both to
 * MainFeedComponentImpl. That class wraps each AppComponent getter it needs in a small Provider
 * adapter, feeds those adapters into one factory per use case, and feeds those factories plus the
 * module into a single memoizing provider for MainFeedContract.IMainFeedPresenter. Wiring the
 * graph fetches nothing from AppComponent; the first real lookups happen when getPresenter is
 * first called. The memoized presenter is the only state that carries over between calls.
 */
package com.brirelor.wakiex.presentation.dagger.component.feed;

import com.brirelor.wakiex.presentation.mvp.contract.feed.MainFeedContract;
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
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase;
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase_Factory;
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
import com.brirelor.wakiex.domain.interactor.feed.GetFeedReadyEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetFeedReadyEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.GetFeedResetEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetFeedResetEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.GetFeedUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetFeedUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.GetPersonalCardCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetPersonalCardCreatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.GetPersonalFeedCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetPersonalFeedCounterUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.GetPersonalFeedUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetPersonalFeedUseCase_Factory;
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
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.RemoveUserMentionUseCase;
import com.brirelor.wakiex.domain.interactor.users.RemoveUserMentionUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IAnalyticsRepository;
import com.brirelor.wakiex.domain.repository.IAttachmentRepository;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.domain.repository.IClubsRepository;
import com.brirelor.wakiex.domain.repository.IEventsRepository;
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
import com.brirelor.wakiex.presentation.dagger.module.feed.MainFeedModule;
import com.brirelor.wakiex.presentation.dagger.module.feed.MainFeedModule_ProvideMainFeedPresenter$app_releaseFactory;
import com.brirelor.wakiex.presentation.helper.NewFeedCardBrakes;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Covers the outer class and everything nested in it, including the provider adapters and
 * MainFeedComponentImpl.
 */
@SuppressWarnings("unchecked")
public final class DaggerMainFeedComponent {
  /**
   * Entry point for callers. Each call returns a fresh Builder, so inputs set on one Builder never
   * reach a component built from another.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds the two required inputs until build(). Both start as null, and build() refuses to
   * proceed if either setter was never called. Calling a setter twice keeps only the last value.
   */
  public static final class Builder {
    /**
     * The module whose provide method creates the presenter. It is passed unchanged to the
     * presenter factory in initialize and is used for nothing else here.
     */
    private MainFeedModule mainFeedModule;

    /**
     * Source of every app-wide dependency, from Gson and preferences to executors and
     * repositories. Each adapter class below is handed this same reference.
     */
    private AppComponent appComponent;

    /**
     * Private, so a Builder can only be obtained through builder().
     */
    private Builder() {
    }

    /**
     * Fails fast. A null argument makes checkNotNull throw NullPointerException here rather than
     * later, when the presenter is first built. Returns this so setter calls can be chained.
     */
    public Builder mainFeedModule(MainFeedModule mainFeedModule) {
      this.mainFeedModule = Preconditions.checkNotNull(mainFeedModule);
      return this;
    }

    /**
     * Same null check as mainFeedModule, and it also returns this, so the calls chain as
     * builder().appComponent(app).mainFeedModule(module).build() in either order.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Each call creates a new MainFeedComponentImpl, and with it a new memoized presenter. Two
     * build() calls on one Builder therefore give two independent presenters that share the same
     * module and AppComponent.
     */
    public MainFeedComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing type if its setter
      // was never called. The module is checked first, so when both inputs are missing, the module
      // error is the one reported.
      Preconditions.checkBuilderRequirement(mainFeedModule, MainFeedModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new MainFeedComponentImpl(mainFeedModule, appComponent);
    }
  }

  /**
   * Adapts AppComponent.getGson() into a Provider so a factory can ask for it only when needed.
   * The getter runs again on every get(), and this class keeps no copy of the result, so any reuse
   * of one Gson instance depends on AppComponent. The presenter factory is its only consumer in
   * this file.
   */
  private static final class GetGsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GetGsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      // checkNotNullFromComponent turns a null from AppComponent into a NullPointerException at
      // this lookup, so a missing binding is reported here and not deep inside the presenter.
      return Preconditions.checkNotNullFromComponent(appComponent.getGson());
    }
  }

  /**
   * Like the Gson adapter, it feeds no use case and goes straight to the presenter factory. It
   * calls AppComponent again on each get().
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
   * Another presenter-only dependency. No use case in initialize receives the navigation manager.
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
   * Supplies the paid-features manager straight to the presenter. It is a separate binding from
   * the paid-features repository adapter further down, which feeds the gift use cases.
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
   * Passes the platform ClipboardManager held by AppComponent straight to the presenter factory.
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
   * Unlike the other use cases, GetLocalProfileUseCase is not assembled in this component. It
   * comes ready-made from AppComponent, so its executors and repository are chosen there and
   * cannot be changed in initialize.
   */
  private static final class GetGetLocalProfileUseCaseProvider implements Provider<GetLocalProfileUseCase> {
    private final AppComponent appComponent;

    GetGetLocalProfileUseCaseProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GetLocalProfileUseCase get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getGetLocalProfileUseCase());
    }
  }

  /**
   * Every use case factory in initialize takes this provider as its first argument, except
   * GetLocalTakeoffStatusUseCase and GetModerationReasonsUseCase, which receive only a repository.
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
   * Always passed directly after the ThreadExecutor provider, to the same factories. Swapping the
   * two arguments would be a type error, because the parameter types differ.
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
   * The most widely shared repository here. It backs the use cases for removing topics (normally
   * and as moderator), subscribing, unsubscribing, complaining, skipping, topic-updated,
   * user-topic-updated, topic-removed and topics-of-user-removed events, topic updates, topic
   * edits and the rocket background list.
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
   * Exposes AppComponent.getProfileRepository() under the IUserRepository type. It backs
   * BanUserUseCase, RemoveUserMentionUseCase and GetProfileUpdatedEventsUseCase.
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
   * Backs StartTalkByTopicUseCase, SendGiverRequestUseCase and CancelGiverRequestUseCase.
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
   * Its sole consumer is GetLocalTakeoffStatusUseCase, which is wired without any executors.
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
   * Backs LikeEntityUseCase, UnlikeEntityUseCase and GetLikeUpdatedEventsUseCase.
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
   * Feeds a single use case, SendTopicsWindowUseCase.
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
   * Backs GetModerationReasonsUseCase, which receives the repository alone, and
   * ModerationReactUseCase, which also receives both executors.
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
   * Backs the nominate, unnominate and stop-featuring use cases.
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
   * Backs the card created, updated and removed events, author-updated events,
   * personal-card-created events, carousel and personal-feed counter events, feed reset and ready
   * events, both feed loaders, and also MuteUserUseCase and ComplaintToTopicAndMuteUserUseCase.
   * The last two are wired to this repository, not to the user or topic repository.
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
   * Backs VotePollUseCase and GetPollUpdatedEventsUseCase.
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
   * Feeds a single use case, SendSystemQuestionAnswerUseCase.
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
   * Backs the wish, unwish and gift-updated-events use cases. The paid-features manager that
   * reaches the presenter directly is a different AppComponent binding.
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
   * Feeds a single use case, RemoveClubMemberUseCase.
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
   * Feeds a single use case, SendAnalyticsUseCase.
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
   * Backs only GetConnectionResetEventsUseCase. Feed reset and feed ready events come from the
   * feed repository, not from this one.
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
   * A presenter-only dependency, handed to the presenter factory without any use case in between.
   */
  private static final class GetNewFeedCardBrakesProvider implements Provider<NewFeedCardBrakes> {
    private final AppComponent appComponent;

    GetNewFeedCardBrakesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NewFeedCardBrakes get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getNewFeedCardBrakes());
    }
  }

  /**
   * Holds one complete wiring of the graph. Initialize writes each provider field once during
   * construction. Afterwards the fields are only read, by the factories that captured them and by
   * getPresenter.
   */
  private static final class MainFeedComponentImpl implements MainFeedComponent {
    private final MainFeedComponentImpl mainFeedComponentImpl = this;

    /**
     * The fields from here down hold providers, not dependencies. Holding a provider costs nothing
     * until its get() is called.
     */
    private Provider<Gson> getGsonProvider;

    private Provider<AppPreferences> getGlobalPreferencesProvider;

    private Provider<INavigationManager> getNavigationManagerProvider;

    private Provider<IPaidFeaturesManager> getPaidFeaturesManagerProvider;

    private Provider<ClipboardManager> getClipboardManagerProvider;

    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<ITopicRepository> getTopicRepositoryProvider;

    /**
     * Use case providers such as this one come straight from the use case factories and are not
     * wrapped in DoubleCheck, so this component does not cache the use cases they produce.
     */
    private Provider<SubscribeToTopicUseCase> subscribeToTopicUseCaseProvider;

    private Provider<UnsubscribeFromTopicUseCase> unsubscribeFromTopicUseCaseProvider;

    private Provider<ComplaintToTopicUseCase> complaintToTopicUseCaseProvider;

    private Provider<IUserRepository> getProfileRepositoryProvider;

    private Provider<BanUserUseCase> banUserUseCaseProvider;

    private Provider<SkipTopicUseCase> skipTopicUseCaseProvider;

    private Provider<ITalkRepository> getTalkRepositoryProvider;

    private Provider<StartTalkByTopicUseCase> startTalkByTopicUseCaseProvider;

    private Provider<IAuthRepository> getAuthRepositoryProvider;

    private Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

    private Provider<ILikeRepository> getLikeRepositoryProvider;

    private Provider<LikeEntityUseCase> likeEntityUseCaseProvider;

    private Provider<UnlikeEntityUseCase> unlikeEntityUseCaseProvider;

    private Provider<INavigationRepository> getNavigationRepositoryProvider;

    private Provider<SendTopicsWindowUseCase> sendTopicsWindowUseCaseProvider;

    private Provider<IModerationRepository> getModerationRepositoryProvider;

    private Provider<GetModerationReasonsUseCase> getModerationReasonsUseCaseProvider;

    private Provider<IFeaturingRepository> getFeaturingRepositoryProvider;

    private Provider<NominateFeaturingContentUseCase> nominateFeaturingContentUseCaseProvider;

    private Provider<UnnominateFeaturingContentUseCase> unnominateFeaturingContentUseCaseProvider;

    private Provider<StopFeaturingContentUseCase> stopFeaturingContentUseCaseProvider;

    private Provider<ModerationReactUseCase> moderationReactUseCaseProvider;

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

    private Provider<IAttachmentRepository> getAttachmentRepositoryProvider;

    private Provider<VotePollUseCase> votePollUseCaseProvider;

    private Provider<GetPollUpdatedEventsUseCase> getPollUpdatedEventsUseCaseProvider;

    private Provider<GetTopicsOfUserRemovedEventsUseCase> getTopicsOfUserRemovedEventsUseCaseProvider;

    private Provider<GetLikeUpdatedEventsUseCase> getLikeUpdatedEventsUseCaseProvider;

    private Provider<ISystemQuestionRepository> getSystemQuestionRepositoryProvider;

    private Provider<SendSystemQuestionAnswerUseCase> sendSystemQuestionAnswerUseCaseProvider;

    private Provider<IPaidFeaturesRepository> getPaidFeaturesRepositoryProvider;

    private Provider<WishGiftUseCase> wishGiftUseCaseProvider;

    private Provider<UnwishGiftUseCase> unwishGiftUseCaseProvider;

    private Provider<GetGiftUpdatedEventsUseCase> getGiftUpdatedEventsUseCaseProvider;

    private Provider<GetRocketBackgroundListUseCase> getRocketBackgroundListUseCaseProvider;

    private Provider<MuteUserUseCase> muteUserUseCaseProvider;

    private Provider<ComplaintToTopicAndMuteUserUseCase> complaintToTopicAndMuteUserUseCaseProvider;

    private Provider<IClubsRepository> getClubsRepositoryProvider;

    private Provider<RemoveClubMemberUseCase> removeClubMemberUseCaseProvider;

    private Provider<GetCarouselUserCounterUpdatedEventsUseCase> getCarouselUserCounterUpdatedEventsUseCaseProvider;

    private Provider<IAnalyticsRepository> getAnalyticsRepositoryProvider;

    private Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

    private Provider<RemoveUserMentionUseCase> removeUserMentionUseCaseProvider;

    private Provider<IEventsRepository> getEventsRepositoryProvider;

    private Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider;

    private Provider<GetFeedResetEventsUseCase> getFeedResetEventsUseCaseProvider;

    private Provider<GetFeedReadyEventsUseCase> getFeedReadyEventsUseCaseProvider;

    private Provider<GetFeedUseCase> getFeedUseCaseProvider;

    private Provider<GetPersonalFeedUseCase> getPersonalFeedUseCaseProvider;

    private Provider<GetPersonalFeedCounterUpdatedEventsUseCase> getPersonalFeedCounterUpdatedEventsUseCaseProvider;

    private Provider<NewFeedCardBrakes> getNewFeedCardBrakesProvider;

    private Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider;

    private Provider<RemoveTopicUseCase> removeTopicUseCaseProvider;

    private Provider<RemoveTopicAsModerUseCase> removeTopicAsModerUseCaseProvider;

    /**
     * The one memoized provider in the component. Its name follows the module's provide method,
     * which it ultimately invokes.
     */
    private Provider<MainFeedContract.IMainFeedPresenter> provideMainFeedPresenter$app_releaseProvider;

    /**
     * Private and reached only from Builder.build(), which has already checked that both arguments
     * are non-null.
     */
    private MainFeedComponentImpl(MainFeedModule mainFeedModuleParam, AppComponent appComponentParam) {
      initialize(mainFeedModuleParam, appComponentParam);

    }

    /**
     * Assignment order matters. Each factory stores the provider objects it receives at create()
     * time, so a field must be assigned before any line that passes it on; otherwise the factory
     * would capture null in its place. Field declaration order does not matter:
     * removeTopicUseCaseProvider is declared near the end yet assigned early. No line in this
     * method calls get(), so building the component contacts AppComponent only through the stored
     * reference, not through its getters.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MainFeedModule mainFeedModuleParam,
        final AppComponent appComponentParam) {
      // The adapters for presenter-only dependencies come first. Each merely stores
      // appComponentParam.
      this.getGsonProvider = new GetGsonProvider(appComponentParam);
      this.getGlobalPreferencesProvider = new GetGlobalPreferencesProvider(appComponentParam);
      this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponentParam);
      this.getPaidFeaturesManagerProvider = new GetPaidFeaturesManagerProvider(appComponentParam);
      this.getClipboardManagerProvider = new GetClipboardManagerProvider(appComponentParam);
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponentParam);
      // Both executor adapters must exist before the first use case factory below, because nearly
      // all of those factories take them.
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getTopicRepositoryProvider = new GetTopicRepositoryProvider(appComponentParam);
      // Trace for one use case: this factory keeps the three providers. When its get() runs,
      // during presenter creation, it pulls a ThreadExecutor, a PostExecutionThread and an
      // ITopicRepository through the adapters above and constructs a RemoveTopicUseCase from them.
      this.removeTopicUseCaseProvider = RemoveTopicUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      this.removeTopicAsModerUseCaseProvider = RemoveTopicAsModerUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      this.subscribeToTopicUseCaseProvider = SubscribeToTopicUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      this.unsubscribeFromTopicUseCaseProvider = UnsubscribeFromTopicUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      this.complaintToTopicUseCaseProvider = ComplaintToTopicUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      // Created just before its first consumer, BanUserUseCase. Later consumers reuse this same
      // adapter object instead of making another.
      this.getProfileRepositoryProvider = new GetProfileRepositoryProvider(appComponentParam);
      this.banUserUseCaseProvider = BanUserUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      this.skipTopicUseCaseProvider = SkipTopicUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      this.getTalkRepositoryProvider = new GetTalkRepositoryProvider(appComponentParam);
      this.startTalkByTopicUseCaseProvider = StartTalkByTopicUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTalkRepositoryProvider);
      this.getAuthRepositoryProvider = new GetAuthRepositoryProvider(appComponentParam);
      // Receives the auth repository alone. No executors are passed, unlike the neighbouring use
      // cases.
      this.getLocalTakeoffStatusUseCaseProvider = GetLocalTakeoffStatusUseCase_Factory.create(getAuthRepositoryProvider);
      this.getLikeRepositoryProvider = new GetLikeRepositoryProvider(appComponentParam);
      this.likeEntityUseCaseProvider = LikeEntityUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getLikeRepositoryProvider);
      this.unlikeEntityUseCaseProvider = UnlikeEntityUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getLikeRepositoryProvider);
      this.getNavigationRepositoryProvider = new GetNavigationRepositoryProvider(appComponentParam);
      this.sendTopicsWindowUseCaseProvider = SendTopicsWindowUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getNavigationRepositoryProvider);
      this.getModerationRepositoryProvider = new GetModerationRepositoryProvider(appComponentParam);
      // The moderation adapter created here is reused a few steps below by ModerationReactUseCase.
      this.getModerationReasonsUseCaseProvider = GetModerationReasonsUseCase_Factory.create(getModerationRepositoryProvider);
      this.getFeaturingRepositoryProvider = new GetFeaturingRepositoryProvider(appComponentParam);
      this.nominateFeaturingContentUseCaseProvider = NominateFeaturingContentUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeaturingRepositoryProvider);
      this.unnominateFeaturingContentUseCaseProvider = UnnominateFeaturingContentUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeaturingRepositoryProvider);
      this.stopFeaturingContentUseCaseProvider = StopFeaturingContentUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeaturingRepositoryProvider);
      this.moderationReactUseCaseProvider = ModerationReactUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getModerationRepositoryProvider);
      this.getFeedRepositoryProvider = new GetFeedRepositoryProvider(appComponentParam);
      this.getCardCreatedEventsUseCaseProvider = GetCardCreatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      this.getCardUpdatedEventsUseCaseProvider = GetCardUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      this.getCardRemovedEventsUseCaseProvider = GetCardRemovedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      this.getAuthorUpdatedEventsUseCaseProvider = GetAuthorUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      // The topic event use cases return to the topic repository adapter created earlier, not to
      // the feed repository just set up.
      this.getTopicUpdatedEventsUseCaseProvider = GetTopicUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      this.getUserTopicUpdatedEventsUseCaseProvider = GetUserTopicUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      this.getTopicRemovedEventsUseCaseProvider = GetTopicRemovedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      this.getTopicUpdatesUseCaseProvider = GetTopicUpdatesUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      this.updateTopicUseCaseProvider = UpdateTopicUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      this.sendGiverRequestUseCaseProvider = SendGiverRequestUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTalkRepositoryProvider);
      this.cancelGiverRequestUseCaseProvider = CancelGiverRequestUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTalkRepositoryProvider);
      this.getPersonalCardCreatedEventsUseCaseProvider = GetPersonalCardCreatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      this.getAttachmentRepositoryProvider = new GetAttachmentRepositoryProvider(appComponentParam);
      this.votePollUseCaseProvider = VotePollUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAttachmentRepositoryProvider);
      this.getPollUpdatedEventsUseCaseProvider = GetPollUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAttachmentRepositoryProvider);
      this.getTopicsOfUserRemovedEventsUseCaseProvider = GetTopicsOfUserRemovedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      this.getLikeUpdatedEventsUseCaseProvider = GetLikeUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getLikeRepositoryProvider);
      this.getSystemQuestionRepositoryProvider = new GetSystemQuestionRepositoryProvider(appComponentParam);
      this.sendSystemQuestionAnswerUseCaseProvider = SendSystemQuestionAnswerUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getSystemQuestionRepositoryProvider);
      this.getPaidFeaturesRepositoryProvider = new GetPaidFeaturesRepositoryProvider(appComponentParam);
      this.wishGiftUseCaseProvider = WishGiftUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getPaidFeaturesRepositoryProvider);
      this.unwishGiftUseCaseProvider = UnwishGiftUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getPaidFeaturesRepositoryProvider);
      this.getGiftUpdatedEventsUseCaseProvider = GetGiftUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getPaidFeaturesRepositoryProvider);
      this.getRocketBackgroundListUseCaseProvider = GetRocketBackgroundListUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      // Muting and complaint-with-mute are built on the feed repository. To change where they get
      // their data, change these two arguments.
      this.muteUserUseCaseProvider = MuteUserUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      this.complaintToTopicAndMuteUserUseCaseProvider = ComplaintToTopicAndMuteUserUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      this.getClubsRepositoryProvider = new GetClubsRepositoryProvider(appComponentParam);
      this.removeClubMemberUseCaseProvider = RemoveClubMemberUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.getCarouselUserCounterUpdatedEventsUseCaseProvider = GetCarouselUserCounterUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      this.getAnalyticsRepositoryProvider = new GetAnalyticsRepositoryProvider(appComponentParam);
      this.sendAnalyticsUseCaseProvider = SendAnalyticsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAnalyticsRepositoryProvider);
      this.removeUserMentionUseCaseProvider = RemoveUserMentionUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      this.getEventsRepositoryProvider = new GetEventsRepositoryProvider(appComponentParam);
      // Connection reset events are the only use case here that reads the events repository.
      this.getConnectionResetEventsUseCaseProvider = GetConnectionResetEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getEventsRepositoryProvider);
      this.getFeedResetEventsUseCaseProvider = GetFeedResetEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      this.getFeedReadyEventsUseCaseProvider = GetFeedReadyEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      this.getFeedUseCaseProvider = GetFeedUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      this.getPersonalFeedUseCaseProvider = GetPersonalFeedUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      this.getPersonalFeedCounterUpdatedEventsUseCaseProvider = GetPersonalFeedCounterUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      // The last adapter created. It still comes before the presenter factory, which is the line
      // that needs it.
      this.getNewFeedCardBrakesProvider = new GetNewFeedCardBrakesProvider(appComponentParam);
      this.getProfileUpdatedEventsUseCaseProvider = GetProfileUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      // Must stay last, because it reads every provider field assigned above. The providers are
      // passed positionally in the order the module's provide method expects, so adding a
      // dependency means adding it here in the matching position. DoubleCheck.provider wraps the
      // factory so that the first get() runs the module method once under a lock, and every later
      // get() returns that same presenter.
      this.provideMainFeedPresenter$app_releaseProvider = DoubleCheck.provider(MainFeedModule_ProvideMainFeedPresenter$app_releaseFactory.create(mainFeedModuleParam, getGsonProvider, getGlobalPreferencesProvider, getNavigationManagerProvider, getPaidFeaturesManagerProvider, getClipboardManagerProvider, getGetLocalProfileUseCaseProvider, removeTopicUseCaseProvider, removeTopicAsModerUseCaseProvider, subscribeToTopicUseCaseProvider, unsubscribeFromTopicUseCaseProvider, complaintToTopicUseCaseProvider, banUserUseCaseProvider, skipTopicUseCaseProvider, startTalkByTopicUseCaseProvider, getLocalTakeoffStatusUseCaseProvider, likeEntityUseCaseProvider, unlikeEntityUseCaseProvider, sendTopicsWindowUseCaseProvider, getModerationReasonsUseCaseProvider, nominateFeaturingContentUseCaseProvider, unnominateFeaturingContentUseCaseProvider, stopFeaturingContentUseCaseProvider, moderationReactUseCaseProvider, getCardCreatedEventsUseCaseProvider, getCardUpdatedEventsUseCaseProvider, getCardRemovedEventsUseCaseProvider, getAuthorUpdatedEventsUseCaseProvider, getTopicUpdatedEventsUseCaseProvider, getUserTopicUpdatedEventsUseCaseProvider, getTopicRemovedEventsUseCaseProvider, getTopicUpdatesUseCaseProvider, updateTopicUseCaseProvider, sendGiverRequestUseCaseProvider, cancelGiverRequestUseCaseProvider, getPersonalCardCreatedEventsUseCaseProvider, votePollUseCaseProvider, getPollUpdatedEventsUseCaseProvider, getTopicsOfUserRemovedEventsUseCaseProvider, getLikeUpdatedEventsUseCaseProvider, sendSystemQuestionAnswerUseCaseProvider, wishGiftUseCaseProvider, unwishGiftUseCaseProvider, getGiftUpdatedEventsUseCaseProvider, getRocketBackgroundListUseCaseProvider, muteUserUseCaseProvider, complaintToTopicAndMuteUserUseCaseProvider, removeClubMemberUseCaseProvider, getCarouselUserCounterUpdatedEventsUseCaseProvider, sendAnalyticsUseCaseProvider, removeUserMentionUseCaseProvider, getConnectionResetEventsUseCaseProvider, getFeedResetEventsUseCaseProvider, getFeedReadyEventsUseCaseProvider, getFeedUseCaseProvider, getPersonalFeedUseCaseProvider, getPersonalFeedCounterUpdatedEventsUseCaseProvider, getNewFeedCardBrakesProvider, getProfileUpdatedEventsUseCaseProvider));

    }

    @Override
    public MainFeedContract.IMainFeedPresenter getPresenter() {
      // The first call sets off the whole chain: DoubleCheck calls the module factory, which
      // resolves each dependency through the use case factories and the AppComponent adapters. A
      // null returned by AppComponent surfaces here as a NullPointerException, and because a
      // failed attempt stores nothing, the next call tries again. After a successful call, later
      // calls return the same presenter without touching AppComponent.
      return provideMainFeedPresenter$app_releaseProvider.get();
    }
  }
}
