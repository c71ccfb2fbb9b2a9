/*
 * Assembles the presenter for the double feed from two inputs, a DoubleFeedModule and an
 * AppComponent, which the nested Builder collects; build refuses to go on until both are set. The
 * component keeps the two references in fields and does no other work until getPresenter is
 * called. Each getPresenter call asks the AppComponent for shared services and wraps them in newly
 * constructed use-case objects through the private factory methods. It then hands the module plus
 * 59 further arguments, in a fixed positional order, to the provider proxy of
 * DoubleFeedModule_ProvideFeedPresenter$app_releaseFactory. Nothing is cached, so two presenter
 * requests never share a use-case instance made here. The required call order is builder(), both
 * setters, build(), then getPresenter.
 */
package com.brirelor.wakiex.presentation.dagger.component.feed;

import com.brirelor.wakiex.domain.interactor.attachment.GetPollUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.attachment.VotePollUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase;
import com.brirelor.wakiex.domain.interactor.featuring.StopFeaturingContentUseCase;
import com.brirelor.wakiex.domain.interactor.feed.ComplaintToTopicAndMuteUserUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetCarouselUserCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.MuteUserUseCase;
import com.brirelor.wakiex.domain.interactor.like.GetLikeUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetGiftUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.pay.UnwishGiftUseCase;
import com.brirelor.wakiex.domain.interactor.pay.WishGiftUseCase;
import com.brirelor.wakiex.domain.interactor.talk.CancelGiverRequestUseCase;
import com.brirelor.wakiex.domain.interactor.talk.SendGiverRequestUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetRocketBackgroundListUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetTopicsOfUserRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.topic.RemoveTopicAsModerUseCase;
import com.brirelor.wakiex.domain.interactor.users.RemoveUserMentionUseCase;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase;
import com.brirelor.wakiex.domain.interactor.featuring.NominateFeaturingContentUseCase;
import com.brirelor.wakiex.domain.interactor.featuring.UnnominateFeaturingContentUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetCardCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetCardRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetCardUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetFeedReadyEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetFeedResetEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetFeedUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetPersonalCardCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetPersonalFeedCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetPersonalFeedUseCase;
import com.brirelor.wakiex.domain.interactor.like.LikeEntityUseCase;
import com.brirelor.wakiex.domain.interactor.like.UnlikeEntityUseCase;
import com.brirelor.wakiex.domain.interactor.moderation.GetModerationReasonsUseCase;
import com.brirelor.wakiex.domain.interactor.moderation.ModerationReactUseCase;
import com.brirelor.wakiex.domain.interactor.navigation.SendTopicsWindowUseCase;
import com.brirelor.wakiex.domain.interactor.questions.SendSystemQuestionAnswerUseCase;
import com.brirelor.wakiex.domain.interactor.talk.StartTalkByTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.ComplaintToTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetTopicCreatedNotificationEvents;
import com.brirelor.wakiex.domain.interactor.topic.GetTopicRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetTopicUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetTopicUpdatesUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetUserTopicUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.topic.RemoveTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.SkipTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.SubscribeToTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.UnsubscribeFromTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.UpdateTopicUseCase;
import com.brirelor.wakiex.domain.interactor.users.BanUserUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.feed.DoubleFeedModule;
import com.brirelor.wakiex.presentation.dagger.module.feed.DoubleFeedModule_ProvideFeedPresenter$app_releaseFactory;
import com.brirelor.wakiex.presentation.mvp.contract.feed.DoubleFeedContract;

import dagger.internal.Preconditions;

/**
 * Every dependency except the module comes from AppComponent. The only state is the two references
 * set in initialize, so one instance can serve repeated getPresenter calls without changing.
 */
public final class DaggerDoubleFeedComponent implements DoubleFeedComponent {
  /**
   * Source of the executors, repositories, Gson, preferences, navigation manager, clipboard
   * manager and paid-features manager. Every read goes through Dagger's
   * Preconditions.checkNotNull, so a null it returns fails with NullPointerException at the moment
   * of use rather than at build. It is assigned only in initialize, and Builder.build guarantees
   * it is non-null.
   */
  private AppComponent appComponent;

  /**
   * Passed as the first argument to the provider proxy in getPresenter and read nowhere else. It
   * is non-null because Builder.build checks it.
   */
  private DoubleFeedModule doubleFeedModule;

  /**
   * Private, so construction only happens through Builder.build, which has already rejected a
   * missing module or AppComponent. The constructor itself performs no checks.
   */
  private DaggerDoubleFeedComponent(Builder builder) {
    // Copies the builder's references right away, so calling a setter on the same Builder after
    // build does not change this component.
    initialize(builder);

  }

  /**
   * Returns a new, empty Builder on every call. Both doubleFeedModule and appComponent must be
   * supplied on it before build, or build throws IllegalStateException naming the missing type.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * One of three factories here that pass only a repository, with no thread executor or
   * post-execution thread: GetLocalProfileUseCase receives the profile repository alone. A new
   * instance is returned per call and fills argument position 6 of the presenter provider.
   */
  private GetLocalProfileUseCase getGetLocalProfileUseCase() {
    return new GetLocalProfileUseCase(
        Preconditions.checkNotNull(
            appComponent.getProfileRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a new RemoveTopicUseCase from the thread executor, post-execution thread and topic
   * repository, in that constructor order. The three AppComponent calls run left to right, so a
   * null executor is reported before the repository is even requested. This is presenter argument
   * 7.
   */
  private RemoveTopicUseCase getRemoveTopicUseCase() {
    return new RemoveTopicUseCase(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getTopicRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Same three-part recipe as the other topic-repository factories; fourteen factories in this
   * class use the topic repository. A new SubscribeToTopicUseCase is made every time and fills
   * presenter argument 8.
   */
  private SubscribeToTopicUseCase getSubscribeToTopicUseCase() {
    return new SubscribeToTopicUseCase(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getTopicRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Counterpart of the subscribe factory with identical dependencies. The two results are distinct
   * objects even though they are built from the same three AppComponent getters. Argument 9.
   */
  private UnsubscribeFromTopicUseCase getUnsubscribeFromTopicUseCase() {
    return new UnsubscribeFromTopicUseCase(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getTopicRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Puts ComplaintToTopicUseCase on the topic repository. It differs from
   * ComplaintToTopicAndMuteUserUseCase further down, which is built on the feed repository
   * instead. Argument 10.
   */
  private ComplaintToTopicUseCase getComplaintToTopicUseCase() {
    return new ComplaintToTopicUseCase(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getTopicRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * BanUserUseCase is wired to the profile repository, not a topic or feed one, together with the
   * executor pair. A new instance per call fills argument 11.
   */
  private BanUserUseCase getBanUserUseCase() {
    return new BanUserUseCase(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getProfileRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Topic-repository factory for SkipTopicUseCase. If AppComponent.getTopicRepository returns
   * null, the NullPointerException carries the component-method message and comes out of
   * getPresenter, not build. Argument 12.
   */
  private SkipTopicUseCase getSkipTopicUseCase() {
    return new SkipTopicUseCase(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getTopicRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * First of three factories on the talk repository, with SendGiverRequestUseCase and
   * CancelGiverRequestUseCase; it supplies argument 13.
   */
  private StartTalkByTopicUseCase getStartTalkByTopicUseCase() {
    return new StartTalkByTopicUseCase(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getTalkRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Repository-only factory: GetLocalTakeoffStatusUseCase takes just the auth repository, so no
   * thread executor or post-execution thread is requested for it. Argument 14.
   */
  private GetLocalTakeoffStatusUseCase getGetLocalTakeoffStatusUseCase() {
    return new GetLocalTakeoffStatusUseCase(
        Preconditions.checkNotNull(
            appComponent.getAuthRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Like repository plus the executor pair. The unlike and like-updated-events factories also use
   * the like repository. Argument 15.
   */
  private LikeEntityUseCase getLikeEntityUseCase() {
    return new LikeEntityUseCase(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getLikeRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Mirrors the like factory with the same three dependencies and fills argument 16, right after
   * it. Because the two types differ, swapping the two calls in getPresenter fails to compile
   * rather than silently misrouting.
   */
  private UnlikeEntityUseCase getUnlikeEntityUseCase() {
    return new UnlikeEntityUseCase(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getLikeRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The only user here of the navigation repository, which is a different AppComponent getter from
   * the navigation manager passed straight to the presenter as argument 4. This use case is
   * argument 17.
   */
  private SendTopicsWindowUseCase getSendTopicsWindowUseCase() {
    return new SendTopicsWindowUseCase(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getNavigationRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Third and last repository-only factory: the moderation repository alone, with no executor or
   * post-execution thread. Argument 18.
   */
  private GetModerationReasonsUseCase getGetModerationReasonsUseCase() {
    return new GetModerationReasonsUseCase(
        Preconditions.checkNotNull(
            appComponent.getModerationRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Featuring repository plus the executor pair; the unnominate and stop-featuring factories share
   * that repository. Argument 19.
   */
  private NominateFeaturingContentUseCase getNominateFeaturingContentUseCase() {
    return new NominateFeaturingContentUseCase(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getFeaturingRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Built exactly like the nominate factory from the featuring repository, as a separate object;
   * argument 20.
   */
  private UnnominateFeaturingContentUseCase getUnnominateFeaturingContentUseCase() {
    return new UnnominateFeaturingContentUseCase(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getFeaturingRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Uses the moderation repository again, but unlike the moderation-reasons factory it also takes
   * the thread executor and post-execution thread. Argument 21.
   */
  private ModerationReactUseCase getModerationReactUseCase() {
    return new ModerationReactUseCase(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getModerationRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * First of the feed-repository factories, thirteen in this class. Each call yields a new
   * GetCardCreatedEventsUseCase for argument 22.
   */
  private GetCardCreatedEventsUseCase getGetCardCreatedEventsUseCase() {
    return new GetCardCreatedEventsUseCase(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getFeedRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Feed repository, argument 23, right after card-created events. Its place in getPresenter must
   * match the provider method's parameter list.
   */
  private GetCardUpdatedEventsUseCase getGetCardUpdatedEventsUseCase() {
    return new GetCardUpdatedEventsUseCase(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getFeedRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Feed repository with the executor pair; argument 24, completing the created, updated, removed
   * trio of card-event use cases.
   */
  private GetCardRemovedEventsUseCase getGetCardRemovedEventsUseCase() {
    return new GetCardRemovedEventsUseCase(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getFeedRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * GetAuthorUpdatedEventsUseCase is backed by the feed repository, not the profile repository;
   * argument 25.
   */
  private GetAuthorUpdatedEventsUseCase getGetAuthorUpdatedEventsUseCase() {
    return new GetAuthorUpdatedEventsUseCase(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getFeedRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Topic repository with the executor pair; argument 26.
   */
  private GetTopicUpdatedEventsUseCase getGetTopicUpdatedEventsUseCase() {
    return new GetTopicUpdatedEventsUseCase(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getTopicRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Topic repository; argument 27, placed between the topic-updated and topic-removed event use
   * cases.
   */
  private GetUserTopicUpdatedEventsUseCase getGetUserTopicUpdatedEventsUseCase() {
    return new GetUserTopicUpdatedEventsUseCase(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getTopicRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Topic repository; argument 28. It is separate from GetTopicsOfUserRemovedEventsUseCase at
   * argument 50, which uses the same repository.
   */
  private GetTopicRemovedEventsUseCase getGetTopicRemovedEventsUseCase() {
    return new GetTopicRemovedEventsUseCase(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getTopicRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Topic repository; argument 29.
   */
  private GetTopicUpdatesUseCase getGetTopicUpdatesUseCase() {
    return new GetTopicUpdatesUseCase(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getTopicRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Topic repository; argument 30, the last of the consecutive topic-repository arguments before
   * the feed use case.
   */
  private UpdateTopicUseCase getUpdateTopicUseCase() {
    return new UpdateTopicUseCase(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getTopicRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Feed repository; argument 31. The personal-feed use case at argument 40 is built on the same
   * repository.
   */
  private GetFeedUseCase getGetFeedUseCase() {
    return new GetFeedUseCase(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getFeedRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The only user of the system-question repository; argument 32.
   */
  private SendSystemQuestionAnswerUseCase getSendSystemQuestionAnswerUseCase() {
    return new SendSystemQuestionAnswerUseCase(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getSystemQuestionRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Called twice inside getPresenter, at arguments 33 and 38. Each call runs new, so the presenter
   * receives two separate SendAnalyticsUseCase objects, both built on the analytics repository.
   */
  private SendAnalyticsUseCase getSendAnalyticsUseCase() {
    return new SendAnalyticsUseCase(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getAnalyticsRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The events repository is used only here; argument 34.
   */
  private GetConnectionResetEventsUseCase getGetConnectionResetEventsUseCase() {
    return new GetConnectionResetEventsUseCase(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getEventsRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Feed repository; argument 35.
   */
  private GetFeedResetEventsUseCase getGetFeedResetEventsUseCase() {
    return new GetFeedResetEventsUseCase(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getFeedRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Feed repository; argument 36, immediately before the topic-created notification events.
   */
  private GetFeedReadyEventsUseCase getGetFeedReadyEventsUseCase() {
    return new GetFeedReadyEventsUseCase(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getFeedRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds GetTopicCreatedNotificationEvents on the topic repository with the executor pair;
   * argument 37, followed by the second analytics instance.
   */
  private GetTopicCreatedNotificationEvents getGetTopicCreatedNotificationEvents() {
    return new GetTopicCreatedNotificationEvents(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getTopicRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Profile repository plus the executor pair; argument 39, placed after the second
   * SendAnalyticsUseCase.
   */
  private SaveProfileUseCase getSaveProfileUseCase() {
    return new SaveProfileUseCase(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getProfileRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Feed repository; argument 40.
   */
  private GetPersonalFeedUseCase getGetPersonalFeedUseCase() {
    return new GetPersonalFeedUseCase(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getFeedRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The signature wraps onto the next line but takes no parameters. Feed repository; argument 41.
   */
  private GetPersonalFeedCounterUpdatedEventsUseCase getGetPersonalFeedCounterUpdatedEventsUseCase(
      ) {
    return new GetPersonalFeedCounterUpdatedEventsUseCase(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getFeedRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Feed repository; argument 42. The paid-features manager follows at 43, the only AppComponent
   * value passed directly in the middle of the use-case list.
   */
  private GetPersonalCardCreatedEventsUseCase getGetPersonalCardCreatedEventsUseCase() {
    return new GetPersonalCardCreatedEventsUseCase(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getFeedRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Called once, from the constructor. Both assignments skip null checks because Builder.build has
   * already rejected missing values.
   */
  private void initialize(final Builder builder) {
    this.doubleFeedModule = builder.doubleFeedModule;
    this.appComponent = builder.appComponent;
  }

  /**
   * Topic repository; argument 44, the first use case after the paid-features manager.
   */
  private RemoveTopicAsModerUseCase getRemoveTopicAsModerUseCase() {
    return new RemoveTopicAsModerUseCase(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getTopicRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Featuring repository, completing that repository's three factories; argument 45.
   */
  private StopFeaturingContentUseCase getStopFeaturingContentUseCase() {
    return new StopFeaturingContentUseCase(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getFeaturingRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Talk repository; argument 46.
   */
  private SendGiverRequestUseCase getSendGiverRequestUseCase() {
    return new SendGiverRequestUseCase(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getTalkRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Talk repository; argument 47, immediately after the send factory built from the same three
   * getters.
   */
  private CancelGiverRequestUseCase getCancelGiverRequestUseCase() {
    return new CancelGiverRequestUseCase(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getTalkRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Attachment repository plus the executor pair; argument 48.
   */
  private VotePollUseCase getVotePollUseCase() {
    return new VotePollUseCase(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getAttachmentRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Attachment repository, the second and last factory on it; argument 49.
   */
  private GetPollUpdatedEventsUseCase getGetPollUpdatedEventsUseCase() {
    return new GetPollUpdatedEventsUseCase(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getAttachmentRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Topic repository; argument 50.
   */
  private GetTopicsOfUserRemovedEventsUseCase getGetTopicsOfUserRemovedEventsUseCase() {
    return new GetTopicsOfUserRemovedEventsUseCase(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getTopicRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Like repository; argument 51.
   */
  private GetLikeUpdatedEventsUseCase getGetLikeUpdatedEventsUseCase() {
    return new GetLikeUpdatedEventsUseCase(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getLikeRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Uses getPaidFeaturesRepository, a different AppComponent getter from getPaidFeaturesManager
   * passed at argument 43. Argument 52.
   */
  private WishGiftUseCase getWishGiftUseCase() {
    return new WishGiftUseCase(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPaidFeaturesRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Paid-features repository; argument 53.
   */
  private UnwishGiftUseCase getUnwishGiftUseCase() {
    return new UnwishGiftUseCase(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPaidFeaturesRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Paid-features repository, the third factory on it; argument 54.
   */
  private GetGiftUpdatedEventsUseCase getGetGiftUpdatedEventsUseCase() {
    return new GetGiftUpdatedEventsUseCase(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPaidFeaturesRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Topic repository; argument 55.
   */
  private GetRocketBackgroundListUseCase getGetRocketBackgroundListUseCase() {
    return new GetRocketBackgroundListUseCase(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getTopicRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * MuteUserUseCase sits on the feed repository, not the profile repository; argument 56.
   */
  private MuteUserUseCase getMuteUserUseCase() {
    return new MuteUserUseCase(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getFeedRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Feed repository, despite the topic-complaint part of its name; argument 57.
   */
  private ComplaintToTopicAndMuteUserUseCase getComplaintToTopicAndMuteUserUseCase() {
    return new ComplaintToTopicAndMuteUserUseCase(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getFeedRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The only user of the clubs repository here; argument 58.
   */
  private RemoveClubMemberUseCase getRemoveClubMemberUseCase() {
    return new RemoveClubMemberUseCase(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getClubsRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Feed repository; argument 59.
   */
  private GetCarouselUserCounterUpdatedEventsUseCase getGetCarouselUserCounterUpdatedEventsUseCase() {
    return new GetCarouselUserCounterUpdatedEventsUseCase(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getFeedRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Profile repository; this is argument 60, the final argument of the provider call.
   */
  private RemoveUserMentionUseCase getRemoveUserMentionUseCase() {
    return new RemoveUserMentionUseCase(
        Preconditions.checkNotNull(
            appComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getProfileRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each call makes 54 new use-case objects from 53 factories, because SendAnalyticsUseCase is
   * requested twice. It also reads five values straight from AppComponent: Gson, global
   * preferences, navigation manager, clipboard manager and paid-features manager. With the module,
   * that makes 60 arguments in total.
   */
  @Override
  public DoubleFeedContract.IDoubleFeedPresenter getPresenter() {
    // Arguments are matched only by position, and Java evaluates them left to right. So a null
    // Gson fails before any use case is built, while a null paid-features manager fails only after
    // 37 use cases have already been constructed. Where two slots share a type, as the
    // SendAnalyticsUseCase slots at 33 and 38 do, reordering still compiles, so the provider
    // method's parameter order is the only guard.
    return DoubleFeedModule_ProvideFeedPresenter$app_releaseFactory.proxyProvideFeedPresenter$app_release(
        doubleFeedModule,
        Preconditions.checkNotNull(
            appComponent.getGson(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getGlobalPreferences(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getNavigationManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getClipboardManager(),
            "Cannot return null from a non-@Nullable component method"),
        getGetLocalProfileUseCase(),
        getRemoveTopicUseCase(),
        getSubscribeToTopicUseCase(),
        getUnsubscribeFromTopicUseCase(),
        getComplaintToTopicUseCase(),
        getBanUserUseCase(),
        getSkipTopicUseCase(),
        getStartTalkByTopicUseCase(),
        getGetLocalTakeoffStatusUseCase(),
        getLikeEntityUseCase(),
        getUnlikeEntityUseCase(),
        getSendTopicsWindowUseCase(),
        getGetModerationReasonsUseCase(),
        getNominateFeaturingContentUseCase(),
        getUnnominateFeaturingContentUseCase(),
        getModerationReactUseCase(),
        getGetCardCreatedEventsUseCase(),
        getGetCardUpdatedEventsUseCase(),
        getGetCardRemovedEventsUseCase(),
        getGetAuthorUpdatedEventsUseCase(),
        getGetTopicUpdatedEventsUseCase(),
        getGetUserTopicUpdatedEventsUseCase(),
        getGetTopicRemovedEventsUseCase(),
        getGetTopicUpdatesUseCase(),
        getUpdateTopicUseCase(),
        getGetFeedUseCase(),
        getSendSystemQuestionAnswerUseCase(),
        getSendAnalyticsUseCase(),
        getGetConnectionResetEventsUseCase(),
        getGetFeedResetEventsUseCase(),
        getGetFeedReadyEventsUseCase(),
        getGetTopicCreatedNotificationEvents(),
        getSendAnalyticsUseCase(),
        getSaveProfileUseCase(),
        getGetPersonalFeedUseCase(),
        getGetPersonalFeedCounterUpdatedEventsUseCase(),
        getGetPersonalCardCreatedEventsUseCase(), Preconditions.checkNotNull(appComponent.getPaidFeaturesManager(), "Cannot return null from a non-@Nullable component method"), getRemoveTopicAsModerUseCase(), getStopFeaturingContentUseCase(), getSendGiverRequestUseCase(), getCancelGiverRequestUseCase(), getVotePollUseCase(), getGetPollUpdatedEventsUseCase(), getGetTopicsOfUserRemovedEventsUseCase(), getGetLikeUpdatedEventsUseCase(), getWishGiftUseCase(), getUnwishGiftUseCase(), getGetGiftUpdatedEventsUseCase(), getGetRocketBackgroundListUseCase(), getMuteUserUseCase(), getComplaintToTopicAndMuteUserUseCase(), getRemoveClubMemberUseCase(), getGetCarouselUserCounterUpdatedEventsUseCase(), getRemoveUserMentionUseCase());
  }

  /**
   * Collects the two required inputs. The setters reject null at once and build rejects any that
   * were never set, so a component can never hold a null module or AppComponent.
   */
  public static final class Builder {
    /**
     * Stays null until doubleFeedModule is called, which build treats as missing.
     */
    private DoubleFeedModule doubleFeedModule;

    /**
     * Stays null until appComponent is called, which build treats as missing.
     */
    private AppComponent appComponent;

    /**
     * Private, so a Builder is only obtained through DaggerDoubleFeedComponent.builder().
     */
    private Builder() {
    }

    /**
     * Checks the module first, then AppComponent, so when both are missing the exception names
     * DoubleFeedModule. Each call returns a new component that shares the same module and
     * AppComponent references.
     */
    public DoubleFeedComponent build() {
      if (doubleFeedModule == null) {
        throw new IllegalStateException(DoubleFeedModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Passes the builder itself; the constructor copies both references at once.
      return new DaggerDoubleFeedComponent(this);
    }

    /**
     * Throws NullPointerException with no message at call time for a null module. This differs
     * from build's IllegalStateException for a value never set. Calling it twice keeps the last
     * module, and it returns this for chaining.
     */
    public Builder doubleFeedModule(DoubleFeedModule doubleFeedModule) {
      this.doubleFeedModule = Preconditions.checkNotNull(doubleFeedModule);
      return this;
    }

    /**
     * Same rules as the module setter: null is rejected at once, the last value wins, and it
     * returns this for chaining.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
