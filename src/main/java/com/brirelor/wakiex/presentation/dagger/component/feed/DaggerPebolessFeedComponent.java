/*
 * Builds the feed presenter for PebolessFeedContract from two inputs, a PebolessFeedModule and an
 * AppComponent, which callers supply through the nested Builder. The Builder refuses to build
 * unless both are set. Each private getter asks the AppComponent for shared objects such as the
 * thread executor, the post-execution thread and one repository, checks each for null with
 * Dagger's Preconditions, and wraps them in a new use-case instance. getPresenter calls those
 * getters in a fixed order and passes the results by position to the module's presenter factory,
 * together with the module itself and a few AppComponent objects. Nothing is cached, so each
 * getPresenter call builds a new presenter and a new set of use cases.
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
import com.brirelor.wakiex.domain.interactor.auth.GetTakeoffUpdatesUseCase;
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
import com.brirelor.wakiex.domain.interactor.feed.StartFeedUseCase;
import com.brirelor.wakiex.domain.interactor.feed.StopFeedUseCase;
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
import com.brirelor.wakiex.presentation.dagger.module.feed.PebolessFeedModule;
import com.brirelor.wakiex.presentation.dagger.module.feed.PebolessFeedModule_ProvideFeedPresenter$app_releaseFactory;
import com.brirelor.wakiex.presentation.mvp.contract.feed.PebolessFeedContract;

import dagger.internal.Preconditions;

/**
 * Holds only the two inputs taken from the Builder and none of the objects it creates. Both fields
 * are private and are assigned only in initialize, which runs once from the constructor, so the
 * component's state is fixed after construction.
 */
public final class DaggerPebolessFeedComponent implements PebolessFeedComponent {
  /**
   * Passed as the first argument to the presenter factory in getPresenter. It is non-null after a
   * successful build, because the Builder rejects both a null value and an unset one.
   */
  private PebolessFeedModule pebolessFeedModule;

  /**
   * Source of every repository, executor and manager used below. Each getter queries it again on
   * every call, so a new use case receives whatever the AppComponent returns at that moment.
   */
  private AppComponent appComponent;

  /**
   * Private, so instances come only from Builder.build, which has already checked both inputs.
   * Construction just copies the two references through initialize and does not create any use
   * case yet.
   */
  private DaggerPebolessFeedComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for callers. They obtain a Builder, set both the module and the AppComponent in
   * any order, then call build. Skipping either setter makes build throw IllegalStateException.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * One of three getters whose use case takes a single repository and no executor or
   * post-execution thread; here it is the profile repository. If getProfileRepository returns
   * null, checkNotNull throws NullPointerException with the quoted message, and no use case is
   * created.
   */
  private GetLocalProfileUseCase getGetLocalProfileUseCase() {
    return new GetLocalProfileUseCase(Preconditions.checkNotNull(
        appComponent.getProfileRepository(),
        	    "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Follows the three-argument layout used by most getters here: thread executor, post-execution
   * thread, then one repository, each null-checked in that order. Java evaluates arguments left to
   * right, so a null executor fails before the topic repository is even requested.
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
   * Returns a new instance on every call, wired to the topic repository. That repository also
   * backs the unsubscribe, complaint, skip, update, rocket background and several topic event use
   * cases, so changing what the AppComponent returns for it affects all of them.
   */
  private SubscribeToTopicUseCase getSubscribeToTopicUseCase() {
    return new SubscribeToTopicUseCase(
                Preconditions.checkNotNull(
                    appComponent.getThreadExecutor(),
                    "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                    appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getTopicRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Has the same dependencies as the subscribe getter. The presenter receives the two as separate
   * positional arguments, so their order in getPresenter must match the factory's parameter list.
   */
  private UnsubscribeFromTopicUseCase getUnsubscribeFromTopicUseCase() {
    return new UnsubscribeFromTopicUseCase(
                Preconditions.checkNotNull(
                    appComponent.getThreadExecutor(),
                    "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                    appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getTopicRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Uses the topic repository. ComplaintToTopicAndMuteUserUseCase, further down, is given the feed
   * repository instead, so the two complaint paths draw on different repositories.
   */
  private ComplaintToTopicUseCase getComplaintToTopicUseCase() {
    return new ComplaintToTopicUseCase(
                Preconditions.checkNotNull(
                    appComponent.getThreadExecutor(),
                    "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                    appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getTopicRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Takes the profile repository, the same one that backs GetLocalProfileUseCase,
   * SaveProfileUseCase and RemoveUserMentionUseCase.
   */
  private BanUserUseCase getBanUserUseCase() {
    return new BanUserUseCase(
                Preconditions.checkNotNull(
                    appComponent.getThreadExecutor(),
                    "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                    appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getProfileRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Uses the standard executor, post-execution thread and topic repository wiring. Nothing here is
   * scoped, so two presenters built from this component hold different SkipTopicUseCase objects.
   */
  private SkipTopicUseCase getSkipTopicUseCase() {
    return new SkipTopicUseCase(
                Preconditions.checkNotNull(
                    appComponent.getThreadExecutor(),
                    "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                    appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getTopicRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Wired to the talk repository, which also backs the send and cancel giver request use cases
   * below. All three receive the same executor and post-execution thread getters.
   */
  private StartTalkByTopicUseCase getStartTalkByTopicUseCase() {
    return new StartTalkByTopicUseCase(
                Preconditions.checkNotNull(
                    appComponent.getThreadExecutor(),
                    "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                    appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getTalkRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Second of the three single-argument getters: only the auth repository is passed, with no
   * executor. GetTakeoffUpdatesUseCase uses the same auth repository but with the full
   * three-argument wiring.
   */
  private GetLocalTakeoffStatusUseCase getGetLocalTakeoffStatusUseCase() {
    return new GetLocalTakeoffStatusUseCase(Preconditions.checkNotNull(
            appComponent.getAuthRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The like and unlike use cases share the like repository with GetLikeUpdatedEventsUseCase. Each
   * call still yields a distinct object.
   */
  private LikeEntityUseCase getLikeEntityUseCase() {
    return new LikeEntityUseCase(
                Preconditions.checkNotNull(
                    appComponent.getThreadExecutor(),
                    "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                    appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getLikeRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Mirrors the like getter exactly. The presenter receives the two as adjacent arguments placed
   * right after GetLocalTakeoffStatusUseCase.
   */
  private UnlikeEntityUseCase getUnlikeEntityUseCase() {
    return new UnlikeEntityUseCase(
                Preconditions.checkNotNull(
                    appComponent.getThreadExecutor(),
                    "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                    appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getLikeRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The only getter that uses the navigation repository. getPresenter separately passes the
   * AppComponent's navigation manager, which is a different object with its own null check.
   */
  private SendTopicsWindowUseCase getSendTopicsWindowUseCase() {
    return new SendTopicsWindowUseCase(
                Preconditions.checkNotNull(
                    appComponent.getThreadExecutor(),
                    "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                    appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getNavigationRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Third single-argument getter, taking only the moderation repository. ModerationReactUseCase
   * below shares that repository but also receives the executor and the post-execution thread.
   */
  private GetModerationReasonsUseCase getGetModerationReasonsUseCase() {
    return new GetModerationReasonsUseCase(Preconditions.checkNotNull(
            appComponent.getModerationRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The nominate, unnominate and stop-featuring use cases all use the featuring repository with
   * the same three-argument layout.
   */
  private NominateFeaturingContentUseCase getNominateFeaturingContentUseCase() {
    return new NominateFeaturingContentUseCase(
                Preconditions.checkNotNull(
                    appComponent.getThreadExecutor(),
                    "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                    appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getFeaturingRepository(),
            		    "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Built independently of the nominate use case, even though both get equal arguments. A null
   * featuring repository fails each getter on its own.
   */
  private UnnominateFeaturingContentUseCase getUnnominateFeaturingContentUseCase() {
    return new UnnominateFeaturingContentUseCase(
                Preconditions.checkNotNull(
                    appComponent.getThreadExecutor(),
                    "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                    appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getFeaturingRepository(),
            		    "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Shares the moderation repository with GetModerationReasonsUseCase. Unlike that use case, this
   * one also takes the executor and the post-execution thread.
   */
  private ModerationReactUseCase getModerationReactUseCase() {
    return new ModerationReactUseCase(
                Preconditions.checkNotNull(
                    appComponent.getThreadExecutor(),
                    "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                    appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getModerationRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The feed repository backs this getter and many others: card updated and removed events, author
   * updated events, the feed itself, feed reset and ready events, start and stop feed, personal
   * card events, mute, complaint-and-mute and the carousel counter.
   */
  private GetCardCreatedEventsUseCase getGetCardCreatedEventsUseCase() {
    return new GetCardCreatedEventsUseCase(
                Preconditions.checkNotNull(
                    appComponent.getThreadExecutor(),
                    "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                    appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getFeedRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Same dependencies as the card-created getter. The presenter takes it as the next positional
   * argument after that one.
   */
  private GetCardUpdatedEventsUseCase getGetCardUpdatedEventsUseCase() {
    return new GetCardUpdatedEventsUseCase(
                Preconditions.checkNotNull(
                    appComponent.getThreadExecutor(),
                    "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                    appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getFeedRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Completes the card created, updated and removed trio, which getPresenter passes in that order.
   */
  private GetCardRemovedEventsUseCase getGetCardRemovedEventsUseCase() {
    return new GetCardRemovedEventsUseCase(
                Preconditions.checkNotNull(
                    appComponent.getThreadExecutor(),
                    "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                    appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getFeedRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Although the name mentions authors, this use case receives the feed repository, not the
   * profile repository.
   */
  private GetAuthorUpdatedEventsUseCase getGetAuthorUpdatedEventsUseCase() {
    return new GetAuthorUpdatedEventsUseCase(
                Preconditions.checkNotNull(
                    appComponent.getThreadExecutor(),
                    "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                    appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getFeedRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Topic-repository wiring. getPresenter passes it directly before the user-topic updated and
   * topic removed event use cases, which share this layout.
   */
  private GetTopicUpdatedEventsUseCase getGetTopicUpdatedEventsUseCase() {
    return new GetTopicUpdatedEventsUseCase(
                Preconditions.checkNotNull(
                    appComponent.getThreadExecutor(),
                    "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                    appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getTopicRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Same executor, post-execution thread and topic repository as the neighbouring topic event
   * getters, each evaluated afresh on this call.
   */
  private GetUserTopicUpdatedEventsUseCase getGetUserTopicUpdatedEventsUseCase() {
    return new GetUserTopicUpdatedEventsUseCase(
                Preconditions.checkNotNull(
                    appComponent.getThreadExecutor(),
                    "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                    appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getTopicRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Topic-repository wiring. GetTopicsOfUserRemovedEventsUseCase, further down, is a separate use
   * case with the same dependencies.
   */
  private GetTopicRemovedEventsUseCase getGetTopicRemovedEventsUseCase() {
    return new GetTopicRemovedEventsUseCase(
                Preconditions.checkNotNull(
                    appComponent.getThreadExecutor(),
                    "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                    appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getTopicRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Created from the topic repository. The presenter takes it right before UpdateTopicUseCase.
   */
  private GetTopicUpdatesUseCase getGetTopicUpdatesUseCase() {
    return new GetTopicUpdatesUseCase(
                Preconditions.checkNotNull(
                    appComponent.getThreadExecutor(),
                    "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                    appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getTopicRepository(),
            		    "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Standard three-argument wiring against the topic repository, with a new instance on each call.
   */
  private UpdateTopicUseCase getUpdateTopicUseCase() {
    return new UpdateTopicUseCase(
                Preconditions.checkNotNull(
                    appComponent.getThreadExecutor(),
                    "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                    appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getTopicRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Created from the feed repository. getPresenter passes it after UpdateTopicUseCase and before
   * SendSystemQuestionAnswerUseCase.
   */
  private GetFeedUseCase getGetFeedUseCase() {
    return new GetFeedUseCase(
                Preconditions.checkNotNull(
                    appComponent.getThreadExecutor(),
                    "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                    appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getFeedRepository(),
            		    "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The only getter that uses the system question repository. If getSystemQuestionRepository
   * returns null, presenter creation stops here with NullPointerException.
   */
  private SendSystemQuestionAnswerUseCase getSendSystemQuestionAnswerUseCase() {
    return new SendSystemQuestionAnswerUseCase(
                Preconditions.checkNotNull(
                    appComponent.getThreadExecutor(),
                    "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                    appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getSystemQuestionRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * getPresenter calls this getter twice, at the 28th and 35th use-case positions, so the
   * presenter receives two distinct SendAnalyticsUseCase instances built from the same analytics
   * repository.
   */
  private SendAnalyticsUseCase getSendAnalyticsUseCase() {
    return new SendAnalyticsUseCase(
                Preconditions.checkNotNull(
                    appComponent.getThreadExecutor(),
                    "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                    appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getAnalyticsRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The only getter that uses the events repository. All the other event-style use cases here read
   * from the feed, topic, like, attachment or paid features repositories.
   */
  private GetConnectionResetEventsUseCase getGetConnectionResetEventsUseCase() {
    return new GetConnectionResetEventsUseCase(
                Preconditions.checkNotNull(
                    appComponent.getThreadExecutor(),
                    "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                    appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getEventsRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Created from the feed repository. The presenter receives it right after
   * GetConnectionResetEventsUseCase.
   */
  private GetFeedResetEventsUseCase getGetFeedResetEventsUseCase() {
    return new GetFeedResetEventsUseCase(
                Preconditions.checkNotNull(
                    appComponent.getThreadExecutor(),
                    "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                    appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getFeedRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Created from the feed repository, just like the reset-events getter, and passed next to it.
   */
  private GetFeedReadyEventsUseCase getGetFeedReadyEventsUseCase() {
    return new GetFeedReadyEventsUseCase(
                Preconditions.checkNotNull(
                    appComponent.getThreadExecutor(),
                    "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                    appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getFeedRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Has the same three-argument layout as the use cases despite its shorter class name, and is
   * wired to the topic repository.
   */
  private GetTopicCreatedNotificationEvents getGetTopicCreatedNotificationEvents() {
    return new GetTopicCreatedNotificationEvents(
                Preconditions.checkNotNull(
                    appComponent.getThreadExecutor(),
                    "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                    appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getTopicRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Start and stop feed use cases both read from the feed repository. getPresenter passes them
   * consecutively, start first.
   */
  private StartFeedUseCase getStartFeedUseCase() {
    return new StartFeedUseCase(
                Preconditions.checkNotNull(
                    appComponent.getThreadExecutor(),
                    "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                    appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getFeedRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Same dependencies as StartFeedUseCase. The presenter receives it as the following positional
   * argument.
   */
  private StopFeedUseCase getStopFeedUseCase() {
    return new StopFeedUseCase(
                Preconditions.checkNotNull(
                    appComponent.getThreadExecutor(),
                    "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                    appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getFeedRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }


  /**
   * Uses the profile repository with the executor and post-execution thread.
   * GetLocalProfileUseCase, on the same repository, takes neither of those.
   */
  private SaveProfileUseCase getSaveProfileUseCase() {
    return new SaveProfileUseCase(
                Preconditions.checkNotNull(
                    appComponent.getThreadExecutor(),
                    "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                    appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getProfileRepository(),
            		    "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Shares the auth repository with GetLocalTakeoffStatusUseCase. Only this one also gets the
   * executor and the post-execution thread.
   */
  private GetTakeoffUpdatesUseCase getGetTakeoffUpdatesUseCase() {
    return new GetTakeoffUpdatesUseCase(
                Preconditions.checkNotNull(
                    appComponent.getThreadExecutor(),
                    "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                    appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getAuthRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Only copies the Builder's two references. build has already guaranteed that both are non-null,
   * so no check is repeated here.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.pebolessFeedModule = builder.pebolessFeedModule;
    this.appComponent = builder.appComponent;
  }

  /**
   * Topic-repository wiring. It is the first use case passed after the paid features manager in
   * getPresenter.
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
   * The third featuring-repository use case, alongside the nominate and unnominate getters.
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
   * Draws on the talk repository, as does StartTalkByTopicUseCase. Send and cancel are passed to
   * the presenter as adjacent arguments.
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
   * Same talk repository and threading objects as the send getter, with a new instance each call.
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
   * Created from the feed repository. It is a separate use case from GetCardCreatedEventsUseCase
   * even though both share that repository.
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
   * Voting and poll-update events both use the attachment repository, and no other getter here
   * does.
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
   * Same attachment repository as VotePollUseCase. getPresenter passes it right after that use
   * case.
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
   * Wired to the topic repository, like GetTopicRemovedEventsUseCase, but built as a separate use
   * case.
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
   * Shares the like repository with the like and unlike use cases.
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
   * The wish, unwish and gift-updated use cases use the paid features repository. That repository
   * is a different AppComponent object from the paid features manager passed directly to the
   * presenter.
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
   * Same paid features repository and threading objects as WishGiftUseCase, passed to the
   * presenter as the next argument.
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
   * Third paid-features-repository use case. It completes the gift trio in getPresenter's argument
   * order.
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
   * Although it deals with backgrounds, this use case is wired to the topic repository.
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
   * Mute and complaint-and-mute both use the feed repository, unlike BanUserUseCase, which gets
   * the profile repository.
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
   * Receives the feed repository, whereas the plain ComplaintToTopicUseCase receives the topic
   * repository.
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
   * The only getter that uses the clubs repository. A null from getClubsRepository stops presenter
   * creation near the end of the argument list.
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
   * Created from the feed repository. It is the second-to-last argument passed to the presenter
   * factory.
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
   * Uses the profile repository and is the last argument in getPresenter's call, so any new
   * parameter appended to the factory must follow it.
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
   * Builds the whole dependency set on every call and hands it to the module's presenter factory,
   * with pebolessFeedModule first. Parameters are matched by position, so a new dependency must
   * sit in the same slot as in the factory, and a type mismatch fails to compile.
   */
  @Override
  public PebolessFeedContract.IPebolessFeedPresenter getPresenter() {
    // Arguments are evaluated left to right: the module; Gson, global preferences, navigation
    // manager and clipboard manager, each null-checked; 37 use cases; the paid features manager;
    // then 18 more use cases. A null from any AppComponent method throws NullPointerException
    // midway, and the use cases already built are dropped without creating a presenter.
    return PebolessFeedModule_ProvideFeedPresenter$app_releaseFactory.proxyProvideFeedPresenter$app_release(pebolessFeedModule,
            Preconditions.checkNotNull(appComponent.getGson(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(appComponent.getGlobalPreferences(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(appComponent.getNavigationManager(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(appComponent.getClipboardManager(), "Cannot return null from a non-@Nullable component method"),
            getGetLocalProfileUseCase(), getRemoveTopicUseCase(), getSubscribeToTopicUseCase(), getUnsubscribeFromTopicUseCase(),
            getComplaintToTopicUseCase(), getBanUserUseCase(), getSkipTopicUseCase(), getStartTalkByTopicUseCase(),
            getGetLocalTakeoffStatusUseCase(), getLikeEntityUseCase(), getUnlikeEntityUseCase(),
            getSendTopicsWindowUseCase(), getGetModerationReasonsUseCase(), getNominateFeaturingContentUseCase(),
            getUnnominateFeaturingContentUseCase(), getModerationReactUseCase(),
            getGetCardCreatedEventsUseCase(), getGetCardUpdatedEventsUseCase(), getGetCardRemovedEventsUseCase(),
            getGetAuthorUpdatedEventsUseCase(), getGetTopicUpdatedEventsUseCase(), getGetUserTopicUpdatedEventsUseCase(),
            getGetTopicRemovedEventsUseCase(), getGetTopicUpdatesUseCase(), getUpdateTopicUseCase(), getGetFeedUseCase(),
            getSendSystemQuestionAnswerUseCase(), getSendAnalyticsUseCase(), getGetConnectionResetEventsUseCase(),
            getGetFeedResetEventsUseCase(), getGetFeedReadyEventsUseCase(), getGetTopicCreatedNotificationEvents(),
            getStartFeedUseCase(), getStopFeedUseCase(), getSendAnalyticsUseCase(),
            getSaveProfileUseCase(), getGetTakeoffUpdatesUseCase(), Preconditions.checkNotNull(appComponent.getPaidFeaturesManager(), "Cannot return null from a non-@Nullable component method"), getRemoveTopicAsModerUseCase(), getStopFeaturingContentUseCase(), getSendGiverRequestUseCase(), getCancelGiverRequestUseCase(), getGetPersonalCardCreatedEventsUseCase(), getVotePollUseCase(), getGetPollUpdatedEventsUseCase(), getGetTopicsOfUserRemovedEventsUseCase(), getGetLikeUpdatedEventsUseCase(), getWishGiftUseCase(), getUnwishGiftUseCase(), getGetGiftUpdatedEventsUseCase(), getGetRocketBackgroundListUseCase(), getMuteUserUseCase(), getComplaintToTopicAndMuteUserUseCase(), getRemoveClubMemberUseCase(), getGetCarouselUserCounterUpdatedEventsUseCase(), getRemoveUserMentionUseCase());
  }

  /**
   * Collects the two required inputs. The setters can be called in any order and more than once;
   * the last non-null value passed wins.
   */
  public static final class Builder {
    /**
     * Stays null until the setter is called, and build treats that null as not set.
     */
    private PebolessFeedModule pebolessFeedModule;

    /**
     * Same rule as the module field: null here means the caller never supplied an AppComponent.
     */
    private AppComponent appComponent;

    /**
     * Private, so callers must go through DaggerPebolessFeedComponent.builder().
     */
    private Builder() {
    }

    /**
     * Checks the module before the AppComponent, so when both are missing the exception names
     * PebolessFeedModule. Each message is the class's canonical name followed by must be set.
     */
    public PebolessFeedComponent build() {
      if (pebolessFeedModule == null) {
        throw new IllegalStateException(PebolessFeedModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Passes the Builder itself to the constructor, which copies both fields. Later setter calls
      // on this Builder therefore do not change a component that has already been built.
      return new DaggerPebolessFeedComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException instead of leaving it for build, and returns
     * the Builder for chaining.
     */
    public Builder pebolessFeedModule(PebolessFeedModule pebolessFeedModule) {
      this.pebolessFeedModule = Preconditions.checkNotNull(pebolessFeedModule);
      return this;
    }

    /**
     * Like the module setter, it fails fast on null, so build can only see an unset field, never
     * an explicitly nulled one.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
