/*
 * Assembles the presenter for the club feed screen from services that an application-wide
 * AppComponent exposes and from a ClubFeedModule. A Builder collects both inputs and rejects a
 * missing one before it constructs the component implementation. That implementation wraps each
 * AppComponent getter in a small Provider and links those wrappers into use-case providers, most
 * of which combine the thread executor, the post-execution thread and one repository. It then
 * hands the whole set to the module's presenter factory. Wiring requests nothing from
 * AppComponent; the chain runs on the first getPresenter call, and the presenter is then cached
 * for the life of that component instance.
 */
package com.brirelor.wakiex.presentation.dagger.component.clubs;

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
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.feed.GetClubFeedCardCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.feed.GetClubFeedCardCreatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.feed.GetClubFeedCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.feed.GetClubFeedCounterUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.feed.GetClubFeedUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.feed.GetClubFeedUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.feed.MarkClubFeedAsReadUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.feed.MarkClubFeedAsReadUseCase_Factory;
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
import com.brirelor.wakiex.domain.interactor.feed.GetPersonalCardCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetPersonalCardCreatedEventsUseCase_Factory;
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
import com.brirelor.wakiex.domain.repository.IClubFeedRepository;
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
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubFeedModule;
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubFeedModule_ProvideClubFeedPresenterFactory;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubFeedContract;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds no state of its own. The static builder() is its entry point, and every piece of wiring
 * lives in the nested Builder and ClubFeedComponentImpl classes.
 */
public final class DaggerClubFeedComponent {
  /**
   * Each call returns a new, empty Builder, so two callers configuring components never share a
   * module or an app component by accident.
   */
  public static Builder builder() {
    return new com.brirelor.wakiex.presentation.dagger.component.clubs.DaggerClubFeedComponent.Builder();
  }

  /**
   * A mutable collector for the two inputs the component needs. Setters may be called in any order
   * and more than once, and the last value wins. build() may also be called repeatedly; each call
   * yields an independent component with its own cached presenter, while all of them share the
   * module and AppComponent references that were set.
   */
  public static final class Builder {
    /**
     * Stays null until clubFeedModule(...) is called. build() treats null as "not set" and refuses
     * to continue.
     */
    private ClubFeedModule clubFeedModule;

    /**
     * The source of every shared service and repository the component uses. It is null until
     * appComponent(...) is called.
     */
    private AppComponent appComponent;

    /**
     * Private, so outside code can obtain a Builder only through
     * DaggerClubFeedComponent.builder().
     */
    private Builder() {
    }

    /**
     * Rejects null at once with NullPointerException, so a null module fails at this call rather
     * than later as a missing requirement in build(). It returns this so the calls can be chained.
     */
    public Builder clubFeedModule(ClubFeedModule clubFeedModule) {
      this.clubFeedModule = Preconditions.checkNotNull(clubFeedModule);
      return this;
    }

    /**
     * Only stores the reference; no getter on the app component runs here. Null fails immediately
     * with NullPointerException, as in the module setter.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both requirement checks run before anything is constructed, and a missing input throws
     * IllegalStateException naming its class. For example, builder().appComponent(app).build()
     * fails on ClubFeedModule. The module check runs first, so when both inputs are missing the
     * error names ClubFeedModule.
     */
    public ClubFeedComponent build() {
      Preconditions.checkBuilderRequirement(clubFeedModule, ClubFeedModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // The new component receives the builder's current references and never reads the builder
      // again. Setter calls made after build() therefore do not affect a component that already
      // exists.
      return new com.brirelor.wakiex.presentation.dagger.component.clubs.DaggerClubFeedComponent.ClubFeedComponentImpl(clubFeedModule, appComponent);
    }
  }

  /**
   * The concrete component. initialize() assigns every provider field once, and afterwards the
   * fields are only read. The one stateful piece is the memoizing presenter provider, which makes
   * getPresenter return the same presenter for every call on this instance.
   */
  private static final class ClubFeedComponentImpl implements ClubFeedComponent {
    private final ClubFeedComponentImpl clubFeedComponentImpl = this;

    /**
     * The provider fields fall into three kinds: thin wrappers around AppComponent getters,
     * use-case providers built from those wrappers, and the single presenter provider at the end.
     */
    private Provider<Gson> getGsonProvider;

    private Provider<AppPreferences> getGlobalPreferencesProvider;

    private Provider<INavigationManager> getNavigationManagerProvider;

    private Provider<IPaidFeaturesManager> getPaidFeaturesManagerProvider;

    private Provider<ClipboardManager> getClipboardManagerProvider;

    /**
     * Unlike the other use cases handed to the presenter, this one is taken ready-made from
     * AppComponent rather than assembled here. Its executor and repository are therefore whatever
     * the app component chose.
     */
    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    /**
     * Every use-case factory in initialize() reads this, except those for the local takeoff status
     * and the moderation reasons, which take only a repository.
     */
    private Provider<ThreadExecutor> getThreadExecutorProvider;

    /**
     * Every factory that receives the thread executor also receives this provider, and in the same
     * argument position.
     */
    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    /**
     * Backs the topic use cases (remove, remove as moderator, subscribe, unsubscribe, complaint,
     * skip, update, the topic event streams) and also GetRocketBackgroundListUseCase.
     */
    private Provider<ITopicRepository> getTopicRepositoryProvider;

    private Provider<RemoveTopicUseCase> removeTopicUseCaseProvider;

    private Provider<RemoveTopicAsModerUseCase> removeTopicAsModerUseCaseProvider;

    private Provider<SubscribeToTopicUseCase> subscribeToTopicUseCaseProvider;

    private Provider<UnsubscribeFromTopicUseCase> unsubscribeFromTopicUseCaseProvider;

    private Provider<ComplaintToTopicUseCase> complaintToTopicUseCaseProvider;

    /**
     * Supplies IUserRepository by calling appComponent.getProfileRepository(). BanUserUseCase and
     * RemoveUserMentionUseCase consume it.
     */
    private Provider<IUserRepository> getProfileRepositoryProvider;

    private Provider<BanUserUseCase> banUserUseCaseProvider;

    private Provider<SkipTopicUseCase> skipTopicUseCaseProvider;

    /**
     * Shared by StartTalkByTopicUseCase and the two giver-request use cases.
     */
    private Provider<ITalkRepository> getTalkRepositoryProvider;

    private Provider<StartTalkByTopicUseCase> startTalkByTopicUseCaseProvider;

    private Provider<IAuthRepository> getAuthRepositoryProvider;

    /**
     * Built from the auth repository provider alone, with no executor or post-execution thread.
     */
    private Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

    private Provider<ILikeRepository> getLikeRepositoryProvider;

    private Provider<LikeEntityUseCase> likeEntityUseCaseProvider;

    private Provider<UnlikeEntityUseCase> unlikeEntityUseCaseProvider;

    private Provider<INavigationRepository> getNavigationRepositoryProvider;

    private Provider<SendTopicsWindowUseCase> sendTopicsWindowUseCaseProvider;

    private Provider<IModerationRepository> getModerationRepositoryProvider;

    /**
     * Like the local takeoff status provider, it takes only its repository.
     * ModerationReactUseCase, which shares the same repository, gets the full three-provider set.
     */
    private Provider<GetModerationReasonsUseCase> getModerationReasonsUseCaseProvider;

    private Provider<ModerationReactUseCase> moderationReactUseCaseProvider;

    private Provider<IFeaturingRepository> getFeaturingRepositoryProvider;

    private Provider<NominateFeaturingContentUseCase> nominateFeaturingContentUseCaseProvider;

    private Provider<UnnominateFeaturingContentUseCase> unnominateFeaturingContentUseCaseProvider;

    private Provider<StopFeaturingContentUseCase> stopFeaturingContentUseCaseProvider;

    /**
     * Read by MarkClubFeedAsReadUseCase, GetClubFeedUseCase, the feed counter updates and the club
     * feed card-created events.
     */
    private Provider<IClubFeedRepository> getClubFeedRepositoryProvider;

    private Provider<MarkClubFeedAsReadUseCase> markClubFeedAsReadUseCaseProvider;

    /**
     * Read by the card created, updated and removed streams, author updates, personal card
     * creation, the carousel user counter, MuteUserUseCase and ComplaintToTopicAndMuteUserUseCase.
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

    private Provider<IAttachmentRepository> getAttachmentRepositoryProvider;

    private Provider<VotePollUseCase> votePollUseCaseProvider;

    private Provider<GetPollUpdatedEventsUseCase> getPollUpdatedEventsUseCaseProvider;

    private Provider<GetTopicsOfUserRemovedEventsUseCase> getTopicsOfUserRemovedEventsUseCaseProvider;

    private Provider<GetLikeUpdatedEventsUseCase> getLikeUpdatedEventsUseCaseProvider;

    private Provider<IPaidFeaturesRepository> getPaidFeaturesRepositoryProvider;

    private Provider<WishGiftUseCase> wishGiftUseCaseProvider;

    private Provider<UnwishGiftUseCase> unwishGiftUseCaseProvider;

    private Provider<GetGiftUpdatedEventsUseCase> getGiftUpdatedEventsUseCaseProvider;

    private Provider<GetRocketBackgroundListUseCase> getRocketBackgroundListUseCaseProvider;

    private Provider<MuteUserUseCase> muteUserUseCaseProvider;

    private Provider<ComplaintToTopicAndMuteUserUseCase> complaintToTopicAndMuteUserUseCaseProvider;

    /**
     * Read by RemoveClubMemberUseCase and by the club item, user club created and user club
     * updated event streams.
     */
    private Provider<IClubsRepository> getClubsRepositoryProvider;

    private Provider<RemoveClubMemberUseCase> removeClubMemberUseCaseProvider;

    private Provider<GetCarouselUserCounterUpdatedEventsUseCase> getCarouselUserCounterUpdatedEventsUseCaseProvider;

    private Provider<IAnalyticsRepository> getAnalyticsRepositoryProvider;

    private Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

    private Provider<RemoveUserMentionUseCase> removeUserMentionUseCaseProvider;

    private Provider<GetClubFeedUseCase> getClubFeedUseCaseProvider;

    private Provider<GetClubItemUpdatedEventsUseCase> getClubItemUpdatedEventsUseCaseProvider;

    private Provider<GetUserClubCreatedEventsUseCase> getUserClubCreatedEventsUseCaseProvider;

    private Provider<GetUserClubUpdatedEventsUseCase> getUserClubUpdatedEventsUseCaseProvider;

    private Provider<GetClubFeedCounterUpdatedEventsUseCase> getClubFeedCounterUpdatedEventsUseCaseProvider;

    /**
     * Its only consumer in this component is GetConnectionResetEventsUseCase.
     */
    private Provider<IEventsRepository> getEventsRepositoryProvider;

    private Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider;

    private Provider<GetClubFeedCardCreatedEventsUseCase> getClubFeedCardCreatedEventsUseCaseProvider;

    /**
     * Wrapped in DoubleCheck, so the first get() builds the presenter and every later get()
     * returns that same instance. Concurrent first calls are serialized, so only one presenter is
     * ever created per component.
     */
    private Provider<ClubFeedContract.IClubFeedPresenter> provideClubFeedPresenterProvider;

    /**
     * Construction only links providers and stores the AppComponent reference inside each wrapper.
     * No AppComponent getter and no module method runs until getPresenter() is called.
     */
    private ClubFeedComponentImpl(ClubFeedModule clubFeedModule, AppComponent appComponentParam) {

      initialize(clubFeedModule, appComponentParam);

    }

    /**
     * The order of assignments matters. Each create(...) call reads provider fields at the moment
     * it runs, and a field not yet assigned is still null. For example, the thread executor,
     * post-execution thread and topic repository wrappers are set before
     * removeTopicUseCaseProvider; moving the topic repository line below that factory would hand
     * it null. The presenter provider is assigned last because it reads nearly every other field.
     */
    private void initialize(final ClubFeedModule clubFeedModule, final AppComponent appComponentParam) {
      // The first nine wrappers are the six app-level services the presenter receives directly,
      // plus the executor, the post-execution thread and the topic repository that the first
      // use-case factories need.
      this.getGsonProvider = new GetGsonProvider(appComponentParam);
      this.getGlobalPreferencesProvider = new GetGlobalPreferencesProvider(appComponentParam);
      this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponentParam);
      this.getPaidFeaturesManagerProvider = new GetPaidFeaturesManagerProvider(appComponentParam);
      this.getClipboardManagerProvider = new GetClipboardManagerProvider(appComponentParam);
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponentParam);
      // Almost every factory below reads this field, so it has to stay ahead of the first create
      // call.
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getTopicRepositoryProvider = new GetTopicRepositoryProvider(appComponentParam);
      // Five topic operations are wired to the same three providers. They differ only in which
      // use-case class each factory constructs.
      this.removeTopicUseCaseProvider = RemoveTopicUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      this.removeTopicAsModerUseCaseProvider = RemoveTopicAsModerUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      this.subscribeToTopicUseCaseProvider = SubscribeToTopicUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      this.unsubscribeFromTopicUseCaseProvider = UnsubscribeFromTopicUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      this.complaintToTopicUseCaseProvider = ComplaintToTopicUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      // The IUserRepository wrapper is assigned just before its first consumer, BanUserUseCase.
      // RemoveUserMentionUseCase reads the same field further down.
      this.getProfileRepositoryProvider = new GetProfileRepositoryProvider(appComponentParam);
      this.banUserUseCaseProvider = BanUserUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      this.skipTopicUseCaseProvider = SkipTopicUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      // Assigned here for StartTalkByTopicUseCase and reused later by the send and cancel
      // giver-request factories.
      this.getTalkRepositoryProvider = new GetTalkRepositoryProvider(appComponentParam);
      this.startTalkByTopicUseCaseProvider = StartTalkByTopicUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTalkRepositoryProvider);
      this.getAuthRepositoryProvider = new GetAuthRepositoryProvider(appComponentParam);
      // Receives only the auth repository provider, so this use case is built without the executor
      // pair.
      this.getLocalTakeoffStatusUseCaseProvider = GetLocalTakeoffStatusUseCase_Factory.create(getAuthRepositoryProvider);
      this.getLikeRepositoryProvider = new GetLikeRepositoryProvider(appComponentParam);
      this.likeEntityUseCaseProvider = LikeEntityUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getLikeRepositoryProvider);
      this.unlikeEntityUseCaseProvider = UnlikeEntityUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getLikeRepositoryProvider);
      this.getNavigationRepositoryProvider = new GetNavigationRepositoryProvider(appComponentParam);
      this.sendTopicsWindowUseCaseProvider = SendTopicsWindowUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getNavigationRepositoryProvider);
      this.getModerationRepositoryProvider = new GetModerationRepositoryProvider(appComponentParam);
      // Only the moderation repository is passed here, while the next line gives
      // ModerationReactUseCase the executor pair as well.
      this.getModerationReasonsUseCaseProvider = GetModerationReasonsUseCase_Factory.create(getModerationRepositoryProvider);
      this.moderationReactUseCaseProvider = ModerationReactUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getModerationRepositoryProvider);
      this.getFeaturingRepositoryProvider = new GetFeaturingRepositoryProvider(appComponentParam);
      this.nominateFeaturingContentUseCaseProvider = NominateFeaturingContentUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeaturingRepositoryProvider);
      this.unnominateFeaturingContentUseCaseProvider = UnnominateFeaturingContentUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeaturingRepositoryProvider);
      this.stopFeaturingContentUseCaseProvider = StopFeaturingContentUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeaturingRepositoryProvider);
      // The club feed repository wrapper is created here for MarkClubFeedAsReadUseCase. The club
      // feed, counter and card-created factories near the end read the same field.
      this.getClubFeedRepositoryProvider = new GetClubFeedRepositoryProvider(appComponentParam);
      this.markClubFeedAsReadUseCaseProvider = MarkClubFeedAsReadUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubFeedRepositoryProvider);
      // The feed repository wrapper must precede the card event factories that immediately follow
      // it.
      this.getFeedRepositoryProvider = new GetFeedRepositoryProvider(appComponentParam);
      this.getCardCreatedEventsUseCaseProvider = GetCardCreatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      this.getCardUpdatedEventsUseCaseProvider = GetCardUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      this.getCardRemovedEventsUseCaseProvider = GetCardRemovedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      this.getAuthorUpdatedEventsUseCaseProvider = GetAuthorUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      // These topic event and update factories reuse the topic repository wrapper assigned at the
      // start, not a new one.
      this.getTopicUpdatedEventsUseCaseProvider = GetTopicUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      this.getUserTopicUpdatedEventsUseCaseProvider = GetUserTopicUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      this.getTopicRemovedEventsUseCaseProvider = GetTopicRemovedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      this.getTopicUpdatesUseCaseProvider = GetTopicUpdatesUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      this.updateTopicUseCaseProvider = UpdateTopicUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      this.sendGiverRequestUseCaseProvider = SendGiverRequestUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTalkRepositoryProvider);
      this.cancelGiverRequestUseCaseProvider = CancelGiverRequestUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTalkRepositoryProvider);
      // Personal card creation reads the general feed repository, not the club feed repository.
      this.getPersonalCardCreatedEventsUseCaseProvider = GetPersonalCardCreatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      this.getSystemQuestionRepositoryProvider = new GetSystemQuestionRepositoryProvider(appComponentParam);
      this.sendSystemQuestionAnswerUseCaseProvider = SendSystemQuestionAnswerUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getSystemQuestionRepositoryProvider);
      this.getAttachmentRepositoryProvider = new GetAttachmentRepositoryProvider(appComponentParam);
      this.votePollUseCaseProvider = VotePollUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAttachmentRepositoryProvider);
      this.getPollUpdatedEventsUseCaseProvider = GetPollUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAttachmentRepositoryProvider);
      // Also backed by the topic repository wrapper, like the other topic event streams.
      this.getTopicsOfUserRemovedEventsUseCaseProvider = GetTopicsOfUserRemovedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      this.getLikeUpdatedEventsUseCaseProvider = GetLikeUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getLikeRepositoryProvider);
      this.getPaidFeaturesRepositoryProvider = new GetPaidFeaturesRepositoryProvider(appComponentParam);
      this.wishGiftUseCaseProvider = WishGiftUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getPaidFeaturesRepositoryProvider);
      this.unwishGiftUseCaseProvider = UnwishGiftUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getPaidFeaturesRepositoryProvider);
      this.getGiftUpdatedEventsUseCaseProvider = GetGiftUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getPaidFeaturesRepositoryProvider);
      // The rocket background list comes from the topic repository as well.
      this.getRocketBackgroundListUseCaseProvider = GetRocketBackgroundListUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      // Both mute-related factories read the feed repository, including the one that also files a
      // topic complaint.
      this.muteUserUseCaseProvider = MuteUserUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      this.complaintToTopicAndMuteUserUseCaseProvider = ComplaintToTopicAndMuteUserUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      this.getClubsRepositoryProvider = new GetClubsRepositoryProvider(appComponentParam);
      this.removeClubMemberUseCaseProvider = RemoveClubMemberUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      // The carousel user counter stream is backed by the feed repository.
      this.getCarouselUserCounterUpdatedEventsUseCaseProvider = GetCarouselUserCounterUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      this.getAnalyticsRepositoryProvider = new GetAnalyticsRepositoryProvider(appComponentParam);
      this.sendAnalyticsUseCaseProvider = SendAnalyticsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAnalyticsRepositoryProvider);
      // Reuses the IUserRepository wrapper that was created earlier for BanUserUseCase.
      this.removeUserMentionUseCaseProvider = RemoveUserMentionUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      // The club feed itself, its counter updates and its card-created events all come from the
      // same club feed repository wrapper.
      this.getClubFeedUseCaseProvider = GetClubFeedUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubFeedRepositoryProvider);
      // These three club event streams share the clubs repository wrapper with
      // RemoveClubMemberUseCase.
      this.getClubItemUpdatedEventsUseCaseProvider = GetClubItemUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.getUserClubCreatedEventsUseCaseProvider = GetUserClubCreatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.getUserClubUpdatedEventsUseCaseProvider = GetUserClubUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.getClubFeedCounterUpdatedEventsUseCaseProvider = GetClubFeedCounterUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubFeedRepositoryProvider);
      // The events repository is assigned just before its single consumer.
      this.getEventsRepositoryProvider = new GetEventsRepositoryProvider(appComponentParam);
      this.getConnectionResetEventsUseCaseProvider = GetConnectionResetEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getEventsRepositoryProvider);
      this.getClubFeedCardCreatedEventsUseCaseProvider = GetClubFeedCardCreatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubFeedRepositoryProvider);
      // The module instance comes first, then the six app-level providers, then the use-case
      // providers. The repository wrappers and the executor pair are not passed here; they reach
      // the presenter only through the use cases. DoubleCheck makes the factory's get() run at
      // most once per component. Adding a dependency to the presenter means adding a field,
      // assigning it above this line and placing it at the matching position in this argument
      // list.
      this.provideClubFeedPresenterProvider = DoubleCheck.provider(ClubFeedModule_ProvideClubFeedPresenterFactory.create(clubFeedModule, getGsonProvider, getGlobalPreferencesProvider, getNavigationManagerProvider, getPaidFeaturesManagerProvider, getClipboardManagerProvider, getGetLocalProfileUseCaseProvider, removeTopicUseCaseProvider, removeTopicAsModerUseCaseProvider, subscribeToTopicUseCaseProvider, unsubscribeFromTopicUseCaseProvider, complaintToTopicUseCaseProvider, banUserUseCaseProvider, skipTopicUseCaseProvider, startTalkByTopicUseCaseProvider, getLocalTakeoffStatusUseCaseProvider, likeEntityUseCaseProvider, unlikeEntityUseCaseProvider, sendTopicsWindowUseCaseProvider, getModerationReasonsUseCaseProvider, moderationReactUseCaseProvider, nominateFeaturingContentUseCaseProvider, unnominateFeaturingContentUseCaseProvider, stopFeaturingContentUseCaseProvider, markClubFeedAsReadUseCaseProvider, getCardCreatedEventsUseCaseProvider, getCardUpdatedEventsUseCaseProvider, getCardRemovedEventsUseCaseProvider, getAuthorUpdatedEventsUseCaseProvider, getTopicUpdatedEventsUseCaseProvider, getUserTopicUpdatedEventsUseCaseProvider, getTopicRemovedEventsUseCaseProvider, getTopicUpdatesUseCaseProvider, updateTopicUseCaseProvider, sendGiverRequestUseCaseProvider, cancelGiverRequestUseCaseProvider, getPersonalCardCreatedEventsUseCaseProvider, sendSystemQuestionAnswerUseCaseProvider, votePollUseCaseProvider, getPollUpdatedEventsUseCaseProvider, getTopicsOfUserRemovedEventsUseCaseProvider, getLikeUpdatedEventsUseCaseProvider, wishGiftUseCaseProvider, unwishGiftUseCaseProvider, getGiftUpdatedEventsUseCaseProvider, getRocketBackgroundListUseCaseProvider, muteUserUseCaseProvider, complaintToTopicAndMuteUserUseCaseProvider, removeClubMemberUseCaseProvider, getCarouselUserCounterUpdatedEventsUseCaseProvider, sendAnalyticsUseCaseProvider, removeUserMentionUseCaseProvider, getClubFeedUseCaseProvider, getClubItemUpdatedEventsUseCaseProvider, getUserClubCreatedEventsUseCaseProvider, getUserClubUpdatedEventsUseCaseProvider, getClubFeedCounterUpdatedEventsUseCaseProvider, getConnectionResetEventsUseCaseProvider, getClubFeedCardCreatedEventsUseCaseProvider));
    }

    /**
     * The first call resolves the whole graph. The memoized provider asks the module factory,
     * which pulls each use-case provider, and those pull the executor, post-execution thread and
     * repository from AppComponent through the wrappers. Two calls on one component return the
     * same presenter, while a second component built from the same Builder gets its own.
     */
    @Override
    public ClubFeedContract.IClubFeedPresenter getPresenter() {
      return provideClubFeedPresenterProvider.get();
    }

    /**
     * Adapts AppComponent.getGson() to Provider. It caches nothing: every get() calls the app
     * component again. A null result throws NullPointerException from checkNotNullFromComponent
     * instead of being passed on to the presenter.
     */
    private static final class GetGsonProvider implements Provider<Gson> {
      /**
       * Captured at construction, but not called until get() runs.
       */
      private final AppComponent appComponent;

      GetGsonProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      /**
       * Passed straight to the presenter factory, not through any use case.
       */
      @Override
      public Gson get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getGson());
      }
    }

    /**
     * The same adapter pattern over getGlobalPreferences(). The presenter receives it directly.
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
     * Wraps getNavigationManager() and is handed to the presenter directly. A null manager fails
     * on the first resolution.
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
     * Distinct from the paid features repository wrapper further down. This manager goes straight
     * to the presenter, while the repository backs the wish, unwish and gift event use cases.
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
     * Provides the platform ClipboardManager through the app component, so nothing in this
     * component looks up a system service itself.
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
     * Returns the ready-made GetLocalProfileUseCase from AppComponent, unchanged apart from the
     * null check.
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
     * get() runs once for each use case that is built, because each use-case factory asks for the
     * executor separately. Whether those calls return one shared executor is decided by
     * AppComponent.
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
     * Paired with the thread executor wrapper in every three-argument factory. Like it, this
     * wrapper goes back to AppComponent on each get().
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
     * Called by the topic use-case factories and the rocket background factory. Each of those
     * lookups reaches appComponent.getTopicRepository() again, because the wrapper does not cache.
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
     * Typed as IUserRepository but read through getProfileRepository(), so a rename on either side
     * has to be kept in step here.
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
     * Backs the talk start and giver-request use cases.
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
     * Its only consumer is GetLocalTakeoffStatusUseCase.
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
     * Shared by the like, unlike and like-updated event use cases.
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
     * Its only consumer is SendTopicsWindowUseCase.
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
     * Backs both the moderation reasons lookup and ModerationReactUseCase.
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
     * Supplies the club-specific feed repository used by the four club feed use cases.
     */
    private static final class GetClubFeedRepositoryProvider implements Provider<IClubFeedRepository> {
      private final AppComponent appComponent;

      GetClubFeedRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IClubFeedRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getClubFeedRepository());
      }
    }

    /**
     * Supplies the general feed repository used by the card, author, carousel and mute use cases.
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
     * Its only consumer is SendSystemQuestionAnswerUseCase.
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
     * Backs poll voting and the poll-updated event stream.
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
     * Backs the wish-gift, unwish-gift and gift-updated use cases.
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
     * Backs club member removal and the club item and user club event streams.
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
     * Its only consumer is SendAnalyticsUseCase.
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
     * Backs GetConnectionResetEventsUseCase. Like every wrapper here, it turns a null from
     * AppComponent into a NullPointerException at resolution time.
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
  }
}
