/*
 * Builds the feed presenter for dependency injection by holding a module instance plus one
 * javax.inject Provider per dependency. On every get() it asks each provider for a value and hands
 * all of them, in a fixed order, to the module's provideFeedPresenter$app_release method. The
 * result then goes through Dagger's Preconditions.checkNotNull, so a null from the module becomes
 * a NullPointerException instead of reaching the caller. Nothing is cached between calls, so
 * whether repeated get() calls return the same presenter depends only on the module method and the
 * providers' own bindings. A static proxy method takes already-resolved objects instead of
 * providers and applies the same module call and the same null check. In both paths the argument
 * order must match the module method's parameter list exactly, and the single SendAnalyticsUseCase
 * provider fills two of those parameters.
 */
package com.brirelor.wakiex.presentation.dagger.module.feed;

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
import android.content.ClipboardManager;

import com.google.gson.Gson;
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
import com.brirelor.wakiex.presentation.mvp.contract.feed.PebolessFeedContract;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory for the presenter contract, and Factory extends Provider, so an
 * instance can be passed wherever a Provider of IPebolessFeedPresenter is expected; each get()
 * runs the full module call again.
 */
public final class PebolessFeedModule_ProvideFeedPresenter$app_releaseFactory implements Factory<PebolessFeedContract.IPebolessFeedPresenter> {
  /**
   * Module whose provideFeedPresenter$app_release method builds the presenter; it is stored as
   * given without a check, so a null module only shows up as a NullPointerException when get()
   * dereferences it.
   */
  private PebolessFeedModule module;

  /**
   * Like every provider field below, it is written once in the constructor and read only in get(),
   * never by the static proxy; field order mirrors constructor order, and gson becomes argument 1
   * of the module call.
   */
  private Provider<Gson> gsonProvider;

  /**
   * Argument 2 of the module call; its provider is asked again on every get(), so the presenter
   * receives whatever the binding supplies at that moment.
   */
  private Provider<AppPreferences> appPreferencesProvider;

  /**
   * Argument 3 of the module call, resolved fresh on each get() like the others.
   */
  private Provider<INavigationManager> navigationManagerProvider;

  /**
   * ClipboardManager is the Android platform clipboard service type; this factory never touches it
   * and only forwards the provider's value as argument 4.
   */
  private Provider<ClipboardManager> clipboardManagerProvider;

  /**
   * Argument 5; from here up to stopFeedUseCaseProvider each field's position in the field list
   * equals its argument position in the module call.
   */
  private Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private Provider<RemoveTopicUseCase> removeTopicUseCaseProvider;

  private Provider<SubscribeToTopicUseCase> subscribeToTopicUseCaseProvider;

  private Provider<UnsubscribeFromTopicUseCase> unsubscribeFromTopicUseCaseProvider;

  private Provider<ComplaintToTopicUseCase> complaintToTopicUseCaseProvider;

  private Provider<BanUserUseCase> banUserUseCaseProvider;

  private Provider<SkipTopicUseCase> skipTopicUseCaseProvider;

  private Provider<StartTalkByTopicUseCase> startTalkByTopicUseCaseProvider;

  /**
   * Field 13 and argument 13; the two counts still line up here because the repeated analytics
   * slot comes later in the list.
   */
  private Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

  private Provider<LikeEntityUseCase> likeEntityUseCaseProvider;

  private Provider<UnlikeEntityUseCase> unlikeEntityUseCaseProvider;

  private Provider<SendTopicsWindowUseCase> sendTopicsWindowUseCaseProvider;

  private Provider<GetModerationReasonsUseCase> getModerationReasonsUseCaseProvider;

  private Provider<NominateFeaturingContentUseCase> nominateFeaturingContentUseCaseProvider;

  private Provider<UnnominateFeaturingContentUseCase> unnominateFeaturingContentUseCaseProvider;

  private Provider<ModerationReactUseCase> moderationReactUseCaseProvider;

  /**
   * The card created, updated and removed event providers sit next to each other as arguments 21,
   * 22 and 23, and swapping two same-shaped lines would not compile only because their types
   * differ.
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
   * Argument 30 of the module call.
   */
  private Provider<GetFeedUseCase> getFeedUseCaseProvider;

  private Provider<SendSystemQuestionAnswerUseCase> sendSystemQuestionAnswerUseCaseProvider;

  /**
   * This one provider backs two module parameters: get() calls it at argument positions 32 and 39,
   * as two separate calls, so whether both parameters receive one object or two depends on how the
   * provider is bound.
   */
  private Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

  private Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider;

  private Provider<GetFeedResetEventsUseCase> getFeedResetEventsUseCaseProvider;

  private Provider<GetFeedReadyEventsUseCase> getFeedReadyEventsUseCaseProvider;

  private Provider<GetTopicCreatedNotificationEvents> getTopicCreatedNotificationEventsProvider;

  /**
   * Argument 37, immediately followed by stopFeedUseCaseProvider as argument 38.
   */
  private Provider<StartFeedUseCase> startFeedUseCaseProvider;

  /**
   * Argument 38, the last provider whose field position equals its argument position; the second
   * analytics value takes slot 39 right after it.
   */
  private Provider<StopFeedUseCase> stopFeedUseCaseProvider;

  /**
   * From this field on, each provider is one slot later in the module call than in the field list:
   * saveProfile is provider field 39 but argument 40, because slot 39 holds the repeated analytics
   * value.
   */
  private Provider<SaveProfileUseCase> saveProfileUseCaseProvider;

  private Provider<GetTakeoffUpdatesUseCase> getTakeoffUpdatesUseCaseProvider;

  /**
   * A manager interface rather than a use case, but handled the same way: provider field 42 and
   * argument 43 fall on different numbers because of the one-slot shift, so the name alone locates
   * it.
   */
  private Provider<IPaidFeaturesManager> paidFeaturesManagerProvider;

  private Provider<RemoveTopicAsModerUseCase> removeTopicAsModerUseCaseProvider;

  private Provider<StopFeaturingContentUseCase> stopFeaturingContentUseCaseProvider;

  private Provider<SendGiverRequestUseCase> sendGiverRequestUseCaseProvider;

  private Provider<CancelGiverRequestUseCase> cancelGiverRequestUseCaseProvider;

  /**
   * Provider field 46, argument 47 of the module call.
   */
  private Provider<GetPersonalCardCreatedEventsUseCase> getPersonalCardCreatedEventsUseCaseProvider;

  private Provider<VotePollUseCase> votePollUseCaseProvider;

  private Provider<GetPollUpdatedEventsUseCase> getPollUpdatedEventsUseCaseProvider;

  /**
   * Provider field 49, argument 50 of the module call.
   */
  private Provider<GetTopicsOfUserRemovedEventsUseCase> getTopicsOfUserRemovedEventsUseCaseProvider;

  private Provider<GetLikeUpdatedEventsUseCase> getLikeUpdatedEventsUseCaseProvider;

  private Provider<WishGiftUseCase> wishGiftUseCaseProvider;

  private Provider<UnwishGiftUseCase> unwishGiftUseCaseProvider;

  private Provider<GetGiftUpdatedEventsUseCase> getGiftUpdatedEventsUseCaseProvider;

  /**
   * Provider field 54, argument 55 of the module call.
   */
  private Provider<GetRocketBackgroundListUseCase> getRocketBackgroundListUseCaseProvider;

  private Provider<MuteUserUseCase> muteUserUseCaseProvider;

  private Provider<ComplaintToTopicAndMuteUserUseCase> complaintToTopicAndMuteUserUseCaseProvider;

  private Provider<RemoveClubMemberUseCase> removeClubMemberUseCaseProvider;

  private Provider<GetCarouselUserCounterUpdatedEventsUseCase> getCarouselUserCounterUpdatedEventsUseCaseProvider;

  /**
   * Last provider: field 59 and argument 60, the final parameter of the module method.
   */
  private Provider<RemoveUserMentionUseCase> removeUserMentionUseCaseProvider;

  /**
   * Only stores its arguments; no provider is called here, so building the factory builds no
   * dependency, and a null provider is not detected until get() calls it.
   */
  public PebolessFeedModule_ProvideFeedPresenter$app_releaseFactory(PebolessFeedModule module, Provider<Gson> gsonProvider, Provider<AppPreferences> appPreferencesProvider, Provider<INavigationManager> navigationManagerProvider, Provider<ClipboardManager> clipboardManagerProvider, Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider, Provider<RemoveTopicUseCase> removeTopicUseCaseProvider, Provider<SubscribeToTopicUseCase> subscribeToTopicUseCaseProvider, Provider<UnsubscribeFromTopicUseCase> unsubscribeFromTopicUseCaseProvider, Provider<ComplaintToTopicUseCase> complaintToTopicUseCaseProvider, Provider<BanUserUseCase> banUserUseCaseProvider, Provider<SkipTopicUseCase> skipTopicUseCaseProvider, Provider<StartTalkByTopicUseCase> startTalkByTopicUseCaseProvider, Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider, Provider<LikeEntityUseCase> likeEntityUseCaseProvider, Provider<UnlikeEntityUseCase> unlikeEntityUseCaseProvider, Provider<SendTopicsWindowUseCase> sendTopicsWindowUseCaseProvider, Provider<GetModerationReasonsUseCase> getModerationReasonsUseCaseProvider, Provider<NominateFeaturingContentUseCase> nominateFeaturingContentUseCaseProvider, Provider<UnnominateFeaturingContentUseCase> unnominateFeaturingContentUseCaseProvider, Provider<ModerationReactUseCase> moderationReactUseCaseProvider, Provider<GetCardCreatedEventsUseCase> getCardCreatedEventsUseCaseProvider, Provider<GetCardUpdatedEventsUseCase> getCardUpdatedEventsUseCaseProvider, Provider<GetCardRemovedEventsUseCase> getCardRemovedEventsUseCaseProvider, Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider, Provider<GetTopicUpdatedEventsUseCase> getTopicUpdatedEventsUseCaseProvider, Provider<GetUserTopicUpdatedEventsUseCase> getUserTopicUpdatedEventsUseCaseProvider, Provider<GetTopicRemovedEventsUseCase> getTopicRemovedEventsUseCaseProvider, Provider<GetTopicUpdatesUseCase> getTopicUpdatesUseCaseProvider, Provider<UpdateTopicUseCase> updateTopicUseCaseProvider, Provider<GetFeedUseCase> getFeedUseCaseProvider, Provider<SendSystemQuestionAnswerUseCase> sendSystemQuestionAnswerUseCaseProvider, Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider, Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider, Provider<GetFeedResetEventsUseCase> getFeedResetEventsUseCaseProvider, Provider<GetFeedReadyEventsUseCase> getFeedReadyEventsUseCaseProvider, Provider<GetTopicCreatedNotificationEvents> getTopicCreatedNotificationEventsProvider, Provider<StartFeedUseCase> startFeedUseCaseProvider, Provider<StopFeedUseCase> stopFeedUseCaseProvider, Provider<SaveProfileUseCase> saveProfileUseCaseProvider, Provider<GetTakeoffUpdatesUseCase> getTakeoffUpdatesUseCaseProvider, Provider<IPaidFeaturesManager> paidFeaturesManagerProvider, Provider<RemoveTopicAsModerUseCase> removeTopicAsModerUseCaseProvider, Provider<StopFeaturingContentUseCase> stopFeaturingContentUseCaseProvider, Provider<SendGiverRequestUseCase> sendGiverRequestUseCaseProvider, Provider<CancelGiverRequestUseCase> cancelGiverRequestUseCaseProvider, Provider<GetPersonalCardCreatedEventsUseCase> getPersonalCardCreatedEventsUseCaseProvider, Provider<VotePollUseCase> votePollUseCaseProvider, Provider<GetPollUpdatedEventsUseCase> getPollUpdatedEventsUseCaseProvider, Provider<GetTopicsOfUserRemovedEventsUseCase> getTopicsOfUserRemovedEventsUseCaseProvider, Provider<GetLikeUpdatedEventsUseCase> getLikeUpdatedEventsUseCaseProvider, Provider<WishGiftUseCase> wishGiftUseCaseProvider, Provider<UnwishGiftUseCase> unwishGiftUseCaseProvider, Provider<GetGiftUpdatedEventsUseCase> getGiftUpdatedEventsUseCaseProvider, Provider<GetRocketBackgroundListUseCase> getRocketBackgroundListUseCaseProvider, Provider<MuteUserUseCase> muteUserUseCaseProvider, Provider<ComplaintToTopicAndMuteUserUseCase> complaintToTopicAndMuteUserUseCaseProvider, Provider<RemoveClubMemberUseCase> removeClubMemberUseCaseProvider, Provider<GetCarouselUserCounterUpdatedEventsUseCase> getCarouselUserCounterUpdatedEventsUseCaseProvider, Provider<RemoveUserMentionUseCase> removeUserMentionUseCaseProvider) {
    // The module reference is kept so get() can invoke the provides method on this specific
    // instance each time.
    this.module = module;
    // Assignments follow the parameter list one to one; adding a dependency to the module means a
    // new parameter, field and assignment here, plus a provider call in get() at the exact
    // position the module method expects.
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
    // The analytics provider is stored once even though it serves two module parameters, which is
    // why the constructor takes 59 providers while the module method takes 60 values.
    this.sendAnalyticsUseCaseProvider = sendAnalyticsUseCaseProvider;
    this.getConnectionResetEventsUseCaseProvider = getConnectionResetEventsUseCaseProvider;
    this.getFeedResetEventsUseCaseProvider = getFeedResetEventsUseCaseProvider;
    this.getFeedReadyEventsUseCaseProvider = getFeedReadyEventsUseCaseProvider;
    this.getTopicCreatedNotificationEventsProvider = getTopicCreatedNotificationEventsProvider;
    this.startFeedUseCaseProvider = startFeedUseCaseProvider;
    this.stopFeedUseCaseProvider = stopFeedUseCaseProvider;
    // First assignment after the shift point: saveProfile is parameter 41 of this constructor,
    // counting the module as parameter 1, and argument 40 of the module call.
    this.saveProfileUseCaseProvider = saveProfileUseCaseProvider;
    this.getTakeoffUpdatesUseCaseProvider = getTakeoffUpdatesUseCaseProvider;
    // Stored like the use case providers; the factory does not treat the manager differently from
    // any other dependency.
    this.paidFeaturesManagerProvider = paidFeaturesManagerProvider;
    this.removeTopicAsModerUseCaseProvider = removeTopicAsModerUseCaseProvider;
    this.stopFeaturingContentUseCaseProvider = stopFeaturingContentUseCaseProvider;
    this.sendGiverRequestUseCaseProvider = sendGiverRequestUseCaseProvider;
    this.cancelGiverRequestUseCaseProvider = cancelGiverRequestUseCaseProvider;
    this.getPersonalCardCreatedEventsUseCaseProvider = getPersonalCardCreatedEventsUseCaseProvider;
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
    // Last assignment; after it the factory is complete and get() may be called any number of
    // times.
    this.removeUserMentionUseCaseProvider = removeUserMentionUseCaseProvider;
  }

  /**
   * Static entry that forwards every argument, unchanged and in the same order, to the
   * constructor; it adds no checks and no caching, so two calls yield two independent factories
   * sharing the same module and providers.
   */
  public static PebolessFeedModule_ProvideFeedPresenter$app_releaseFactory create(PebolessFeedModule module, Provider<Gson> gsonProvider, Provider<AppPreferences> appPreferencesProvider, Provider<INavigationManager> navigationManagerProvider, Provider<ClipboardManager> clipboardManagerProvider, Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider, Provider<RemoveTopicUseCase> removeTopicUseCaseProvider, Provider<SubscribeToTopicUseCase> subscribeToTopicUseCaseProvider, Provider<UnsubscribeFromTopicUseCase> unsubscribeFromTopicUseCaseProvider, Provider<ComplaintToTopicUseCase> complaintToTopicUseCaseProvider, Provider<BanUserUseCase> banUserUseCaseProvider, Provider<SkipTopicUseCase> skipTopicUseCaseProvider, Provider<StartTalkByTopicUseCase> startTalkByTopicUseCaseProvider, Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider, Provider<LikeEntityUseCase> likeEntityUseCaseProvider, Provider<UnlikeEntityUseCase> unlikeEntityUseCaseProvider, Provider<SendTopicsWindowUseCase> sendTopicsWindowUseCaseProvider, Provider<GetModerationReasonsUseCase> getModerationReasonsUseCaseProvider, Provider<NominateFeaturingContentUseCase> nominateFeaturingContentUseCaseProvider, Provider<UnnominateFeaturingContentUseCase> unnominateFeaturingContentUseCaseProvider, Provider<ModerationReactUseCase> moderationReactUseCaseProvider, Provider<GetCardCreatedEventsUseCase> getCardCreatedEventsUseCaseProvider, Provider<GetCardUpdatedEventsUseCase> getCardUpdatedEventsUseCaseProvider, Provider<GetCardRemovedEventsUseCase> getCardRemovedEventsUseCaseProvider, Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider, Provider<GetTopicUpdatedEventsUseCase> getTopicUpdatedEventsUseCaseProvider, Provider<GetUserTopicUpdatedEventsUseCase> getUserTopicUpdatedEventsUseCaseProvider, Provider<GetTopicRemovedEventsUseCase> getTopicRemovedEventsUseCaseProvider, Provider<GetTopicUpdatesUseCase> getTopicUpdatesUseCaseProvider, Provider<UpdateTopicUseCase> updateTopicUseCaseProvider, Provider<GetFeedUseCase> getFeedUseCaseProvider, Provider<SendSystemQuestionAnswerUseCase> sendSystemQuestionAnswerUseCaseProvider, Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider, Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider, Provider<GetFeedResetEventsUseCase> getFeedResetEventsUseCaseProvider, Provider<GetFeedReadyEventsUseCase> getFeedReadyEventsUseCaseProvider, Provider<GetTopicCreatedNotificationEvents> getTopicCreatedNotificationEventsProvider, Provider<StartFeedUseCase> startFeedUseCaseProvider, Provider<StopFeedUseCase> stopFeedUseCaseProvider, Provider<SaveProfileUseCase> saveProfileUseCaseProvider, Provider<GetTakeoffUpdatesUseCase> getTakeoffUpdatesUseCaseProvider, Provider<IPaidFeaturesManager> paidFeaturesManagerProvider, Provider<RemoveTopicAsModerUseCase> removeTopicAsModerUseCaseProvider, Provider<StopFeaturingContentUseCase> stopFeaturingContentUseCaseProvider, Provider<SendGiverRequestUseCase> sendGiverRequestUseCaseProvider, Provider<CancelGiverRequestUseCase> cancelGiverRequestUseCaseProvider, Provider<GetPersonalCardCreatedEventsUseCase> getPersonalCardCreatedEventsUseCaseProvider, Provider<VotePollUseCase> votePollUseCaseProvider, Provider<GetPollUpdatedEventsUseCase> getPollUpdatedEventsUseCaseProvider, Provider<GetTopicsOfUserRemovedEventsUseCase> getTopicsOfUserRemovedEventsUseCaseProvider, Provider<GetLikeUpdatedEventsUseCase> getLikeUpdatedEventsUseCaseProvider, Provider<WishGiftUseCase> wishGiftUseCaseProvider, Provider<UnwishGiftUseCase> unwishGiftUseCaseProvider, Provider<GetGiftUpdatedEventsUseCase> getGiftUpdatedEventsUseCaseProvider, Provider<GetRocketBackgroundListUseCase> getRocketBackgroundListUseCaseProvider, Provider<MuteUserUseCase> muteUserUseCaseProvider, Provider<ComplaintToTopicAndMuteUserUseCase> complaintToTopicAndMuteUserUseCaseProvider, Provider<RemoveClubMemberUseCase> removeClubMemberUseCaseProvider, Provider<GetCarouselUserCounterUpdatedEventsUseCase> getCarouselUserCounterUpdatedEventsUseCaseProvider, Provider<RemoveUserMentionUseCase> removeUserMentionUseCaseProvider) {
    // Argument order here must match the constructor's parameter order exactly, since many
    // neighbouring parameters share the raw Provider type only in generic form.
    return new PebolessFeedModule_ProvideFeedPresenter$app_releaseFactory(module, gsonProvider, appPreferencesProvider, navigationManagerProvider, clipboardManagerProvider, getLocalProfileUseCaseProvider, removeTopicUseCaseProvider, subscribeToTopicUseCaseProvider, unsubscribeFromTopicUseCaseProvider, complaintToTopicUseCaseProvider, banUserUseCaseProvider, skipTopicUseCaseProvider, startTalkByTopicUseCaseProvider, getLocalTakeoffStatusUseCaseProvider, likeEntityUseCaseProvider, unlikeEntityUseCaseProvider, sendTopicsWindowUseCaseProvider, getModerationReasonsUseCaseProvider, nominateFeaturingContentUseCaseProvider, unnominateFeaturingContentUseCaseProvider, moderationReactUseCaseProvider, getCardCreatedEventsUseCaseProvider, getCardUpdatedEventsUseCaseProvider, getCardRemovedEventsUseCaseProvider, getAuthorUpdatedEventsUseCaseProvider, getTopicUpdatedEventsUseCaseProvider, getUserTopicUpdatedEventsUseCaseProvider, getTopicRemovedEventsUseCaseProvider, getTopicUpdatesUseCaseProvider, updateTopicUseCaseProvider, getFeedUseCaseProvider, sendSystemQuestionAnswerUseCaseProvider, sendAnalyticsUseCaseProvider, getConnectionResetEventsUseCaseProvider, getFeedResetEventsUseCaseProvider, getFeedReadyEventsUseCaseProvider, getTopicCreatedNotificationEventsProvider, startFeedUseCaseProvider, stopFeedUseCaseProvider, saveProfileUseCaseProvider, getTakeoffUpdatesUseCaseProvider, paidFeaturesManagerProvider, removeTopicAsModerUseCaseProvider, stopFeaturingContentUseCaseProvider, sendGiverRequestUseCaseProvider, cancelGiverRequestUseCaseProvider, getPersonalCardCreatedEventsUseCaseProvider, votePollUseCaseProvider, getPollUpdatedEventsUseCaseProvider, getTopicsOfUserRemovedEventsUseCaseProvider, getLikeUpdatedEventsUseCaseProvider, wishGiftUseCaseProvider, unwishGiftUseCaseProvider, getGiftUpdatedEventsUseCaseProvider, getRocketBackgroundListUseCaseProvider, muteUserUseCaseProvider, complaintToTopicAndMuteUserUseCaseProvider, removeClubMemberUseCaseProvider, getCarouselUserCounterUpdatedEventsUseCaseProvider, removeUserMentionUseCaseProvider);
  }

  /**
   * Each call evaluates all 60 arguments left to right, as Java evaluates call arguments, before
   * the module method runs; if any provider throws, the module is never called and that exception
   * propagates out of get().
   */
  @Override
  public PebolessFeedContract.IPebolessFeedPresenter get() {  
    // checkNotNull returns the presenter unchanged when it is non-null and otherwise throws
    // NullPointerException with the message below, because the module's provides method is not
    // marked nullable and so get() never returns null.
    return Preconditions.checkNotNull(
        module.provideFeedPresenter$app_release(gsonProvider.get(), appPreferencesProvider.get(), navigationManagerProvider.get(), clipboardManagerProvider.get(), getLocalProfileUseCaseProvider.get(), removeTopicUseCaseProvider.get(), subscribeToTopicUseCaseProvider.get(), unsubscribeFromTopicUseCaseProvider.get(), complaintToTopicUseCaseProvider.get(), banUserUseCaseProvider.get(), skipTopicUseCaseProvider.get(), startTalkByTopicUseCaseProvider.get(), getLocalTakeoffStatusUseCaseProvider.get(), likeEntityUseCaseProvider.get(), unlikeEntityUseCaseProvider.get(), sendTopicsWindowUseCaseProvider.get(), getModerationReasonsUseCaseProvider.get(), nominateFeaturingContentUseCaseProvider.get(), unnominateFeaturingContentUseCaseProvider.get(), moderationReactUseCaseProvider.get(), getCardCreatedEventsUseCaseProvider.get(), getCardUpdatedEventsUseCaseProvider.get(), getCardRemovedEventsUseCaseProvider.get(), getAuthorUpdatedEventsUseCaseProvider.get(), getTopicUpdatedEventsUseCaseProvider.get(), getUserTopicUpdatedEventsUseCaseProvider.get(), getTopicRemovedEventsUseCaseProvider.get(), getTopicUpdatesUseCaseProvider.get(), updateTopicUseCaseProvider.get(), getFeedUseCaseProvider.get(), sendSystemQuestionAnswerUseCaseProvider.get(), sendAnalyticsUseCaseProvider.get(), getConnectionResetEventsUseCaseProvider.get(), getFeedResetEventsUseCaseProvider.get(), getFeedReadyEventsUseCaseProvider.get(), getTopicCreatedNotificationEventsProvider.get(), startFeedUseCaseProvider.get(), stopFeedUseCaseProvider.get(), sendAnalyticsUseCaseProvider.get(), saveProfileUseCaseProvider.get(), getTakeoffUpdatesUseCaseProvider.get(), paidFeaturesManagerProvider.get(), removeTopicAsModerUseCaseProvider.get(), stopFeaturingContentUseCaseProvider.get(), sendGiverRequestUseCaseProvider.get(), cancelGiverRequestUseCaseProvider.get(), getPersonalCardCreatedEventsUseCaseProvider.get(), votePollUseCaseProvider.get(), getPollUpdatedEventsUseCaseProvider.get(), getTopicsOfUserRemovedEventsUseCaseProvider.get(), getLikeUpdatedEventsUseCaseProvider.get(), wishGiftUseCaseProvider.get(), unwishGiftUseCaseProvider.get(), getGiftUpdatedEventsUseCaseProvider.get(), getRocketBackgroundListUseCaseProvider.get(), muteUserUseCaseProvider.get(), complaintToTopicAndMuteUserUseCaseProvider.get(), removeClubMemberUseCaseProvider.get(), getCarouselUserCounterUpdatedEventsUseCaseProvider.get(), removeUserMentionUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Makes the same module call as get() with values the caller already holds, skipping the
   * providers entirely; sendAnalyticsUseCase and sendAnalyticsUseCase2 fill slots 32 and 39, and
   * the caller decides whether they are the same object.
   */
  public static PebolessFeedContract.IPebolessFeedPresenter proxyProvideFeedPresenter$app_release(PebolessFeedModule instance, Gson gson, AppPreferences appPreferences, INavigationManager navigationManager, ClipboardManager clipboardManager, GetLocalProfileUseCase getLocalProfileUseCase, RemoveTopicUseCase removeTopicUseCase, SubscribeToTopicUseCase subscribeToTopicUseCase, UnsubscribeFromTopicUseCase unsubscribeFromTopicUseCase, ComplaintToTopicUseCase complaintToTopicUseCase, BanUserUseCase banUserUseCase, SkipTopicUseCase skipTopicUseCase, StartTalkByTopicUseCase startTalkByTopicUseCase, GetLocalTakeoffStatusUseCase getLocalTakeoffStatusUseCase, LikeEntityUseCase likeEntityUseCase, UnlikeEntityUseCase unlikeEntityUseCase, SendTopicsWindowUseCase sendTopicsWindowUseCase, GetModerationReasonsUseCase getModerationReasonsUseCase, NominateFeaturingContentUseCase nominateFeaturingContentUseCase, UnnominateFeaturingContentUseCase unnominateFeaturingContentUseCase, ModerationReactUseCase moderationReactUseCase, GetCardCreatedEventsUseCase getCardCreatedEventsUseCase, GetCardUpdatedEventsUseCase getCardUpdatedEventsUseCase, GetCardRemovedEventsUseCase getCardRemovedEventsUseCase, GetAuthorUpdatedEventsUseCase getAuthorUpdatedEventsUseCase, GetTopicUpdatedEventsUseCase getTopicUpdatedEventsUseCase, GetUserTopicUpdatedEventsUseCase getUserTopicUpdatedEventsUseCase, GetTopicRemovedEventsUseCase getTopicRemovedEventsUseCase, GetTopicUpdatesUseCase getTopicUpdatesUseCase, UpdateTopicUseCase updateTopicUseCase, GetFeedUseCase getFeedUseCase, SendSystemQuestionAnswerUseCase sendSystemQuestionAnswerUseCase, SendAnalyticsUseCase sendAnalyticsUseCase, GetConnectionResetEventsUseCase getConnectionResetEventsUseCase, GetFeedResetEventsUseCase getFeedResetEventsUseCase, GetFeedReadyEventsUseCase getFeedReadyEventsUseCase, GetTopicCreatedNotificationEvents getTopicCreatedNotificationEvents, StartFeedUseCase startFeedUseCase, StopFeedUseCase stopFeedUseCase, SendAnalyticsUseCase sendAnalyticsUseCase2, SaveProfileUseCase saveProfileUseCase, GetTakeoffUpdatesUseCase getTakeoffUpdatesUseCase, IPaidFeaturesManager paidFeaturesManager, RemoveTopicAsModerUseCase removeTopicAsModerUseCase, StopFeaturingContentUseCase stopFeaturingContentUseCase, SendGiverRequestUseCase sendGiverRequestUseCase, CancelGiverRequestUseCase cancelGiverRequestUseCase, GetPersonalCardCreatedEventsUseCase getPersonalCardCreatedEventsUseCase, VotePollUseCase votePollUseCase, GetPollUpdatedEventsUseCase getPollUpdatedEventsUseCase, GetTopicsOfUserRemovedEventsUseCase getTopicsOfUserRemovedEventsUseCase, GetLikeUpdatedEventsUseCase getLikeUpdatedEventsUseCase, WishGiftUseCase wishGiftUseCase, UnwishGiftUseCase unwishGiftUseCase, GetGiftUpdatedEventsUseCase getGiftUpdatedEventsUseCase, GetRocketBackgroundListUseCase getRocketBackgroundListUseCase, MuteUserUseCase muteUserUseCase, ComplaintToTopicAndMuteUserUseCase complaintToTopicAndMuteUserUseCase, RemoveClubMemberUseCase removeClubMemberUseCase, GetCarouselUserCounterUpdatedEventsUseCase getCarouselUserCounterUpdatedEventsUseCase, RemoveUserMentionUseCase removeUserMentionUseCase) {
    // Same null rule as get(): a null from the module becomes a NullPointerException carrying the
    // same message, never a null return; the instance parameter is dereferenced without a prior
    // check.
    return Preconditions.checkNotNull(
        instance.provideFeedPresenter$app_release(gson, appPreferences, navigationManager, clipboardManager, getLocalProfileUseCase, removeTopicUseCase, subscribeToTopicUseCase, unsubscribeFromTopicUseCase, complaintToTopicUseCase, banUserUseCase, skipTopicUseCase, startTalkByTopicUseCase, getLocalTakeoffStatusUseCase, likeEntityUseCase, unlikeEntityUseCase, sendTopicsWindowUseCase, getModerationReasonsUseCase, nominateFeaturingContentUseCase, unnominateFeaturingContentUseCase, moderationReactUseCase, getCardCreatedEventsUseCase, getCardUpdatedEventsUseCase, getCardRemovedEventsUseCase, getAuthorUpdatedEventsUseCase, getTopicUpdatedEventsUseCase, getUserTopicUpdatedEventsUseCase, getTopicRemovedEventsUseCase, getTopicUpdatesUseCase, updateTopicUseCase, getFeedUseCase, sendSystemQuestionAnswerUseCase, sendAnalyticsUseCase, getConnectionResetEventsUseCase, getFeedResetEventsUseCase, getFeedReadyEventsUseCase, getTopicCreatedNotificationEvents, startFeedUseCase, stopFeedUseCase, sendAnalyticsUseCase2, saveProfileUseCase, getTakeoffUpdatesUseCase, paidFeaturesManager, removeTopicAsModerUseCase, stopFeaturingContentUseCase, sendGiverRequestUseCase, cancelGiverRequestUseCase, getPersonalCardCreatedEventsUseCase, votePollUseCase, getPollUpdatedEventsUseCase, getTopicsOfUserRemovedEventsUseCase, getLikeUpdatedEventsUseCase, wishGiftUseCase, unwishGiftUseCase, getGiftUpdatedEventsUseCase, getRocketBackgroundListUseCase, muteUserUseCase, complaintToTopicAndMuteUserUseCase, removeClubMemberUseCase, getCarouselUserCounterUpdatedEventsUseCase, removeUserMentionUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
