/*
 * Builds the feed presenter on demand by assembling its dependencies from an application-level
 * component and a feed module. A Builder collects both inputs, refuses to build unless each is
 * set, and hands them to the private constructor, which stores them for later calls. Each
 * getPresenter call runs private factory methods that pull executors and repositories from the app
 * component, null-check them, and construct new use-case objects. The results, plus a few
 * app-level services, go positionally to the module's presenter factory. Nothing built here is
 * cached, so repeated calls create new use cases every time.
 */
package com.brirelor.wakiex.presentation.dagger.component.feed;

import com.brirelor.wakiex.domain.interactor.attachment.GetPollUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.attachment.VotePollUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase;
import com.brirelor.wakiex.domain.interactor.featuring.StopFeaturingContentUseCase;
import com.brirelor.wakiex.domain.interactor.feed.ComplaintToTopicAndMuteUserUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetCarouselUserCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetPersonalCardCreatedEventsUseCase;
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
import com.brirelor.wakiex.presentation.dagger.module.feed.FeedModule;
import com.brirelor.wakiex.presentation.dagger.module.feed.FeedModule_ProvideFeedPresenter$app_releaseFactory;
import com.brirelor.wakiex.presentation.mvp.contract.feed.FeedContract;

import dagger.internal.Preconditions;

/**
 * Implements FeedComponent by holding two references set at build time and wiring use cases lazily
 * in getPresenter. Instances come only from Builder.build(), because the constructor is private.
 * Nothing is created at construction, so a broken app component shows up only on the first
 * getPresenter call.
 */
public final class DaggerFeedComponent implements FeedComponent {
  /**
   * Source of every executor, repository and service handed to use cases and the presenter. It is
   * set once in initialize and read on every getPresenter call. It is non-null whenever a
   * component exists, because build() refuses a missing value.
   */
  private AppComponent appComponent;

  /**
   * Passed unchanged as the first argument to the presenter factory and not read anywhere else in
   * this class.
   */
  private FeedModule feedModule;

  /**
   * Reachable only from Builder.build(), after both builder fields have passed their null checks.
   */
  private DaggerFeedComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a new, empty Builder. feedModule(...) and appComponent(...) must both be called on it
   * before build() succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Takes a single argument, the profile repository, and no executor or post-execution thread,
   * unlike most factories here. A null repository raises NullPointerException carrying the message
   * text, so no use case is created.
   */
  private GetLocalProfileUseCase getGetLocalProfileUseCase() {
    return new GetLocalProfileUseCase(
        Preconditions.checkNotNull(
            appComponent.getProfileRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Follows the three-argument pattern used by most factories: thread executor, post-execution
   * thread, then a repository, each checked as it is fetched. If getPostExecutionThread() returns
   * null, the executor has already been fetched and checked, and the topic repository is never
   * requested.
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
   * Shares the topic repository getter with the unsubscribe factory below and a dozen other topic
   * factories. Each call re-queries the app component rather than reusing a value held by this
   * class.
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
   * Same wiring as the subscribe factory: executor, post-execution thread and topic repository in
   * that order. Swapping the repository getter here would compile only if the types matched, so
   * the constructor's parameter types guard the order.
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
   * Uses the topic repository. The combined complaint-and-mute factory further down uses the feed
   * repository instead, so the two complaint use cases get different data sources.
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
   * Uses the profile repository, like the local-profile, save-profile and mention-removal
   * factories. Unlike the local-profile factory, this one also needs both threading arguments.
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
   * Topic repository plus the two threading objects. A new instance is created on every call, so
   * the presenter receives one that no other presenter shares.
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
   * Draws on the talk repository, which is shared with the giver-request send and cancel
   * factories.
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
   * The second factory that takes only a repository, here the auth repository. No executor or
   * post-execution thread is fetched, so a null from either of those getters cannot affect this
   * use case.
   */
  private GetLocalTakeoffStatusUseCase getGetLocalTakeoffStatusUseCase() {
    return new GetLocalTakeoffStatusUseCase(
        Preconditions.checkNotNull(
            appComponent.getAuthRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Like and unlike are built from the same three getters, including the like repository. Each
   * still gets its own use-case object.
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
   * Mirrors the like factory exactly. Only the constructed class differs, so the presenter can
   * tell them apart solely by parameter position.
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
   * The only factory that uses the navigation repository.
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
   * The third repository-only factory. It takes the moderation repository, which the
   * moderation-react factory also requests along with the threading arguments.
   */
  private GetModerationReasonsUseCase getGetModerationReasonsUseCase() {
    return new GetModerationReasonsUseCase(
        Preconditions.checkNotNull(
            appComponent.getModerationRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Uses the featuring repository, which it shares with the unnominate and stop-featuring
   * factories.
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
   * Same getters as the nominate factory. A null featuring repository makes all three featuring
   * factories fail in the same way.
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
   * Needs the threading pair and the moderation repository. If the repository getter returns null,
   * NullPointerException is thrown after both threading objects were fetched.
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
   * First of the card event factories built on the feed repository. Eleven factories in this class
   * call getFeedRepository().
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
   * Same inputs as the card-created factory, executor, post-execution thread and feed repository,
   * in the same order.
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
   * Same feed-repository wiring as the other card event factories. It produces a separate object
   * for its own presenter parameter slot.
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
   * Uses the feed repository, not the profile repository, even though its subject is an author.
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
   * Topic repository with the threading pair. It is one of several topic event factories whose
   * wiring differs only in the class constructed.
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
   * Identical inputs to the topic-updated factory. The presenter factory's parameter types keep
   * the two from being mixed up.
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
   * Topic repository wiring. A closely related factory for removed topics of a user appears later
   * and uses the same three getters.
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
   * Builds another topic use case from the same three getters. Its argument position in
   * getPresenter sits between the topic-removed and update-topic factories.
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
   * Topic repository with both threading objects. Each call yields a new instance, so the
   * presenter does not share this object with any other presenter.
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
   * Uses the feed repository. Its result is passed to the presenter just before the
   * system-question factory's result.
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
   * The only factory that uses the system question repository.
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
   * The only factory that reads the analytics repository. getPresenter calls it twice, so the
   * repository getter and both checks also run twice per presenter.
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
   * The only factory using the events repository. A null there fails getPresenter only after all
   * earlier arguments in the list have been built.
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
   * Feed repository wiring, matching the feed-ready factory below.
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
   * Same three getters as the feed-reset factory. Both results go to the presenter as adjacent
   * arguments.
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
   * The class name lacks the UseCase suffix, but the factory takes the same three topic-repository
   * arguments as the other topic factories.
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
   * Profile repository with threading. Its result follows the second analytics use case in the
   * presenter argument list.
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
   * Copies the builder's two references into this component and keeps no reference to the builder.
   * Later setter calls on that builder therefore do not change an already-built component.
   */
  private void initialize(final Builder builder) {
    // Both values were checked non-null by build(), so they are not checked again here or before
    // use.
    this.feedModule = builder.feedModule;
    // The two assignments are independent, and neither reads the other field, so their order does
    // not matter.
    this.appComponent = builder.appComponent;
  }

  /**
   * Topic repository with both threading objects. In getPresenter it comes right after the paid
   * features manager.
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
   * The third factory on the featuring repository, alongside nominate and unnominate.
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
   * Talk repository wiring, shared with the cancel factory that follows and with the talk-start
   * factory.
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
   * Same inputs as the send factory. The two objects are separate instances even though they are
   * built from identical getters.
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
   * Feed repository wiring, like the card-created factory. Its result gets its own position later
   * in the presenter argument list.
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
   * Uses the attachment repository, which it shares only with the poll-updated factory.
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
   * Same inputs as the vote factory: executor, post-execution thread and attachment repository.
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
   * The fourteenth factory that calls getTopicRepository(), so the topic repository is requested
   * fourteen times on every presenter build.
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
   * The third like-repository factory, next to the like and unlike factories.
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
   * Uses the paid features repository through getPaidFeaturesRepository(), a different getter from
   * the getPaidFeaturesManager() that getPresenter passes directly.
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
   * Same getters as the wish factory. A null paid features repository stops construction at
   * whichever of the two runs first in getPresenter, which is the wish factory.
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
   * The third factory on the paid features repository. Its result immediately follows the unwish
   * use case among the presenter arguments.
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
   * Despite its subject, it is wired to the topic repository with the usual threading pair.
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
   * Uses the feed repository, as does the combined complaint-and-mute factory that follows.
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
   * Built on the feed repository rather than the topic repository used by the plain complaint
   * factory.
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
   * The only factory that reads the clubs repository.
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
   * Feed repository wiring. It is the eleventh and last factory to request that repository during
   * one getPresenter call.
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
   * Profile repository with threading. Its result is the final argument passed to the presenter
   * factory.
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
   * Each call invokes the app component's getters afresh, including getGson, getGlobalPreferences,
   * getNavigationManager and getClipboardManager, which are checked and passed right after the
   * module. The paid features manager is checked inline between the save-profile and
   * remove-topic-as-moderator use cases. The value returned is whatever the module's factory
   * produces, so whether presenters are shared is decided there, not here.
   */
  @Override
  public FeedContract.IFeedPresenter getPresenter() {
    // Arguments are evaluated left to right and matched by position, so their order must follow
    // the factory method's parameter list exactly. One call builds 52 use-case objects from 51
    // getters, because getSendAnalyticsUseCase() is called twice. Each of those two calls yields a
    // separate instance. If any checked value is null, this call throws NullPointerException
    // before the presenter exists, and any use cases already built are dropped.
    return FeedModule_ProvideFeedPresenter$app_releaseFactory.proxyProvideFeedPresenter$app_release(feedModule, Preconditions.checkNotNull(appComponent.getGson(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getGlobalPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getNavigationManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getClipboardManager(), "Cannot return null from a non-@Nullable component method"), getGetLocalProfileUseCase(), getRemoveTopicUseCase(), getSubscribeToTopicUseCase(), getUnsubscribeFromTopicUseCase(), getComplaintToTopicUseCase(), getBanUserUseCase(), getSkipTopicUseCase(), getStartTalkByTopicUseCase(), getGetLocalTakeoffStatusUseCase(), getLikeEntityUseCase(), getUnlikeEntityUseCase(), getSendTopicsWindowUseCase(), getGetModerationReasonsUseCase(), getNominateFeaturingContentUseCase(), getUnnominateFeaturingContentUseCase(), getModerationReactUseCase(), getGetCardCreatedEventsUseCase(), getGetCardUpdatedEventsUseCase(), getGetCardRemovedEventsUseCase(), getGetAuthorUpdatedEventsUseCase(), getGetTopicUpdatedEventsUseCase(), getGetUserTopicUpdatedEventsUseCase(), getGetTopicRemovedEventsUseCase(), getGetTopicUpdatesUseCase(), getUpdateTopicUseCase(), getGetFeedUseCase(), getSendSystemQuestionAnswerUseCase(), getSendAnalyticsUseCase(), getGetConnectionResetEventsUseCase(), getGetFeedResetEventsUseCase(), getGetFeedReadyEventsUseCase(), getGetTopicCreatedNotificationEvents(), getSendAnalyticsUseCase(), getSaveProfileUseCase(), Preconditions.checkNotNull(appComponent.getPaidFeaturesManager(), "Cannot return null from a non-@Nullable component method"), getRemoveTopicAsModerUseCase(), getStopFeaturingContentUseCase(), getSendGiverRequestUseCase(), getCancelGiverRequestUseCase(), getGetPersonalCardCreatedEventsUseCase(), getVotePollUseCase(), getGetPollUpdatedEventsUseCase(), getGetTopicsOfUserRemovedEventsUseCase(), getGetLikeUpdatedEventsUseCase(), getWishGiftUseCase(), getUnwishGiftUseCase(), getGetGiftUpdatedEventsUseCase(), getGetRocketBackgroundListUseCase(), getMuteUserUseCase(), getComplaintToTopicAndMuteUserUseCase(), getRemoveClubMemberUseCase(), getGetCarouselUserCounterUpdatedEventsUseCase(), getRemoveUserMentionUseCase());
  }

  /**
   * Collects the module and the app component before construction. Setters can be called in any
   * order and repeated, and the last value wins.
   */
  public static final class Builder {
    /**
     * Remains null until feedModule(...) is called. build() treats null as not set.
     */
    private FeedModule feedModule;

    /**
     * Remains null until appComponent(...) is called. build() rejects it while it is still null.
     */
    private AppComponent appComponent;

    /**
     * Private so that builders are obtained only through DaggerFeedComponent.builder().
     */
    private Builder() {
    }

    /**
     * Validates both inputs, then constructs the component. The same builder can be built again
     * and yields a separate component that holds the same two references.
     */
    public FeedComponent build() {
      // A missing module fails here with IllegalStateException naming the module's canonical class
      // name, before any component exists.
      if (feedModule == null) {
        throw new IllegalStateException(FeedModule.class.getCanonicalName() + " must be set");
      }
      // Checked after the module, so if neither input was set, the exception names only
      // FeedModule.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Passes the builder itself. The constructor copies both references out through initialize.
      return new DaggerFeedComponent(this);
    }

    /**
     * checkNotNull throws NullPointerException right away on null. The field therefore stays
     * either unset or a real module, and the error surfaces at the faulty call instead of in
     * build().
     */
    public Builder feedModule(FeedModule feedModule) {
      this.feedModule = Preconditions.checkNotNull(feedModule);
      return this;
    }

    /**
     * Same rule as the module setter: null is rejected at once, and a second call replaces the
     * earlier app component.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
