/*
 * Builds the feed presenter of type DoubleFeedContract.IDoubleFeedPresenter for Dagger by passing
 * dependencies into the module's provideFeedPresenter$app_release method. The constructor or the
 * static create method stores one module reference and 58 javax.inject.Provider objects, and
 * nothing else is computed at that point. When get() runs, it resolves each provider in parameter
 * order, hands the 59 resulting objects to the module, and rejects a null presenter. The static
 * proxy method takes the same path but accepts objects that are already resolved, so it needs no
 * stored providers.
 */
package com.brirelor.wakiex.presentation.dagger.module.feed;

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
import android.content.ClipboardManager;

import com.google.gson.Gson;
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
import com.brirelor.wakiex.presentation.mvp.contract.feed.DoubleFeedContract;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger's Factory interface extends javax.inject.Provider, so this class can be wired in wherever
 * the graph needs a provider of the presenter. It holds no cache or lock: two concurrent get()
 * calls each read the providers and call the module separately. Only the constructor assigns the
 * fields in this code, so they act as final.
 */
public final class DoubleFeedModule_ProvideFeedPresenter$app_releaseFactory implements Factory<DoubleFeedContract.IDoubleFeedPresenter> {
  /**
   * Receives the provideFeedPresenter$app_release call on every get(). The constructor performs no
   * null check, so a null module is only discovered when get() dereferences it and throws
   * NullPointerException.
   */
  private DoubleFeedModule module;

  /**
   * Holds the Gson provider, which is read first in get() and becomes the first argument to the
   * module method. This factory only forwards the instance and never inspects it.
   */
  private Provider<Gson> gsonProvider;

  /**
   * Holds the AppPreferences provider, which fills the second positional argument of the module
   * call. The value is read again on every get(), so a provider that returns a new object each
   * time gives each presenter its own instance.
   */
  private Provider<AppPreferences> appPreferencesProvider;

  /**
   * Holds the INavigationManager provider, which fills the third argument. An interface type is
   * requested here, so whichever implementation the graph binds is the one the presenter receives.
   */
  private Provider<INavigationManager> navigationManagerProvider;

  /**
   * Holds the provider for Android's system ClipboardManager. Nothing in this class touches the
   * clipboard; it is simply one more value passed through to the module method.
   */
  private Provider<ClipboardManager> clipboardManagerProvider;

  /**
   * Holds the first of the use-case providers. From this field onward the fields follow the exact
   * order of the constructor and module parameters, and that shared order is what lets a
   * maintainer match each get() call to its slot.
   */
  private Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private Provider<RemoveTopicUseCase> removeTopicUseCaseProvider;

  private Provider<SubscribeToTopicUseCase> subscribeToTopicUseCaseProvider;

  private Provider<UnsubscribeFromTopicUseCase> unsubscribeFromTopicUseCaseProvider;

  private Provider<ComplaintToTopicUseCase> complaintToTopicUseCaseProvider;

  private Provider<BanUserUseCase> banUserUseCaseProvider;

  private Provider<SkipTopicUseCase> skipTopicUseCaseProvider;

  private Provider<StartTalkByTopicUseCase> startTalkByTopicUseCaseProvider;

  private Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

  private Provider<LikeEntityUseCase> likeEntityUseCaseProvider;

  private Provider<UnlikeEntityUseCase> unlikeEntityUseCaseProvider;

  private Provider<SendTopicsWindowUseCase> sendTopicsWindowUseCaseProvider;

  private Provider<GetModerationReasonsUseCase> getModerationReasonsUseCaseProvider;

  private Provider<NominateFeaturingContentUseCase> nominateFeaturingContentUseCaseProvider;

  private Provider<UnnominateFeaturingContentUseCase> unnominateFeaturingContentUseCaseProvider;

  private Provider<ModerationReactUseCase> moderationReactUseCaseProvider;

  /**
   * Begins a run of providers whose types are named Get…EventsUseCase. These are treated the same
   * as every other dependency here: each is resolved once per get() call and passed by position,
   * with no subscription or filtering in this class.
   */
  private Provider<GetCardCreatedEventsUseCase> getCardCreatedEventsUseCaseProvider;

  private Provider<GetCardUpdatedEventsUseCase> getCardUpdatedEventsUseCaseProvider;

  private Provider<GetCardRemovedEventsUseCase> getCardRemovedEventsUseCaseProvider;

  private Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider;

  private Provider<GetTopicUpdatedEventsUseCase> getTopicUpdatedEventsUseCaseProvider;

  private Provider<GetUserTopicUpdatedEventsUseCase> getUserTopicUpdatedEventsUseCaseProvider;

  private Provider<GetTopicRemovedEventsUseCase> getTopicRemovedEventsUseCaseProvider;

  private Provider<GetTopicUpdatesUseCase> getTopicUpdatesUseCaseProvider;

  private Provider<UpdateTopicUseCase> updateTopicUseCaseProvider;

  /**
   * Holds the GetFeedUseCase provider, which is separate from the GetPersonalFeedUseCase provider
   * below. The two are distinct types and go into distinct argument positions, so neither can fill
   * the other's slot.
   */
  private Provider<GetFeedUseCase> getFeedUseCaseProvider;

  private Provider<SendSystemQuestionAnswerUseCase> sendSystemQuestionAnswerUseCaseProvider;

  /**
   * One provider fills two arguments of the module method, positions 33 and 37, which are both of
   * type SendAnalyticsUseCase. get() calls this provider twice, so the two arguments are the same
   * object only if the provider returns the same instance on each call.
   */
  private Provider<SendAnalyticsUseCase> analyticsUseCaseAndSendAnalyticsUseCaseProvider;

  private Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider;

  private Provider<GetFeedResetEventsUseCase> getFeedResetEventsUseCaseProvider;

  private Provider<GetFeedReadyEventsUseCase> getFeedReadyEventsUseCaseProvider;

  /**
   * The type name GetTopicCreatedNotificationEvents has no UseCase suffix but is handled like its
   * neighbours. In the module call it sits directly before the second read of the analytics
   * provider, so any new parameter near here must keep that order.
   */
  private Provider<GetTopicCreatedNotificationEvents> getTopicCreatedNotificationEventsProvider;

  private Provider<SaveProfileUseCase> saveProfileUseCaseProvider;

  /**
   * Holds the GetPersonalFeedUseCase provider, the first of three personal-feed providers that
   * stay adjacent in every parameter list: personal feed, its counter events, then its
   * created-card events.
   */
  private Provider<GetPersonalFeedUseCase> getPersonalFeedUseCaseProvider;

  private Provider<GetPersonalFeedCounterUpdatedEventsUseCase> getPersonalFeedCounterUpdatedEventsUseCaseProvider;

  private Provider<GetPersonalCardCreatedEventsUseCase> getPersonalCardCreatedEventsUseCaseProvider;

  /**
   * Holds the IPaidFeaturesManager provider, one of the few dependencies here that is not a use
   * case. Like INavigationManager, it is requested as an interface, so the bound implementation is
   * chosen elsewhere in the graph.
   */
  private Provider<IPaidFeaturesManager> paidFeaturesManagerProvider;

  /**
   * Holds the RemoveTopicAsModerUseCase provider, a type separate from the RemoveTopicUseCase
   * provider above. Both are resolved on every get() call, and each fills its own argument.
   */
  private Provider<RemoveTopicAsModerUseCase> removeTopicAsModerUseCaseProvider;

  private Provider<StopFeaturingContentUseCase> stopFeaturingContentUseCaseProvider;

  private Provider<SendGiverRequestUseCase> sendGiverRequestUseCaseProvider;

  private Provider<CancelGiverRequestUseCase> cancelGiverRequestUseCaseProvider;

  /**
   * Holds the VotePollUseCase provider, which sits next to GetPollUpdatedEventsUseCase in every
   * list. The generic types differ, so swapping these two providers in the constructor call fails
   * to compile rather than wiring them wrongly.
   */
  private Provider<VotePollUseCase> votePollUseCaseProvider;

  private Provider<GetPollUpdatedEventsUseCase> getPollUpdatedEventsUseCaseProvider;

  private Provider<GetTopicsOfUserRemovedEventsUseCase> getTopicsOfUserRemovedEventsUseCaseProvider;

  private Provider<GetLikeUpdatedEventsUseCase> getLikeUpdatedEventsUseCaseProvider;

  /**
   * Holds the WishGiftUseCase provider, the first of three gift-related providers: wish, unwish,
   * then gift-updated events. They occupy consecutive argument slots in the module call.
   */
  private Provider<WishGiftUseCase> wishGiftUseCaseProvider;

  private Provider<UnwishGiftUseCase> unwishGiftUseCaseProvider;

  private Provider<GetGiftUpdatedEventsUseCase> getGiftUpdatedEventsUseCaseProvider;

  private Provider<GetRocketBackgroundListUseCase> getRocketBackgroundListUseCaseProvider;

  private Provider<MuteUserUseCase> muteUserUseCaseProvider;

  private Provider<ComplaintToTopicAndMuteUserUseCase> complaintToTopicAndMuteUserUseCaseProvider;

  private Provider<RemoveClubMemberUseCase> removeClubMemberUseCaseProvider;

  private Provider<GetCarouselUserCounterUpdatedEventsUseCase> getCarouselUserCounterUpdatedEventsUseCaseProvider;

  /**
   * Holds the last provider, which supplies the final argument of the module method. Any
   * dependency added to the presenter must be added in four places in the same position: a field,
   * both constructor and create parameter lists, the get() call, and the proxy signature.
   */
  private Provider<RemoveUserMentionUseCase> removeUserMentionUseCaseProvider;

  /**
   * Only stores references and resolves nothing, so building the factory is cheap and never
   * triggers creation of the use cases. Because no provider's get() runs here, a cycle or failure
   * in a dependency appears only when the presenter is first requested.
   */
  public DoubleFeedModule_ProvideFeedPresenter$app_releaseFactory(DoubleFeedModule module, Provider<Gson> gsonProvider, Provider<AppPreferences> appPreferencesProvider, Provider<INavigationManager> navigationManagerProvider, Provider<ClipboardManager> clipboardManagerProvider, Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider, Provider<RemoveTopicUseCase> removeTopicUseCaseProvider, Provider<SubscribeToTopicUseCase> subscribeToTopicUseCaseProvider, Provider<UnsubscribeFromTopicUseCase> unsubscribeFromTopicUseCaseProvider, Provider<ComplaintToTopicUseCase> complaintToTopicUseCaseProvider, Provider<BanUserUseCase> banUserUseCaseProvider, Provider<SkipTopicUseCase> skipTopicUseCaseProvider, Provider<StartTalkByTopicUseCase> startTalkByTopicUseCaseProvider, Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider, Provider<LikeEntityUseCase> likeEntityUseCaseProvider, Provider<UnlikeEntityUseCase> unlikeEntityUseCaseProvider, Provider<SendTopicsWindowUseCase> sendTopicsWindowUseCaseProvider, Provider<GetModerationReasonsUseCase> getModerationReasonsUseCaseProvider, Provider<NominateFeaturingContentUseCase> nominateFeaturingContentUseCaseProvider, Provider<UnnominateFeaturingContentUseCase> unnominateFeaturingContentUseCaseProvider, Provider<ModerationReactUseCase> moderationReactUseCaseProvider, Provider<GetCardCreatedEventsUseCase> getCardCreatedEventsUseCaseProvider, Provider<GetCardUpdatedEventsUseCase> getCardUpdatedEventsUseCaseProvider, Provider<GetCardRemovedEventsUseCase> getCardRemovedEventsUseCaseProvider, Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider, Provider<GetTopicUpdatedEventsUseCase> getTopicUpdatedEventsUseCaseProvider, Provider<GetUserTopicUpdatedEventsUseCase> getUserTopicUpdatedEventsUseCaseProvider, Provider<GetTopicRemovedEventsUseCase> getTopicRemovedEventsUseCaseProvider, Provider<GetTopicUpdatesUseCase> getTopicUpdatesUseCaseProvider, Provider<UpdateTopicUseCase> updateTopicUseCaseProvider, Provider<GetFeedUseCase> getFeedUseCaseProvider, Provider<SendSystemQuestionAnswerUseCase> sendSystemQuestionAnswerUseCaseProvider, Provider<SendAnalyticsUseCase> analyticsUseCaseAndSendAnalyticsUseCaseProvider, Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider, Provider<GetFeedResetEventsUseCase> getFeedResetEventsUseCaseProvider, Provider<GetFeedReadyEventsUseCase> getFeedReadyEventsUseCaseProvider, Provider<GetTopicCreatedNotificationEvents> getTopicCreatedNotificationEventsProvider, Provider<SaveProfileUseCase> saveProfileUseCaseProvider, Provider<GetPersonalFeedUseCase> getPersonalFeedUseCaseProvider, Provider<GetPersonalFeedCounterUpdatedEventsUseCase> getPersonalFeedCounterUpdatedEventsUseCaseProvider, Provider<GetPersonalCardCreatedEventsUseCase> getPersonalCardCreatedEventsUseCaseProvider, Provider<IPaidFeaturesManager> paidFeaturesManagerProvider, Provider<RemoveTopicAsModerUseCase> removeTopicAsModerUseCaseProvider, Provider<StopFeaturingContentUseCase> stopFeaturingContentUseCaseProvider, Provider<SendGiverRequestUseCase> sendGiverRequestUseCaseProvider, Provider<CancelGiverRequestUseCase> cancelGiverRequestUseCaseProvider, Provider<VotePollUseCase> votePollUseCaseProvider, Provider<GetPollUpdatedEventsUseCase> getPollUpdatedEventsUseCaseProvider, Provider<GetTopicsOfUserRemovedEventsUseCase> getTopicsOfUserRemovedEventsUseCaseProvider, Provider<GetLikeUpdatedEventsUseCase> getLikeUpdatedEventsUseCaseProvider, Provider<WishGiftUseCase> wishGiftUseCaseProvider, Provider<UnwishGiftUseCase> unwishGiftUseCaseProvider, Provider<GetGiftUpdatedEventsUseCase> getGiftUpdatedEventsUseCaseProvider, Provider<GetRocketBackgroundListUseCase> getRocketBackgroundListUseCaseProvider, Provider<MuteUserUseCase> muteUserUseCaseProvider, Provider<ComplaintToTopicAndMuteUserUseCase> complaintToTopicAndMuteUserUseCaseProvider, Provider<RemoveClubMemberUseCase> removeClubMemberUseCaseProvider, Provider<GetCarouselUserCounterUpdatedEventsUseCase> getCarouselUserCounterUpdatedEventsUseCaseProvider, Provider<RemoveUserMentionUseCase> removeUserMentionUseCaseProvider) {
    // The module is stored first and is not a Provider, so it is called directly in get() with no
    // indirection.
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.clipboardManagerProvider = clipboardManagerProvider;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.removeTopicUseCaseProvider = removeTopicUseCaseProvider;
    this.subscribeToTopicUseCaseProvider = subscribeToTopicUseCaseProvider;
    this.unsubscribeFromTopicUseCaseProvider = unsubscribeFromTopicUseCaseProvider;
    this.complaintToTopicUseCaseProvider = complaintToTopicUseCaseProvider;
    this.banUserUseCaseProvider = banUserUseCaseProvider;
    this.skipTopicUseCaseProvider = skipTopicUseCaseProvider;
    this.startTalkByTopicUseCaseProvider = startTalkByTopicUseCaseProvider;
    this.getLocalTakeoffStatusUseCaseProvider = getLocalTakeoffStatusUseCaseProvider;
    this.likeEntityUseCaseProvider = likeEntityUseCaseProvider;
    this.unlikeEntityUseCaseProvider = unlikeEntityUseCaseProvider;
    this.sendTopicsWindowUseCaseProvider = sendTopicsWindowUseCaseProvider;
    this.getModerationReasonsUseCaseProvider = getModerationReasonsUseCaseProvider;
    this.nominateFeaturingContentUseCaseProvider = nominateFeaturingContentUseCaseProvider;
    this.unnominateFeaturingContentUseCaseProvider = unnominateFeaturingContentUseCaseProvider;
    this.moderationReactUseCaseProvider = moderationReactUseCaseProvider;
    this.getCardCreatedEventsUseCaseProvider = getCardCreatedEventsUseCaseProvider;
    this.getCardUpdatedEventsUseCaseProvider = getCardUpdatedEventsUseCaseProvider;
    this.getCardRemovedEventsUseCaseProvider = getCardRemovedEventsUseCaseProvider;
    this.getAuthorUpdatedEventsUseCaseProvider = getAuthorUpdatedEventsUseCaseProvider;
    this.getTopicUpdatedEventsUseCaseProvider = getTopicUpdatedEventsUseCaseProvider;
    this.getUserTopicUpdatedEventsUseCaseProvider = getUserTopicUpdatedEventsUseCaseProvider;
    this.getTopicRemovedEventsUseCaseProvider = getTopicRemovedEventsUseCaseProvider;
    this.getTopicUpdatesUseCaseProvider = getTopicUpdatesUseCaseProvider;
    this.updateTopicUseCaseProvider = updateTopicUseCaseProvider;
    this.getFeedUseCaseProvider = getFeedUseCaseProvider;
    this.sendSystemQuestionAnswerUseCaseProvider = sendSystemQuestionAnswerUseCaseProvider;
    // The single analytics provider is stored once here, even though get() reads it twice; no
    // second field exists for the sendAnalyticsUseCase argument.
    this.analyticsUseCaseAndSendAnalyticsUseCaseProvider = analyticsUseCaseAndSendAnalyticsUseCaseProvider;
    this.getConnectionResetEventsUseCaseProvider = getConnectionResetEventsUseCaseProvider;
    this.getFeedResetEventsUseCaseProvider = getFeedResetEventsUseCaseProvider;
    this.getFeedReadyEventsUseCaseProvider = getFeedReadyEventsUseCaseProvider;
    this.getTopicCreatedNotificationEventsProvider = getTopicCreatedNotificationEventsProvider;
    this.saveProfileUseCaseProvider = saveProfileUseCaseProvider;
    this.getPersonalFeedUseCaseProvider = getPersonalFeedUseCaseProvider;
    this.getPersonalFeedCounterUpdatedEventsUseCaseProvider = getPersonalFeedCounterUpdatedEventsUseCaseProvider;
    this.getPersonalCardCreatedEventsUseCaseProvider = getPersonalCardCreatedEventsUseCaseProvider;
    this.paidFeaturesManagerProvider = paidFeaturesManagerProvider;
    this.removeTopicAsModerUseCaseProvider = removeTopicAsModerUseCaseProvider;
    this.stopFeaturingContentUseCaseProvider = stopFeaturingContentUseCaseProvider;
    this.sendGiverRequestUseCaseProvider = sendGiverRequestUseCaseProvider;
    this.cancelGiverRequestUseCaseProvider = cancelGiverRequestUseCaseProvider;
    this.votePollUseCaseProvider = votePollUseCaseProvider;
    this.getPollUpdatedEventsUseCaseProvider = getPollUpdatedEventsUseCaseProvider;
    this.getTopicsOfUserRemovedEventsUseCaseProvider = getTopicsOfUserRemovedEventsUseCaseProvider;
    this.getLikeUpdatedEventsUseCaseProvider = getLikeUpdatedEventsUseCaseProvider;
    this.wishGiftUseCaseProvider = wishGiftUseCaseProvider;
    this.unwishGiftUseCaseProvider = unwishGiftUseCaseProvider;
    this.getGiftUpdatedEventsUseCaseProvider = getGiftUpdatedEventsUseCaseProvider;
    this.getRocketBackgroundListUseCaseProvider = getRocketBackgroundListUseCaseProvider;
    this.muteUserUseCaseProvider = muteUserUseCaseProvider;
    this.complaintToTopicAndMuteUserUseCaseProvider = complaintToTopicAndMuteUserUseCaseProvider;
    this.removeClubMemberUseCaseProvider = removeClubMemberUseCaseProvider;
    this.getCarouselUserCounterUpdatedEventsUseCaseProvider = getCarouselUserCounterUpdatedEventsUseCaseProvider;
    // After this assignment every field is set, and the object stays in this state for its
    // lifetime, because no other shown method writes to these fields.
    this.removeUserMentionUseCaseProvider = removeUserMentionUseCaseProvider;
  }

  /**
   * A static alternative to the constructor that takes the same 59 arguments in the same order and
   * returns a fresh factory on every call. It adds no validation, so null or misordered arguments
   * behave exactly as they would with the constructor.
   */
  public static DoubleFeedModule_ProvideFeedPresenter$app_releaseFactory create(DoubleFeedModule module, Provider<Gson> gsonProvider, Provider<AppPreferences> appPreferencesProvider, Provider<INavigationManager> navigationManagerProvider, Provider<ClipboardManager> clipboardManagerProvider, Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider, Provider<RemoveTopicUseCase> removeTopicUseCaseProvider, Provider<SubscribeToTopicUseCase> subscribeToTopicUseCaseProvider, Provider<UnsubscribeFromTopicUseCase> unsubscribeFromTopicUseCaseProvider, Provider<ComplaintToTopicUseCase> complaintToTopicUseCaseProvider, Provider<BanUserUseCase> banUserUseCaseProvider, Provider<SkipTopicUseCase> skipTopicUseCaseProvider, Provider<StartTalkByTopicUseCase> startTalkByTopicUseCaseProvider, Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider, Provider<LikeEntityUseCase> likeEntityUseCaseProvider, Provider<UnlikeEntityUseCase> unlikeEntityUseCaseProvider, Provider<SendTopicsWindowUseCase> sendTopicsWindowUseCaseProvider, Provider<GetModerationReasonsUseCase> getModerationReasonsUseCaseProvider, Provider<NominateFeaturingContentUseCase> nominateFeaturingContentUseCaseProvider, Provider<UnnominateFeaturingContentUseCase> unnominateFeaturingContentUseCaseProvider, Provider<ModerationReactUseCase> moderationReactUseCaseProvider, Provider<GetCardCreatedEventsUseCase> getCardCreatedEventsUseCaseProvider, Provider<GetCardUpdatedEventsUseCase> getCardUpdatedEventsUseCaseProvider, Provider<GetCardRemovedEventsUseCase> getCardRemovedEventsUseCaseProvider, Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider, Provider<GetTopicUpdatedEventsUseCase> getTopicUpdatedEventsUseCaseProvider, Provider<GetUserTopicUpdatedEventsUseCase> getUserTopicUpdatedEventsUseCaseProvider, Provider<GetTopicRemovedEventsUseCase> getTopicRemovedEventsUseCaseProvider, Provider<GetTopicUpdatesUseCase> getTopicUpdatesUseCaseProvider, Provider<UpdateTopicUseCase> updateTopicUseCaseProvider, Provider<GetFeedUseCase> getFeedUseCaseProvider, Provider<SendSystemQuestionAnswerUseCase> sendSystemQuestionAnswerUseCaseProvider, Provider<SendAnalyticsUseCase> analyticsUseCaseAndSendAnalyticsUseCaseProvider, Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider, Provider<GetFeedResetEventsUseCase> getFeedResetEventsUseCaseProvider, Provider<GetFeedReadyEventsUseCase> getFeedReadyEventsUseCaseProvider, Provider<GetTopicCreatedNotificationEvents> getTopicCreatedNotificationEventsProvider, Provider<SaveProfileUseCase> saveProfileUseCaseProvider, Provider<GetPersonalFeedUseCase> getPersonalFeedUseCaseProvider, Provider<GetPersonalFeedCounterUpdatedEventsUseCase> getPersonalFeedCounterUpdatedEventsUseCaseProvider, Provider<GetPersonalCardCreatedEventsUseCase> getPersonalCardCreatedEventsUseCaseProvider, Provider<IPaidFeaturesManager> paidFeaturesManagerProvider, Provider<RemoveTopicAsModerUseCase> removeTopicAsModerUseCaseProvider, Provider<StopFeaturingContentUseCase> stopFeaturingContentUseCaseProvider, Provider<SendGiverRequestUseCase> sendGiverRequestUseCaseProvider, Provider<CancelGiverRequestUseCase> cancelGiverRequestUseCaseProvider, Provider<VotePollUseCase> votePollUseCaseProvider, Provider<GetPollUpdatedEventsUseCase> getPollUpdatedEventsUseCaseProvider, Provider<GetTopicsOfUserRemovedEventsUseCase> getTopicsOfUserRemovedEventsUseCaseProvider, Provider<GetLikeUpdatedEventsUseCase> getLikeUpdatedEventsUseCaseProvider, Provider<WishGiftUseCase> wishGiftUseCaseProvider, Provider<UnwishGiftUseCase> unwishGiftUseCaseProvider, Provider<GetGiftUpdatedEventsUseCase> getGiftUpdatedEventsUseCaseProvider, Provider<GetRocketBackgroundListUseCase> getRocketBackgroundListUseCaseProvider, Provider<MuteUserUseCase> muteUserUseCaseProvider, Provider<ComplaintToTopicAndMuteUserUseCase> complaintToTopicAndMuteUserUseCaseProvider, Provider<RemoveClubMemberUseCase> removeClubMemberUseCaseProvider, Provider<GetCarouselUserCounterUpdatedEventsUseCase> getCarouselUserCounterUpdatedEventsUseCaseProvider, Provider<RemoveUserMentionUseCase> removeUserMentionUseCaseProvider) {
    // Forwards the arguments positionally. The parameter lists of create and the constructor must
    // stay identical in order, or values of matching type would land in the wrong fields.
    return new DoubleFeedModule_ProvideFeedPresenter$app_releaseFactory(module, gsonProvider, appPreferencesProvider, navigationManagerProvider, clipboardManagerProvider, getLocalProfileUseCaseProvider, removeTopicUseCaseProvider, subscribeToTopicUseCaseProvider, unsubscribeFromTopicUseCaseProvider, complaintToTopicUseCaseProvider, banUserUseCaseProvider, skipTopicUseCaseProvider, startTalkByTopicUseCaseProvider, getLocalTakeoffStatusUseCaseProvider, likeEntityUseCaseProvider, unlikeEntityUseCaseProvider, sendTopicsWindowUseCaseProvider, getModerationReasonsUseCaseProvider, nominateFeaturingContentUseCaseProvider, unnominateFeaturingContentUseCaseProvider, moderationReactUseCaseProvider, getCardCreatedEventsUseCaseProvider, getCardUpdatedEventsUseCaseProvider, getCardRemovedEventsUseCaseProvider, getAuthorUpdatedEventsUseCaseProvider, getTopicUpdatedEventsUseCaseProvider, getUserTopicUpdatedEventsUseCaseProvider, getTopicRemovedEventsUseCaseProvider, getTopicUpdatesUseCaseProvider, updateTopicUseCaseProvider, getFeedUseCaseProvider, sendSystemQuestionAnswerUseCaseProvider, analyticsUseCaseAndSendAnalyticsUseCaseProvider, getConnectionResetEventsUseCaseProvider, getFeedResetEventsUseCaseProvider, getFeedReadyEventsUseCaseProvider, getTopicCreatedNotificationEventsProvider, saveProfileUseCaseProvider, getPersonalFeedUseCaseProvider, getPersonalFeedCounterUpdatedEventsUseCaseProvider, getPersonalCardCreatedEventsUseCaseProvider, paidFeaturesManagerProvider, removeTopicAsModerUseCaseProvider, stopFeaturingContentUseCaseProvider, sendGiverRequestUseCaseProvider, cancelGiverRequestUseCaseProvider, votePollUseCaseProvider, getPollUpdatedEventsUseCaseProvider, getTopicsOfUserRemovedEventsUseCaseProvider, getLikeUpdatedEventsUseCaseProvider, wishGiftUseCaseProvider, unwishGiftUseCaseProvider, getGiftUpdatedEventsUseCaseProvider, getRocketBackgroundListUseCaseProvider, muteUserUseCaseProvider, complaintToTopicAndMuteUserUseCaseProvider, removeClubMemberUseCaseProvider, getCarouselUserCounterUpdatedEventsUseCaseProvider, removeUserMentionUseCaseProvider);
  }

  /**
   * Each call repeats the full chain: 59 provider reads followed by one module call. Java
   * evaluates arguments left to right, so if a provider throws, the providers after it are not
   * read and the module method is never invoked.
   */
  @Override
  public DoubleFeedContract.IDoubleFeedPresenter get() {
    // The analytics provider appears twice in this argument list, at positions 33 and 37. If the
    // module returns null, Dagger's Preconditions.checkNotNull throws NullPointerException with
    // the message shown, so callers never receive a null presenter from get().
    return Preconditions.checkNotNull(module.provideFeedPresenter$app_release(gsonProvider.get(), appPreferencesProvider.get(), navigationManagerProvider.get(), clipboardManagerProvider.get(), getLocalProfileUseCaseProvider.get(), removeTopicUseCaseProvider.get(), subscribeToTopicUseCaseProvider.get(), unsubscribeFromTopicUseCaseProvider.get(), complaintToTopicUseCaseProvider.get(), banUserUseCaseProvider.get(), skipTopicUseCaseProvider.get(), startTalkByTopicUseCaseProvider.get(), getLocalTakeoffStatusUseCaseProvider.get(), likeEntityUseCaseProvider.get(), unlikeEntityUseCaseProvider.get(), sendTopicsWindowUseCaseProvider.get(), getModerationReasonsUseCaseProvider.get(), nominateFeaturingContentUseCaseProvider.get(), unnominateFeaturingContentUseCaseProvider.get(), moderationReactUseCaseProvider.get(), getCardCreatedEventsUseCaseProvider.get(), getCardUpdatedEventsUseCaseProvider.get(), getCardRemovedEventsUseCaseProvider.get(), getAuthorUpdatedEventsUseCaseProvider.get(), getTopicUpdatedEventsUseCaseProvider.get(), getUserTopicUpdatedEventsUseCaseProvider.get(), getTopicRemovedEventsUseCaseProvider.get(), getTopicUpdatesUseCaseProvider.get(), updateTopicUseCaseProvider.get(), getFeedUseCaseProvider.get(), sendSystemQuestionAnswerUseCaseProvider.get(), analyticsUseCaseAndSendAnalyticsUseCaseProvider.get(), getConnectionResetEventsUseCaseProvider.get(), getFeedResetEventsUseCaseProvider.get(), getFeedReadyEventsUseCaseProvider.get(), getTopicCreatedNotificationEventsProvider.get(), analyticsUseCaseAndSendAnalyticsUseCaseProvider.get(), saveProfileUseCaseProvider.get(), getPersonalFeedUseCaseProvider.get(), getPersonalFeedCounterUpdatedEventsUseCaseProvider.get(), getPersonalCardCreatedEventsUseCaseProvider.get(), paidFeaturesManagerProvider.get(), removeTopicAsModerUseCaseProvider.get(), stopFeaturingContentUseCaseProvider.get(), sendGiverRequestUseCaseProvider.get(), cancelGiverRequestUseCaseProvider.get(), votePollUseCaseProvider.get(), getPollUpdatedEventsUseCaseProvider.get(), getTopicsOfUserRemovedEventsUseCaseProvider.get(), getLikeUpdatedEventsUseCaseProvider.get(), wishGiftUseCaseProvider.get(), unwishGiftUseCaseProvider.get(), getGiftUpdatedEventsUseCaseProvider.get(), getRocketBackgroundListUseCaseProvider.get(), muteUserUseCaseProvider.get(), complaintToTopicAndMuteUserUseCaseProvider.get(), removeClubMemberUseCaseProvider.get(), getCarouselUserCounterUpdatedEventsUseCaseProvider.get(), removeUserMentionUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Accepts already-resolved objects instead of providers, for callers that hold instances rather
   * than a factory. Unlike get(), it receives analyticsUseCase and sendAnalyticsUseCase as
   * separate parameters, so different objects can be passed for the two slots.
   */
  public static DoubleFeedContract.IDoubleFeedPresenter proxyProvideFeedPresenter$app_release(DoubleFeedModule instance, Gson gson, AppPreferences appPreferences, INavigationManager navigationManager, ClipboardManager clipboard, GetLocalProfileUseCase getLocalProfileUseCase, RemoveTopicUseCase removeTopicUseCase, SubscribeToTopicUseCase subscribeToTopicUseCase, UnsubscribeFromTopicUseCase unsubscribeFromTopicUseCase, ComplaintToTopicUseCase complaintToTopicUseCase, BanUserUseCase banUserUseCase, SkipTopicUseCase skipTopicUseCase, StartTalkByTopicUseCase startTalkByTopicUseCase, GetLocalTakeoffStatusUseCase getLocalTakeoffStatusUseCase, LikeEntityUseCase likeEntityUseCase, UnlikeEntityUseCase unlikeEntityUseCase, SendTopicsWindowUseCase sendTopicsWindowUseCase, GetModerationReasonsUseCase getModerationReasonsUseCase, NominateFeaturingContentUseCase nominateFeaturingContentUseCase, UnnominateFeaturingContentUseCase unnominateFeaturingContentUseCase, ModerationReactUseCase moderationReactUseCase, GetCardCreatedEventsUseCase getCardCreatedEventsUseCase, GetCardUpdatedEventsUseCase getCardUpdatedEventsUseCase, GetCardRemovedEventsUseCase getCardRemovedEventsUseCase, GetAuthorUpdatedEventsUseCase getAuthorUpdatedEventsUseCase, GetTopicUpdatedEventsUseCase getTopicUpdatedEventsUseCase, GetUserTopicUpdatedEventsUseCase getUserTopicUpdatedEventsUseCase, GetTopicRemovedEventsUseCase getTopicRemovedEventsUseCase, GetTopicUpdatesUseCase getTopicUpdatesUseCase, UpdateTopicUseCase updateTopicUseCase, GetFeedUseCase getFeedUseCase, SendSystemQuestionAnswerUseCase sendSystemQuestionAnswerUseCase, SendAnalyticsUseCase analyticsUseCase, GetConnectionResetEventsUseCase getConnectionResetEventsUseCase, GetFeedResetEventsUseCase getFeedResetEventsUseCase, GetFeedReadyEventsUseCase getFeedReadyEventsUseCase, GetTopicCreatedNotificationEvents getTopicCreatedNotificationEvents, SendAnalyticsUseCase sendAnalyticsUseCase, SaveProfileUseCase saveProfileUseCase, GetPersonalFeedUseCase getPersonalFeedUseCase, GetPersonalFeedCounterUpdatedEventsUseCase getPersonalFeedCounterUpdatedEventsUseCase, GetPersonalCardCreatedEventsUseCase getPersonalCardCreatedEventsUseCase, IPaidFeaturesManager paidFeaturesManager, RemoveTopicAsModerUseCase removeTopicAsModerUseCase, StopFeaturingContentUseCase stopFeaturingContentUseCase, SendGiverRequestUseCase sendGiverRequestUseCase, CancelGiverRequestUseCase cancelGiverRequestUseCase, VotePollUseCase votePollUseCase, GetPollUpdatedEventsUseCase getPollUpdatedEventsUseCase, GetTopicsOfUserRemovedEventsUseCase getTopicsOfUserRemovedEventsUseCase, GetLikeUpdatedEventsUseCase getLikeUpdatedEventsUseCase, WishGiftUseCase wishGiftUseCase, UnwishGiftUseCase unwishGiftUseCase, GetGiftUpdatedEventsUseCase getGiftUpdatedEventsUseCase, GetRocketBackgroundListUseCase getRocketBackgroundListUseCase, MuteUserUseCase muteUserUseCase, ComplaintToTopicAndMuteUserUseCase complaintToTopicAndMuteUserUseCase, RemoveClubMemberUseCase removeClubMemberUseCase, GetCarouselUserCounterUpdatedEventsUseCase getCarouselUserCounterUpdatedEventsUseCase, RemoveUserMentionUseCase removeUserMentionUseCase) {
    // Applies the same null check and message as get(). The arguments analyticsUseCase and
    // sendAnalyticsUseCase have the same type, so swapping them would still compile, and their
    // order must be kept by hand.
    return Preconditions.checkNotNull(instance.provideFeedPresenter$app_release(gson, appPreferences, navigationManager, clipboard, getLocalProfileUseCase, removeTopicUseCase, subscribeToTopicUseCase, unsubscribeFromTopicUseCase, complaintToTopicUseCase, banUserUseCase, skipTopicUseCase, startTalkByTopicUseCase, getLocalTakeoffStatusUseCase, likeEntityUseCase, unlikeEntityUseCase, sendTopicsWindowUseCase, getModerationReasonsUseCase, nominateFeaturingContentUseCase, unnominateFeaturingContentUseCase, moderationReactUseCase, getCardCreatedEventsUseCase, getCardUpdatedEventsUseCase, getCardRemovedEventsUseCase, getAuthorUpdatedEventsUseCase, getTopicUpdatedEventsUseCase, getUserTopicUpdatedEventsUseCase, getTopicRemovedEventsUseCase, getTopicUpdatesUseCase, updateTopicUseCase, getFeedUseCase, sendSystemQuestionAnswerUseCase, analyticsUseCase, getConnectionResetEventsUseCase, getFeedResetEventsUseCase, getFeedReadyEventsUseCase, getTopicCreatedNotificationEvents, sendAnalyticsUseCase, saveProfileUseCase, getPersonalFeedUseCase, getPersonalFeedCounterUpdatedEventsUseCase, getPersonalCardCreatedEventsUseCase, paidFeaturesManager, removeTopicAsModerUseCase, stopFeaturingContentUseCase, sendGiverRequestUseCase, cancelGiverRequestUseCase, votePollUseCase, getPollUpdatedEventsUseCase, getTopicsOfUserRemovedEventsUseCase, getLikeUpdatedEventsUseCase, wishGiftUseCase, unwishGiftUseCase, getGiftUpdatedEventsUseCase, getRocketBackgroundListUseCase, muteUserUseCase, complaintToTopicAndMuteUserUseCase, removeClubMemberUseCase, getCarouselUserCounterUpdatedEventsUseCase, removeUserMentionUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
