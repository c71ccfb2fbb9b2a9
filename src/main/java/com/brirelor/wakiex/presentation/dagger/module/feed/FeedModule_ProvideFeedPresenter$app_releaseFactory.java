/*
 * Builds the feed presenter on demand for a Dagger component. The factory holds one FeedModule and
 * one javax.inject Provider for each of the presenter's dependencies. Each get() asks every
 * provider for an object and passes the results, in a fixed order, to
 * module.provideFeedPresenter$app_release. The constructor and create only store references, so no
 * dependency is resolved until get() runs. The static proxy method makes the same module call with
 * objects the caller already has. Both paths reject a null presenter through
 * Preconditions.checkNotNull.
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
import com.brirelor.wakiex.presentation.mvp.contract.feed.FeedContract;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implementing dagger.internal.Factory makes this object usable wherever a Provider of
 * IFeedPresenter is expected. It keeps no cached presenter, so every get() builds a new one
 * through the module. Any sharing of one presenter across requests has to come from how the
 * component wraps this factory.
 */
public final class FeedModule_ProvideFeedPresenter$app_releaseFactory implements Factory<FeedContract.IFeedPresenter> {
  /**
   * The presenter is built by calling provideFeedPresenter$app_release on this object. A null
   * module is accepted at construction and only fails, with a NullPointerException, on the first
   * get() call. Because only the reference is kept, the module's state at get() time is what the
   * build sees.
   */
  private FeedModule module;

  /**
   * Provider fields appear in the same order as the constructor and create parameters and as the
   * calls in get(). Keeping that order in every place is what lets a maintainer line up a field
   * with its module argument. Gson is the first module argument.
   */
  private Provider<Gson> gsonProvider;

  private Provider<AppPreferences> appPreferencesProvider;

  private Provider<INavigationManager> navigationManagerProvider;

  /**
   * Supplies the Android ClipboardManager passed as the fourth module argument. Like every other
   * provider here, it is read once per get() call, so the object the presenter receives depends on
   * how this provider is bound.
   */
  private Provider<ClipboardManager> clipboardManagerProvider;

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
   * These provider fields are read in order inside get(), one call each. A provider that throws
   * therefore stops the build before any later provider is asked and before the module is called.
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
   * getFeedUseCaseProvider is the 30th provider and also the 30th module argument. Up to the
   * second analytics slot, field positions and module argument positions match one to one.
   */
  private Provider<GetFeedUseCase> getFeedUseCaseProvider;

  private Provider<SendSystemQuestionAnswerUseCase> sendSystemQuestionAnswerUseCaseProvider;

  /**
   * This provider is read twice in each get() call. The first value is the 32nd module argument,
   * after sendSystemQuestionAnswerUseCase. The second is the 37th, right after
   * getTopicCreatedNotificationEvents. The proxy method names these two parameters
   * sendAnalyticsUseCase and sendAnalyticsUseCase2. Whether both arguments are the same object
   * depends on how the provider is scoped, not on this class.
   */
  private Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

  private Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider;

  private Provider<GetFeedResetEventsUseCase> getFeedResetEventsUseCaseProvider;

  private Provider<GetFeedReadyEventsUseCase> getFeedReadyEventsUseCaseProvider;

  private Provider<GetTopicCreatedNotificationEvents> getTopicCreatedNotificationEventsProvider;

  /**
   * From this provider on, each value lands one position later in the module call than its place
   * among the fields. The reason is the second sendAnalyticsUseCaseProvider read, inserted just
   * before it. For example, saveProfileUseCaseProvider is the 37th provider but supplies the 38th
   * module argument.
   */
  private Provider<SaveProfileUseCase> saveProfileUseCaseProvider;

  /**
   * This is the one provider here typed by the presentation.helper.pay package rather than a
   * domain.interactor package. It is passed right after saveProfileUseCase, as the 39th module
   * argument.
   */
  private Provider<IPaidFeaturesManager> paidFeaturesManagerProvider;

  private Provider<RemoveTopicAsModerUseCase> removeTopicAsModerUseCaseProvider;

  private Provider<StopFeaturingContentUseCase> stopFeaturingContentUseCaseProvider;

  private Provider<SendGiverRequestUseCase> sendGiverRequestUseCaseProvider;

  private Provider<CancelGiverRequestUseCase> cancelGiverRequestUseCaseProvider;

  private Provider<GetPersonalCardCreatedEventsUseCase> getPersonalCardCreatedEventsUseCaseProvider;

  private Provider<VotePollUseCase> votePollUseCaseProvider;

  private Provider<GetPollUpdatedEventsUseCase> getPollUpdatedEventsUseCaseProvider;

  private Provider<GetTopicsOfUserRemovedEventsUseCase> getTopicsOfUserRemovedEventsUseCaseProvider;

  private Provider<GetLikeUpdatedEventsUseCase> getLikeUpdatedEventsUseCaseProvider;

  private Provider<WishGiftUseCase> wishGiftUseCaseProvider;

  private Provider<UnwishGiftUseCase> unwishGiftUseCaseProvider;

  private Provider<GetGiftUpdatedEventsUseCase> getGiftUpdatedEventsUseCaseProvider;

  private Provider<GetRocketBackgroundListUseCase> getRocketBackgroundListUseCaseProvider;

  private Provider<MuteUserUseCase> muteUserUseCaseProvider;

  private Provider<ComplaintToTopicAndMuteUserUseCase> complaintToTopicAndMuteUserUseCaseProvider;

  private Provider<RemoveClubMemberUseCase> removeClubMemberUseCaseProvider;

  private Provider<GetCarouselUserCounterUpdatedEventsUseCase> getCarouselUserCounterUpdatedEventsUseCaseProvider;

  /**
   * This is the last provider, and its value is the last module argument. A new dependency needs
   * the same position in several places: the field list, both parameter lists, the constructor
   * assignments, both module calls and the proxy parameters. A mismatch in the module call only
   * compiles when the two swapped types are assignable, as with the two SendAnalyticsUseCase
   * slots.
   */
  private Provider<RemoveUserMentionUseCase> removeUserMentionUseCaseProvider;

  /**
   * The constructor only stores references, with no null checks and no calls to any provider. A
   * missing binding therefore shows up as an exception from get(), not here. Each parameter is a
   * Provider with its own type argument. Because generic types are invariant, swapping two of
   * these parameters fails to compile.
   */
  public FeedModule_ProvideFeedPresenter$app_releaseFactory(FeedModule module, Provider<Gson> gsonProvider, Provider<AppPreferences> appPreferencesProvider, Provider<INavigationManager> navigationManagerProvider, Provider<ClipboardManager> clipboardManagerProvider, Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider, Provider<RemoveTopicUseCase> removeTopicUseCaseProvider, Provider<SubscribeToTopicUseCase> subscribeToTopicUseCaseProvider, Provider<UnsubscribeFromTopicUseCase> unsubscribeFromTopicUseCaseProvider, Provider<ComplaintToTopicUseCase> complaintToTopicUseCaseProvider, Provider<BanUserUseCase> banUserUseCaseProvider, Provider<SkipTopicUseCase> skipTopicUseCaseProvider, Provider<StartTalkByTopicUseCase> startTalkByTopicUseCaseProvider, Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider, Provider<LikeEntityUseCase> likeEntityUseCaseProvider, Provider<UnlikeEntityUseCase> unlikeEntityUseCaseProvider, Provider<SendTopicsWindowUseCase> sendTopicsWindowUseCaseProvider, Provider<GetModerationReasonsUseCase> getModerationReasonsUseCaseProvider, Provider<NominateFeaturingContentUseCase> nominateFeaturingContentUseCaseProvider, Provider<UnnominateFeaturingContentUseCase> unnominateFeaturingContentUseCaseProvider, Provider<ModerationReactUseCase> moderationReactUseCaseProvider, Provider<GetCardCreatedEventsUseCase> getCardCreatedEventsUseCaseProvider, Provider<GetCardUpdatedEventsUseCase> getCardUpdatedEventsUseCaseProvider, Provider<GetCardRemovedEventsUseCase> getCardRemovedEventsUseCaseProvider, Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider, Provider<GetTopicUpdatedEventsUseCase> getTopicUpdatedEventsUseCaseProvider, Provider<GetUserTopicUpdatedEventsUseCase> getUserTopicUpdatedEventsUseCaseProvider, Provider<GetTopicRemovedEventsUseCase> getTopicRemovedEventsUseCaseProvider, Provider<GetTopicUpdatesUseCase> getTopicUpdatesUseCaseProvider, Provider<UpdateTopicUseCase> updateTopicUseCaseProvider, Provider<GetFeedUseCase> getFeedUseCaseProvider, Provider<SendSystemQuestionAnswerUseCase> sendSystemQuestionAnswerUseCaseProvider, Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider, Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider, Provider<GetFeedResetEventsUseCase> getFeedResetEventsUseCaseProvider, Provider<GetFeedReadyEventsUseCase> getFeedReadyEventsUseCaseProvider, Provider<GetTopicCreatedNotificationEvents> getTopicCreatedNotificationEventsProvider, Provider<SaveProfileUseCase> saveProfileUseCaseProvider, Provider<IPaidFeaturesManager> paidFeaturesManagerProvider, Provider<RemoveTopicAsModerUseCase> removeTopicAsModerUseCaseProvider, Provider<StopFeaturingContentUseCase> stopFeaturingContentUseCaseProvider, Provider<SendGiverRequestUseCase> sendGiverRequestUseCaseProvider, Provider<CancelGiverRequestUseCase> cancelGiverRequestUseCaseProvider, Provider<GetPersonalCardCreatedEventsUseCase> getPersonalCardCreatedEventsUseCaseProvider, Provider<VotePollUseCase> votePollUseCaseProvider, Provider<GetPollUpdatedEventsUseCase> getPollUpdatedEventsUseCaseProvider, Provider<GetTopicsOfUserRemovedEventsUseCase> getTopicsOfUserRemovedEventsUseCaseProvider, Provider<GetLikeUpdatedEventsUseCase> getLikeUpdatedEventsUseCaseProvider, Provider<WishGiftUseCase> wishGiftUseCaseProvider, Provider<UnwishGiftUseCase> unwishGiftUseCaseProvider, Provider<GetGiftUpdatedEventsUseCase> getGiftUpdatedEventsUseCaseProvider, Provider<GetRocketBackgroundListUseCase> getRocketBackgroundListUseCaseProvider, Provider<MuteUserUseCase> muteUserUseCaseProvider, Provider<ComplaintToTopicAndMuteUserUseCase> complaintToTopicAndMuteUserUseCaseProvider, Provider<RemoveClubMemberUseCase> removeClubMemberUseCaseProvider, Provider<GetCarouselUserCounterUpdatedEventsUseCase> getCarouselUserCounterUpdatedEventsUseCaseProvider, Provider<RemoveUserMentionUseCase> removeUserMentionUseCaseProvider) {
    // The module reference is kept as is. Calls made through it later use whatever state the
    // FeedModule holds at that time.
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
    this.sendAnalyticsUseCaseProvider = sendAnalyticsUseCaseProvider;
    this.getConnectionResetEventsUseCaseProvider = getConnectionResetEventsUseCaseProvider;
    this.getFeedResetEventsUseCaseProvider = getFeedResetEventsUseCaseProvider;
    this.getFeedReadyEventsUseCaseProvider = getFeedReadyEventsUseCaseProvider;
    this.getTopicCreatedNotificationEventsProvider = getTopicCreatedNotificationEventsProvider;
    this.saveProfileUseCaseProvider = saveProfileUseCaseProvider;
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
    this.removeUserMentionUseCaseProvider = removeUserMentionUseCaseProvider;
  }

  /**
   * This is the static entry point a component uses to obtain the factory. It adds nothing over
   * the constructor, so the same ordering and null rules apply. Each call returns a separate
   * factory. Two factories built from the same providers build their presenters independently.
   */
  public static FeedModule_ProvideFeedPresenter$app_releaseFactory create(FeedModule module, Provider<Gson> gsonProvider, Provider<AppPreferences> appPreferencesProvider, Provider<INavigationManager> navigationManagerProvider, Provider<ClipboardManager> clipboardManagerProvider, Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider, Provider<RemoveTopicUseCase> removeTopicUseCaseProvider, Provider<SubscribeToTopicUseCase> subscribeToTopicUseCaseProvider, Provider<UnsubscribeFromTopicUseCase> unsubscribeFromTopicUseCaseProvider, Provider<ComplaintToTopicUseCase> complaintToTopicUseCaseProvider, Provider<BanUserUseCase> banUserUseCaseProvider, Provider<SkipTopicUseCase> skipTopicUseCaseProvider, Provider<StartTalkByTopicUseCase> startTalkByTopicUseCaseProvider, Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider, Provider<LikeEntityUseCase> likeEntityUseCaseProvider, Provider<UnlikeEntityUseCase> unlikeEntityUseCaseProvider, Provider<SendTopicsWindowUseCase> sendTopicsWindowUseCaseProvider, Provider<GetModerationReasonsUseCase> getModerationReasonsUseCaseProvider, Provider<NominateFeaturingContentUseCase> nominateFeaturingContentUseCaseProvider, Provider<UnnominateFeaturingContentUseCase> unnominateFeaturingContentUseCaseProvider, Provider<ModerationReactUseCase> moderationReactUseCaseProvider, Provider<GetCardCreatedEventsUseCase> getCardCreatedEventsUseCaseProvider, Provider<GetCardUpdatedEventsUseCase> getCardUpdatedEventsUseCaseProvider, Provider<GetCardRemovedEventsUseCase> getCardRemovedEventsUseCaseProvider, Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider, Provider<GetTopicUpdatedEventsUseCase> getTopicUpdatedEventsUseCaseProvider, Provider<GetUserTopicUpdatedEventsUseCase> getUserTopicUpdatedEventsUseCaseProvider, Provider<GetTopicRemovedEventsUseCase> getTopicRemovedEventsUseCaseProvider, Provider<GetTopicUpdatesUseCase> getTopicUpdatesUseCaseProvider, Provider<UpdateTopicUseCase> updateTopicUseCaseProvider, Provider<GetFeedUseCase> getFeedUseCaseProvider, Provider<SendSystemQuestionAnswerUseCase> sendSystemQuestionAnswerUseCaseProvider, Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider, Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider, Provider<GetFeedResetEventsUseCase> getFeedResetEventsUseCaseProvider, Provider<GetFeedReadyEventsUseCase> getFeedReadyEventsUseCaseProvider, Provider<GetTopicCreatedNotificationEvents> getTopicCreatedNotificationEventsProvider, Provider<SaveProfileUseCase> saveProfileUseCaseProvider, Provider<IPaidFeaturesManager> paidFeaturesManagerProvider, Provider<RemoveTopicAsModerUseCase> removeTopicAsModerUseCaseProvider, Provider<StopFeaturingContentUseCase> stopFeaturingContentUseCaseProvider, Provider<SendGiverRequestUseCase> sendGiverRequestUseCaseProvider, Provider<CancelGiverRequestUseCase> cancelGiverRequestUseCaseProvider, Provider<GetPersonalCardCreatedEventsUseCase> getPersonalCardCreatedEventsUseCaseProvider, Provider<VotePollUseCase> votePollUseCaseProvider, Provider<GetPollUpdatedEventsUseCase> getPollUpdatedEventsUseCaseProvider, Provider<GetTopicsOfUserRemovedEventsUseCase> getTopicsOfUserRemovedEventsUseCaseProvider, Provider<GetLikeUpdatedEventsUseCase> getLikeUpdatedEventsUseCaseProvider, Provider<WishGiftUseCase> wishGiftUseCaseProvider, Provider<UnwishGiftUseCase> unwishGiftUseCaseProvider, Provider<GetGiftUpdatedEventsUseCase> getGiftUpdatedEventsUseCaseProvider, Provider<GetRocketBackgroundListUseCase> getRocketBackgroundListUseCaseProvider, Provider<MuteUserUseCase> muteUserUseCaseProvider, Provider<ComplaintToTopicAndMuteUserUseCase> complaintToTopicAndMuteUserUseCaseProvider, Provider<RemoveClubMemberUseCase> removeClubMemberUseCaseProvider, Provider<GetCarouselUserCounterUpdatedEventsUseCase> getCarouselUserCounterUpdatedEventsUseCaseProvider, Provider<RemoveUserMentionUseCase> removeUserMentionUseCaseProvider) {
    return new FeedModule_ProvideFeedPresenter$app_releaseFactory(module, gsonProvider, appPreferencesProvider, navigationManagerProvider, clipboardManagerProvider, getLocalProfileUseCaseProvider, removeTopicUseCaseProvider, subscribeToTopicUseCaseProvider, unsubscribeFromTopicUseCaseProvider, complaintToTopicUseCaseProvider, banUserUseCaseProvider, skipTopicUseCaseProvider, startTalkByTopicUseCaseProvider, getLocalTakeoffStatusUseCaseProvider, likeEntityUseCaseProvider, unlikeEntityUseCaseProvider, sendTopicsWindowUseCaseProvider, getModerationReasonsUseCaseProvider, nominateFeaturingContentUseCaseProvider, unnominateFeaturingContentUseCaseProvider, moderationReactUseCaseProvider, getCardCreatedEventsUseCaseProvider, getCardUpdatedEventsUseCaseProvider, getCardRemovedEventsUseCaseProvider, getAuthorUpdatedEventsUseCaseProvider, getTopicUpdatedEventsUseCaseProvider, getUserTopicUpdatedEventsUseCaseProvider, getTopicRemovedEventsUseCaseProvider, getTopicUpdatesUseCaseProvider, updateTopicUseCaseProvider, getFeedUseCaseProvider, sendSystemQuestionAnswerUseCaseProvider, sendAnalyticsUseCaseProvider, getConnectionResetEventsUseCaseProvider, getFeedResetEventsUseCaseProvider, getFeedReadyEventsUseCaseProvider, getTopicCreatedNotificationEventsProvider, saveProfileUseCaseProvider, paidFeaturesManagerProvider, removeTopicAsModerUseCaseProvider, stopFeaturingContentUseCaseProvider, sendGiverRequestUseCaseProvider, cancelGiverRequestUseCaseProvider, getPersonalCardCreatedEventsUseCaseProvider, votePollUseCaseProvider, getPollUpdatedEventsUseCaseProvider, getTopicsOfUserRemovedEventsUseCaseProvider, getLikeUpdatedEventsUseCaseProvider, wishGiftUseCaseProvider, unwishGiftUseCaseProvider, getGiftUpdatedEventsUseCaseProvider, getRocketBackgroundListUseCaseProvider, muteUserUseCaseProvider, complaintToTopicAndMuteUserUseCaseProvider, removeClubMemberUseCaseProvider, getCarouselUserCounterUpdatedEventsUseCaseProvider, removeUserMentionUseCaseProvider);
  }

  /**
   * Every call resolves all dependencies fresh by calling provider.get() in the argument order.
   * Java evaluates method arguments left to right, and the module is called only after all of them
   * are ready. So if banUserUseCaseProvider throws, the nine providers before it have already
   * produced their objects and no presenter is built. The module's result then passes through
   * Preconditions.checkNotNull.
   */
  @Override
  public FeedContract.IFeedPresenter get() {
    // sendAnalyticsUseCaseProvider.get() appears twice in this argument list. That gives the
    // module call one more argument than the factory has providers. A null presenter from the
    // module throws a NullPointerException carrying the message given here, rather than being
    // returned to the component.
    return Preconditions.checkNotNull(module.provideFeedPresenter$app_release(gsonProvider.get(), appPreferencesProvider.get(), navigationManagerProvider.get(), clipboardManagerProvider.get(), getLocalProfileUseCaseProvider.get(), removeTopicUseCaseProvider.get(), subscribeToTopicUseCaseProvider.get(), unsubscribeFromTopicUseCaseProvider.get(), complaintToTopicUseCaseProvider.get(), banUserUseCaseProvider.get(), skipTopicUseCaseProvider.get(), startTalkByTopicUseCaseProvider.get(), getLocalTakeoffStatusUseCaseProvider.get(), likeEntityUseCaseProvider.get(), unlikeEntityUseCaseProvider.get(), sendTopicsWindowUseCaseProvider.get(), getModerationReasonsUseCaseProvider.get(), nominateFeaturingContentUseCaseProvider.get(), unnominateFeaturingContentUseCaseProvider.get(), moderationReactUseCaseProvider.get(), getCardCreatedEventsUseCaseProvider.get(), getCardUpdatedEventsUseCaseProvider.get(), getCardRemovedEventsUseCaseProvider.get(), getAuthorUpdatedEventsUseCaseProvider.get(), getTopicUpdatedEventsUseCaseProvider.get(), getUserTopicUpdatedEventsUseCaseProvider.get(), getTopicRemovedEventsUseCaseProvider.get(), getTopicUpdatesUseCaseProvider.get(), updateTopicUseCaseProvider.get(), getFeedUseCaseProvider.get(), sendSystemQuestionAnswerUseCaseProvider.get(), sendAnalyticsUseCaseProvider.get(), getConnectionResetEventsUseCaseProvider.get(), getFeedResetEventsUseCaseProvider.get(), getFeedReadyEventsUseCaseProvider.get(), getTopicCreatedNotificationEventsProvider.get(), sendAnalyticsUseCaseProvider.get(), saveProfileUseCaseProvider.get(), paidFeaturesManagerProvider.get(), removeTopicAsModerUseCaseProvider.get(), stopFeaturingContentUseCaseProvider.get(), sendGiverRequestUseCaseProvider.get(), cancelGiverRequestUseCaseProvider.get(), getPersonalCardCreatedEventsUseCaseProvider.get(), votePollUseCaseProvider.get(), getPollUpdatedEventsUseCaseProvider.get(), getTopicsOfUserRemovedEventsUseCaseProvider.get(), getLikeUpdatedEventsUseCaseProvider.get(), wishGiftUseCaseProvider.get(), unwishGiftUseCaseProvider.get(), getGiftUpdatedEventsUseCaseProvider.get(), getRocketBackgroundListUseCaseProvider.get(), muteUserUseCaseProvider.get(), complaintToTopicAndMuteUserUseCaseProvider.get(), removeClubMemberUseCaseProvider.get(), getCarouselUserCounterUpdatedEventsUseCaseProvider.get(), removeUserMentionUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This static method builds the presenter from ready-made objects and an explicit FeedModule,
   * bypassing any factory and its providers. sendAnalyticsUseCase2 is the separate slot just
   * before saveProfileUseCase. A caller can pass the same object in both analytics slots to match
   * what get() does with a provider that returns one shared instance. The arguments themselves are
   * not checked for null here; they reach the module unchanged.
   */
  public static FeedContract.IFeedPresenter proxyProvideFeedPresenter$app_release(FeedModule instance, Gson gson, AppPreferences appPreferences, INavigationManager navigationManager, ClipboardManager clipboardManager, GetLocalProfileUseCase getLocalProfileUseCase, RemoveTopicUseCase removeTopicUseCase, SubscribeToTopicUseCase subscribeToTopicUseCase, UnsubscribeFromTopicUseCase unsubscribeFromTopicUseCase, ComplaintToTopicUseCase complaintToTopicUseCase, BanUserUseCase banUserUseCase, SkipTopicUseCase skipTopicUseCase, StartTalkByTopicUseCase startTalkByTopicUseCase, GetLocalTakeoffStatusUseCase getLocalTakeoffStatusUseCase, LikeEntityUseCase likeEntityUseCase, UnlikeEntityUseCase unlikeEntityUseCase, SendTopicsWindowUseCase sendTopicsWindowUseCase, GetModerationReasonsUseCase getModerationReasonsUseCase, NominateFeaturingContentUseCase nominateFeaturingContentUseCase, UnnominateFeaturingContentUseCase unnominateFeaturingContentUseCase, ModerationReactUseCase moderationReactUseCase, GetCardCreatedEventsUseCase getCardCreatedEventsUseCase, GetCardUpdatedEventsUseCase getCardUpdatedEventsUseCase, GetCardRemovedEventsUseCase getCardRemovedEventsUseCase, GetAuthorUpdatedEventsUseCase getAuthorUpdatedEventsUseCase, GetTopicUpdatedEventsUseCase getTopicUpdatedEventsUseCase, GetUserTopicUpdatedEventsUseCase getUserTopicUpdatedEventsUseCase, GetTopicRemovedEventsUseCase getTopicRemovedEventsUseCase, GetTopicUpdatesUseCase getTopicUpdatesUseCase, UpdateTopicUseCase updateTopicUseCase, GetFeedUseCase getFeedUseCase, SendSystemQuestionAnswerUseCase sendSystemQuestionAnswerUseCase, SendAnalyticsUseCase sendAnalyticsUseCase, GetConnectionResetEventsUseCase getConnectionResetEventsUseCase, GetFeedResetEventsUseCase getFeedResetEventsUseCase, GetFeedReadyEventsUseCase getFeedReadyEventsUseCase, GetTopicCreatedNotificationEvents getTopicCreatedNotificationEvents, SendAnalyticsUseCase sendAnalyticsUseCase2, SaveProfileUseCase saveProfileUseCase, IPaidFeaturesManager paidFeaturesManager, RemoveTopicAsModerUseCase removeTopicAsModerUseCase, StopFeaturingContentUseCase stopFeaturingContentUseCase, SendGiverRequestUseCase sendGiverRequestUseCase, CancelGiverRequestUseCase cancelGiverRequestUseCase, GetPersonalCardCreatedEventsUseCase getPersonalCardCreatedEventsUseCase, VotePollUseCase votePollUseCase, GetPollUpdatedEventsUseCase getPollUpdatedEventsUseCase, GetTopicsOfUserRemovedEventsUseCase getTopicsOfUserRemovedEventsUseCase, GetLikeUpdatedEventsUseCase getLikeUpdatedEventsUseCase, WishGiftUseCase wishGiftUseCase, UnwishGiftUseCase unwishGiftUseCase, GetGiftUpdatedEventsUseCase getGiftUpdatedEventsUseCase, GetRocketBackgroundListUseCase getRocketBackgroundListUseCase, MuteUserUseCase muteUserUseCase, ComplaintToTopicAndMuteUserUseCase complaintToTopicAndMuteUserUseCase, RemoveClubMemberUseCase removeClubMemberUseCase, GetCarouselUserCounterUpdatedEventsUseCase getCarouselUserCounterUpdatedEventsUseCase, RemoveUserMentionUseCase removeUserMentionUseCase) {
    // This applies the same rule as get(). The module's return value is handed back only when it
    // is non-null; otherwise Preconditions.checkNotNull throws a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideFeedPresenter$app_release(gson, appPreferences, navigationManager, clipboardManager, getLocalProfileUseCase, removeTopicUseCase, subscribeToTopicUseCase, unsubscribeFromTopicUseCase, complaintToTopicUseCase, banUserUseCase, skipTopicUseCase, startTalkByTopicUseCase, getLocalTakeoffStatusUseCase, likeEntityUseCase, unlikeEntityUseCase, sendTopicsWindowUseCase, getModerationReasonsUseCase, nominateFeaturingContentUseCase, unnominateFeaturingContentUseCase, moderationReactUseCase, getCardCreatedEventsUseCase, getCardUpdatedEventsUseCase, getCardRemovedEventsUseCase, getAuthorUpdatedEventsUseCase, getTopicUpdatedEventsUseCase, getUserTopicUpdatedEventsUseCase, getTopicRemovedEventsUseCase, getTopicUpdatesUseCase, updateTopicUseCase, getFeedUseCase, sendSystemQuestionAnswerUseCase, sendAnalyticsUseCase, getConnectionResetEventsUseCase, getFeedResetEventsUseCase, getFeedReadyEventsUseCase, getTopicCreatedNotificationEvents, sendAnalyticsUseCase2, saveProfileUseCase, paidFeaturesManager, removeTopicAsModerUseCase, stopFeaturingContentUseCase, sendGiverRequestUseCase, cancelGiverRequestUseCase, getPersonalCardCreatedEventsUseCase, votePollUseCase, getPollUpdatedEventsUseCase, getTopicsOfUserRemovedEventsUseCase, getLikeUpdatedEventsUseCase, wishGiftUseCase, unwishGiftUseCase, getGiftUpdatedEventsUseCase, getRocketBackgroundListUseCase, muteUserUseCase, complaintToTopicAndMuteUserUseCase, removeClubMemberUseCase, getCarouselUserCounterUpdatedEventsUseCase, removeUserMentionUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
