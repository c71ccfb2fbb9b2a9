/*
 * Builds the main feed presenter on demand from a MainFeedModule and 58 javax.inject.Provider
 * dependencies. The constructor, or the static create, only stores the module and the providers;
 * nothing is resolved at that point. Each get() call then resolves every provider in one fixed
 * order and passes the values to the module's provideMainFeedPresenter$app_release through the
 * static method of the same name. That static method rejects a null result. The class caches no
 * presenter, so whether repeated get() calls share an instance depends only on the module method
 * and on what each provider returns.
 */
package com.brirelor.wakiex.presentation.dagger.module.feed;

import com.brirelor.wakiex.presentation.mvp.contract.feed.MainFeedContract;
import android.content.ClipboardManager;

import com.google.gson.Gson;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.attachment.GetPollUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.attachment.VotePollUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase;
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase;
import com.brirelor.wakiex.domain.interactor.featuring.NominateFeaturingContentUseCase;
import com.brirelor.wakiex.domain.interactor.featuring.StopFeaturingContentUseCase;
import com.brirelor.wakiex.domain.interactor.featuring.UnnominateFeaturingContentUseCase;
import com.brirelor.wakiex.domain.interactor.feed.ComplaintToTopicAndMuteUserUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetCardCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetCardRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetCardUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetCarouselUserCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetFeedReadyEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetFeedResetEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetFeedUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetPersonalCardCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetPersonalFeedCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetPersonalFeedUseCase;
import com.brirelor.wakiex.domain.interactor.feed.MuteUserUseCase;
import com.brirelor.wakiex.domain.interactor.like.GetLikeUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.like.LikeEntityUseCase;
import com.brirelor.wakiex.domain.interactor.like.UnlikeEntityUseCase;
import com.brirelor.wakiex.domain.interactor.moderation.GetModerationReasonsUseCase;
import com.brirelor.wakiex.domain.interactor.moderation.ModerationReactUseCase;
import com.brirelor.wakiex.domain.interactor.navigation.SendTopicsWindowUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetGiftUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.pay.UnwishGiftUseCase;
import com.brirelor.wakiex.domain.interactor.pay.WishGiftUseCase;
import com.brirelor.wakiex.domain.interactor.questions.SendSystemQuestionAnswerUseCase;
import com.brirelor.wakiex.domain.interactor.talk.CancelGiverRequestUseCase;
import com.brirelor.wakiex.domain.interactor.talk.SendGiverRequestUseCase;
import com.brirelor.wakiex.domain.interactor.talk.StartTalkByTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.ComplaintToTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetRocketBackgroundListUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetTopicRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetTopicUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetTopicUpdatesUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetTopicsOfUserRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetUserTopicUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.topic.RemoveTopicAsModerUseCase;
import com.brirelor.wakiex.domain.interactor.topic.RemoveTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.SkipTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.SubscribeToTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.UnsubscribeFromTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.UpdateTopicUseCase;
import com.brirelor.wakiex.domain.interactor.users.BanUserUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.RemoveUserMentionUseCase;
import com.brirelor.wakiex.presentation.helper.NewFeedCardBrakes;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory for the presenter contract type. Factory extends Provider, so an
 * instance can be passed anywhere a Provider of IMainFeedPresenter is expected. Every field is
 * final and set only in the constructor, so the object never changes after construction. Any
 * sharing or thread-safety of the built presenter therefore comes from the module and the
 * providers, not from this class. The same 58 dependencies appear in one order in the fields, the
 * constructor, create, get() and the static provide method, and a new dependency has to be added
 * at the same position in all five places.
 */
public final class MainFeedModule_ProvideMainFeedPresenter$app_releaseFactory implements Factory<MainFeedContract.IMainFeedPresenter> {
  /**
   * Receiver of the provide call in get(). It is not null-checked when stored. A null module only
   * fails later, with a NullPointerException inside the static provide method, at the first get()
   * and not at construction.
   */
  private final MainFeedModule module;

  /**
   * The first five providers (Gson, AppPreferences, INavigationManager, IPaidFeaturesManager and
   * the Android ClipboardManager) are helpers rather than use cases. They hold positions one to
   * five in every argument list after the module. A provider field only matters through its get(),
   * which this class calls once per factory get() and never at construction.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<INavigationManager> navigationManagerProvider;

  private final Provider<IPaidFeaturesManager> paidFeaturesManagerProvider;

  /**
   * The ClipboardManager is an Android framework type. Its provider must be able to supply it
   * whenever get() runs, because the factory resolves all dependencies together and cannot skip
   * one the presenter might not use.
   */
  private final Provider<ClipboardManager> clipboardManagerProvider;

  /**
   * From here to the end, every provider except newFeedCardBrakesProvider supplies a use case, 52
   * in all. In get() they are resolved one after another in declaration order, so a use case that
   * fails while being created stops resolution of every later one.
   */
  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<RemoveTopicUseCase> removeTopicUseCaseProvider;

  private final Provider<RemoveTopicAsModerUseCase> removeTopicAsModerUseCaseProvider;

  private final Provider<SubscribeToTopicUseCase> subscribeToTopicUseCaseProvider;

  private final Provider<UnsubscribeFromTopicUseCase> unsubscribeFromTopicUseCaseProvider;

  private final Provider<ComplaintToTopicUseCase> complaintToTopicUseCaseProvider;

  private final Provider<BanUserUseCase> banUserUseCaseProvider;

  private final Provider<SkipTopicUseCase> skipTopicUseCaseProvider;

  private final Provider<StartTalkByTopicUseCase> startTalkByTopicUseCaseProvider;

  /**
   * The eleventh provider, and one of the positions the static provide method passes straight
   * through unchanged. Reordering such fields is harmless only if the constructor, create, get()
   * and the static method are reordered the same way. The compiler checks each argument against
   * its declared type, which catches most misalignments between these distinct types.
   */
  private final Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

  private final Provider<LikeEntityUseCase> likeEntityUseCaseProvider;

  private final Provider<UnlikeEntityUseCase> unlikeEntityUseCaseProvider;

  private final Provider<SendTopicsWindowUseCase> sendTopicsWindowUseCaseProvider;

  private final Provider<GetModerationReasonsUseCase> getModerationReasonsUseCaseProvider;

  private final Provider<NominateFeaturingContentUseCase> nominateFeaturingContentUseCaseProvider;

  private final Provider<UnnominateFeaturingContentUseCase> unnominateFeaturingContentUseCaseProvider;

  private final Provider<StopFeaturingContentUseCase> stopFeaturingContentUseCaseProvider;

  private final Provider<ModerationReactUseCase> moderationReactUseCaseProvider;

  /**
   * The three card event providers are consecutive at positions 24 to 26. In get() they are
   * resolved after all the moderation and featuring providers above them. This order is also the
   * order in which any objects created by those providers come into being.
   */
  private final Provider<GetCardCreatedEventsUseCase> getCardCreatedEventsUseCaseProvider;

  private final Provider<GetCardUpdatedEventsUseCase> getCardUpdatedEventsUseCaseProvider;

  private final Provider<GetCardRemovedEventsUseCase> getCardRemovedEventsUseCaseProvider;

  private final Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider;

  private final Provider<GetTopicUpdatedEventsUseCase> getTopicUpdatedEventsUseCaseProvider;

  private final Provider<GetUserTopicUpdatedEventsUseCase> getUserTopicUpdatedEventsUseCaseProvider;

  private final Provider<GetTopicRemovedEventsUseCase> getTopicRemovedEventsUseCaseProvider;

  private final Provider<GetTopicUpdatesUseCase> getTopicUpdatesUseCaseProvider;

  private final Provider<UpdateTopicUseCase> updateTopicUseCaseProvider;

  private final Provider<SendGiverRequestUseCase> sendGiverRequestUseCaseProvider;

  private final Provider<CancelGiverRequestUseCase> cancelGiverRequestUseCaseProvider;

  private final Provider<GetPersonalCardCreatedEventsUseCase> getPersonalCardCreatedEventsUseCaseProvider;

  private final Provider<VotePollUseCase> votePollUseCaseProvider;

  private final Provider<GetPollUpdatedEventsUseCase> getPollUpdatedEventsUseCaseProvider;

  private final Provider<GetTopicsOfUserRemovedEventsUseCase> getTopicsOfUserRemovedEventsUseCaseProvider;

  private final Provider<GetLikeUpdatedEventsUseCase> getLikeUpdatedEventsUseCaseProvider;

  private final Provider<SendSystemQuestionAnswerUseCase> sendSystemQuestionAnswerUseCaseProvider;

  private final Provider<WishGiftUseCase> wishGiftUseCaseProvider;

  private final Provider<UnwishGiftUseCase> unwishGiftUseCaseProvider;

  private final Provider<GetGiftUpdatedEventsUseCase> getGiftUpdatedEventsUseCaseProvider;

  /**
   * Position 44 of 58. When a provider earlier in the list throws during get(), this one and every
   * later provider are never asked for a value. Objects already built by earlier providers are
   * simply dropped, because the factory holds no reference to them.
   */
  private final Provider<GetRocketBackgroundListUseCase> getRocketBackgroundListUseCaseProvider;

  private final Provider<MuteUserUseCase> muteUserUseCaseProvider;

  private final Provider<ComplaintToTopicAndMuteUserUseCase> complaintToTopicAndMuteUserUseCaseProvider;

  private final Provider<RemoveClubMemberUseCase> removeClubMemberUseCaseProvider;

  private final Provider<GetCarouselUserCounterUpdatedEventsUseCase> getCarouselUserCounterUpdatedEventsUseCaseProvider;

  private final Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

  private final Provider<RemoveUserMentionUseCase> removeUserMentionUseCaseProvider;

  private final Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider;

  private final Provider<GetFeedResetEventsUseCase> getFeedResetEventsUseCaseProvider;

  private final Provider<GetFeedReadyEventsUseCase> getFeedReadyEventsUseCaseProvider;

  /**
   * getFeedUseCaseProvider and getPersonalFeedUseCaseProvider sit at positions 54 and 55. Both are
   * resolved on every get() call, whichever feed the presenter later uses.
   */
  private final Provider<GetFeedUseCase> getFeedUseCaseProvider;

  private final Provider<GetPersonalFeedUseCase> getPersonalFeedUseCaseProvider;

  private final Provider<GetPersonalFeedCounterUpdatedEventsUseCase> getPersonalFeedCounterUpdatedEventsUseCaseProvider;

  /**
   * The only provider after the helper group that is not a use case. It is resolved at position
   * 57, just before the last dependency.
   */
  private final Provider<NewFeedCardBrakes> newFeedCardBrakesProvider;

  /**
   * The field and constructor parameter are named getUserProfileUpdatedEventsUseCaseProvider, but
   * the type is GetProfileUpdatedEventsUseCase. In the static provide method the matching
   * parameter is getProfileUpdatedEventsUseCase. It is the last of the 58 providers and
   * constructor argument 59 after the module, so it is resolved last in get().
   */
  private final Provider<GetProfileUpdatedEventsUseCase> getUserProfileUpdatedEventsUseCaseProvider;

  /**
   * Takes the module first, then the 58 providers in the fixed order shared by create, get() and
   * the static provide method. It stores references only: no provider is called here and none is
   * checked for null. A missing binding or a null provider therefore shows up at the first get(),
   * not when the factory is built.
   */
  public MainFeedModule_ProvideMainFeedPresenter$app_releaseFactory(MainFeedModule module,
      Provider<Gson> gsonProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider,
      Provider<ClipboardManager> clipboardManagerProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<RemoveTopicUseCase> removeTopicUseCaseProvider,
      Provider<RemoveTopicAsModerUseCase> removeTopicAsModerUseCaseProvider,
      Provider<SubscribeToTopicUseCase> subscribeToTopicUseCaseProvider,
      Provider<UnsubscribeFromTopicUseCase> unsubscribeFromTopicUseCaseProvider,
      Provider<ComplaintToTopicUseCase> complaintToTopicUseCaseProvider,
      Provider<BanUserUseCase> banUserUseCaseProvider,
      Provider<SkipTopicUseCase> skipTopicUseCaseProvider,
      Provider<StartTalkByTopicUseCase> startTalkByTopicUseCaseProvider,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<LikeEntityUseCase> likeEntityUseCaseProvider,
      Provider<UnlikeEntityUseCase> unlikeEntityUseCaseProvider,
      Provider<SendTopicsWindowUseCase> sendTopicsWindowUseCaseProvider,
      Provider<GetModerationReasonsUseCase> getModerationReasonsUseCaseProvider,
      Provider<NominateFeaturingContentUseCase> nominateFeaturingContentUseCaseProvider,
      Provider<UnnominateFeaturingContentUseCase> unnominateFeaturingContentUseCaseProvider,
      Provider<StopFeaturingContentUseCase> stopFeaturingContentUseCaseProvider,
      Provider<ModerationReactUseCase> moderationReactUseCaseProvider,
      Provider<GetCardCreatedEventsUseCase> getCardCreatedEventsUseCaseProvider,
      Provider<GetCardUpdatedEventsUseCase> getCardUpdatedEventsUseCaseProvider,
      Provider<GetCardRemovedEventsUseCase> getCardRemovedEventsUseCaseProvider,
      Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider,
      Provider<GetTopicUpdatedEventsUseCase> getTopicUpdatedEventsUseCaseProvider,
      Provider<GetUserTopicUpdatedEventsUseCase> getUserTopicUpdatedEventsUseCaseProvider,
      Provider<GetTopicRemovedEventsUseCase> getTopicRemovedEventsUseCaseProvider,
      Provider<GetTopicUpdatesUseCase> getTopicUpdatesUseCaseProvider,
      Provider<UpdateTopicUseCase> updateTopicUseCaseProvider,
      Provider<SendGiverRequestUseCase> sendGiverRequestUseCaseProvider,
      Provider<CancelGiverRequestUseCase> cancelGiverRequestUseCaseProvider,
      Provider<GetPersonalCardCreatedEventsUseCase> getPersonalCardCreatedEventsUseCaseProvider,
      Provider<VotePollUseCase> votePollUseCaseProvider,
      Provider<GetPollUpdatedEventsUseCase> getPollUpdatedEventsUseCaseProvider,
      Provider<GetTopicsOfUserRemovedEventsUseCase> getTopicsOfUserRemovedEventsUseCaseProvider,
      Provider<GetLikeUpdatedEventsUseCase> getLikeUpdatedEventsUseCaseProvider,
      Provider<SendSystemQuestionAnswerUseCase> sendSystemQuestionAnswerUseCaseProvider,
      Provider<WishGiftUseCase> wishGiftUseCaseProvider,
      Provider<UnwishGiftUseCase> unwishGiftUseCaseProvider,
      Provider<GetGiftUpdatedEventsUseCase> getGiftUpdatedEventsUseCaseProvider,
      Provider<GetRocketBackgroundListUseCase> getRocketBackgroundListUseCaseProvider,
      Provider<MuteUserUseCase> muteUserUseCaseProvider,
      Provider<ComplaintToTopicAndMuteUserUseCase> complaintToTopicAndMuteUserUseCaseProvider,
      Provider<RemoveClubMemberUseCase> removeClubMemberUseCaseProvider,
      Provider<GetCarouselUserCounterUpdatedEventsUseCase> getCarouselUserCounterUpdatedEventsUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<RemoveUserMentionUseCase> removeUserMentionUseCaseProvider,
      Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider,
      Provider<GetFeedResetEventsUseCase> getFeedResetEventsUseCaseProvider,
      Provider<GetFeedReadyEventsUseCase> getFeedReadyEventsUseCaseProvider,
      Provider<GetFeedUseCase> getFeedUseCaseProvider,
      Provider<GetPersonalFeedUseCase> getPersonalFeedUseCaseProvider,
      Provider<GetPersonalFeedCounterUpdatedEventsUseCase> getPersonalFeedCounterUpdatedEventsUseCaseProvider,
      Provider<NewFeedCardBrakes> newFeedCardBrakesProvider,
      Provider<GetProfileUpdatedEventsUseCase> getUserProfileUpdatedEventsUseCaseProvider) {
    // Plain field assignments in parameter order. These are the only writes to the fields, which
    // is why a factory can be read from several threads once it is published.
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.paidFeaturesManagerProvider = paidFeaturesManagerProvider;
    this.clipboardManagerProvider = clipboardManagerProvider;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.removeTopicUseCaseProvider = removeTopicUseCaseProvider;
    this.removeTopicAsModerUseCaseProvider = removeTopicAsModerUseCaseProvider;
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
    this.stopFeaturingContentUseCaseProvider = stopFeaturingContentUseCaseProvider;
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
    this.sendGiverRequestUseCaseProvider = sendGiverRequestUseCaseProvider;
    this.cancelGiverRequestUseCaseProvider = cancelGiverRequestUseCaseProvider;
    this.getPersonalCardCreatedEventsUseCaseProvider = getPersonalCardCreatedEventsUseCaseProvider;
    this.votePollUseCaseProvider = votePollUseCaseProvider;
    this.getPollUpdatedEventsUseCaseProvider = getPollUpdatedEventsUseCaseProvider;
    this.getTopicsOfUserRemovedEventsUseCaseProvider = getTopicsOfUserRemovedEventsUseCaseProvider;
    this.getLikeUpdatedEventsUseCaseProvider = getLikeUpdatedEventsUseCaseProvider;
    this.sendSystemQuestionAnswerUseCaseProvider = sendSystemQuestionAnswerUseCaseProvider;
    this.wishGiftUseCaseProvider = wishGiftUseCaseProvider;
    this.unwishGiftUseCaseProvider = unwishGiftUseCaseProvider;
    this.getGiftUpdatedEventsUseCaseProvider = getGiftUpdatedEventsUseCaseProvider;
    this.getRocketBackgroundListUseCaseProvider = getRocketBackgroundListUseCaseProvider;
    this.muteUserUseCaseProvider = muteUserUseCaseProvider;
    this.complaintToTopicAndMuteUserUseCaseProvider = complaintToTopicAndMuteUserUseCaseProvider;
    this.removeClubMemberUseCaseProvider = removeClubMemberUseCaseProvider;
    this.getCarouselUserCounterUpdatedEventsUseCaseProvider = getCarouselUserCounterUpdatedEventsUseCaseProvider;
    this.sendAnalyticsUseCaseProvider = sendAnalyticsUseCaseProvider;
    this.removeUserMentionUseCaseProvider = removeUserMentionUseCaseProvider;
    this.getConnectionResetEventsUseCaseProvider = getConnectionResetEventsUseCaseProvider;
    this.getFeedResetEventsUseCaseProvider = getFeedResetEventsUseCaseProvider;
    this.getFeedReadyEventsUseCaseProvider = getFeedReadyEventsUseCaseProvider;
    this.getFeedUseCaseProvider = getFeedUseCaseProvider;
    this.getPersonalFeedUseCaseProvider = getPersonalFeedUseCaseProvider;
    this.getPersonalFeedCounterUpdatedEventsUseCaseProvider = getPersonalFeedCounterUpdatedEventsUseCaseProvider;
    this.newFeedCardBrakesProvider = newFeedCardBrakesProvider;
    // The last assignment. After this the factory is complete, and the next interaction with it is
    // a get() call.
    this.getUserProfileUpdatedEventsUseCaseProvider = getUserProfileUpdatedEventsUseCaseProvider;
  }

  /**
   * Each call does the full resolution again: it asks every provider for a value and calls the
   * module method once. Two calls therefore call the module twice. Two calls return the same
   * presenter only if the module method or the providers make them the same.
   */
  @Override
  public MainFeedContract.IMainFeedPresenter get() {
    // Java evaluates arguments left to right, so the providers are called in field order, from
    // gsonProvider first to getUserProfileUpdatedEventsUseCaseProvider last. For example, if
    // newFeedCardBrakesProvider throws, the 56 providers before it have already run, the last
    // provider is never called, and the module method is not reached. The exception then reaches
    // the caller of get() unchanged.
    return provideMainFeedPresenter$app_release(module, gsonProvider.get(), appPreferencesProvider.get(), navigationManagerProvider.get(), paidFeaturesManagerProvider.get(), clipboardManagerProvider.get(), getLocalProfileUseCaseProvider.get(), removeTopicUseCaseProvider.get(), removeTopicAsModerUseCaseProvider.get(), subscribeToTopicUseCaseProvider.get(), unsubscribeFromTopicUseCaseProvider.get(), complaintToTopicUseCaseProvider.get(), banUserUseCaseProvider.get(), skipTopicUseCaseProvider.get(), startTalkByTopicUseCaseProvider.get(), getLocalTakeoffStatusUseCaseProvider.get(), likeEntityUseCaseProvider.get(), unlikeEntityUseCaseProvider.get(), sendTopicsWindowUseCaseProvider.get(), getModerationReasonsUseCaseProvider.get(), nominateFeaturingContentUseCaseProvider.get(), unnominateFeaturingContentUseCaseProvider.get(), stopFeaturingContentUseCaseProvider.get(), moderationReactUseCaseProvider.get(), getCardCreatedEventsUseCaseProvider.get(), getCardUpdatedEventsUseCaseProvider.get(), getCardRemovedEventsUseCaseProvider.get(), getAuthorUpdatedEventsUseCaseProvider.get(), getTopicUpdatedEventsUseCaseProvider.get(), getUserTopicUpdatedEventsUseCaseProvider.get(), getTopicRemovedEventsUseCaseProvider.get(), getTopicUpdatesUseCaseProvider.get(), updateTopicUseCaseProvider.get(), sendGiverRequestUseCaseProvider.get(), cancelGiverRequestUseCaseProvider.get(), getPersonalCardCreatedEventsUseCaseProvider.get(), votePollUseCaseProvider.get(), getPollUpdatedEventsUseCaseProvider.get(), getTopicsOfUserRemovedEventsUseCaseProvider.get(), getLikeUpdatedEventsUseCaseProvider.get(), sendSystemQuestionAnswerUseCaseProvider.get(), wishGiftUseCaseProvider.get(), unwishGiftUseCaseProvider.get(), getGiftUpdatedEventsUseCaseProvider.get(), getRocketBackgroundListUseCaseProvider.get(), muteUserUseCaseProvider.get(), complaintToTopicAndMuteUserUseCaseProvider.get(), removeClubMemberUseCaseProvider.get(), getCarouselUserCounterUpdatedEventsUseCaseProvider.get(), sendAnalyticsUseCaseProvider.get(), removeUserMentionUseCaseProvider.get(), getConnectionResetEventsUseCaseProvider.get(), getFeedResetEventsUseCaseProvider.get(), getFeedReadyEventsUseCaseProvider.get(), getFeedUseCaseProvider.get(), getPersonalFeedUseCaseProvider.get(), getPersonalFeedCounterUpdatedEventsUseCaseProvider.get(), newFeedCardBrakesProvider.get(), getUserProfileUpdatedEventsUseCaseProvider.get());
  }

  /**
   * Static entry point with exactly the constructor's parameters in the same order. It adds no
   * checks or caching and returns a new factory on every call. Two factories built from the same
   * arguments are independent objects, but they share whatever the providers share.
   */
  public static MainFeedModule_ProvideMainFeedPresenter$app_releaseFactory create(MainFeedModule module,
      Provider<Gson> gsonProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider,
      Provider<ClipboardManager> clipboardManagerProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<RemoveTopicUseCase> removeTopicUseCaseProvider,
      Provider<RemoveTopicAsModerUseCase> removeTopicAsModerUseCaseProvider,
      Provider<SubscribeToTopicUseCase> subscribeToTopicUseCaseProvider,
      Provider<UnsubscribeFromTopicUseCase> unsubscribeFromTopicUseCaseProvider,
      Provider<ComplaintToTopicUseCase> complaintToTopicUseCaseProvider,
      Provider<BanUserUseCase> banUserUseCaseProvider,
      Provider<SkipTopicUseCase> skipTopicUseCaseProvider,
      Provider<StartTalkByTopicUseCase> startTalkByTopicUseCaseProvider,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<LikeEntityUseCase> likeEntityUseCaseProvider,
      Provider<UnlikeEntityUseCase> unlikeEntityUseCaseProvider,
      Provider<SendTopicsWindowUseCase> sendTopicsWindowUseCaseProvider,
      Provider<GetModerationReasonsUseCase> getModerationReasonsUseCaseProvider,
      Provider<NominateFeaturingContentUseCase> nominateFeaturingContentUseCaseProvider,
      Provider<UnnominateFeaturingContentUseCase> unnominateFeaturingContentUseCaseProvider,
      Provider<StopFeaturingContentUseCase> stopFeaturingContentUseCaseProvider,
      Provider<ModerationReactUseCase> moderationReactUseCaseProvider,
      Provider<GetCardCreatedEventsUseCase> getCardCreatedEventsUseCaseProvider,
      Provider<GetCardUpdatedEventsUseCase> getCardUpdatedEventsUseCaseProvider,
      Provider<GetCardRemovedEventsUseCase> getCardRemovedEventsUseCaseProvider,
      Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider,
      Provider<GetTopicUpdatedEventsUseCase> getTopicUpdatedEventsUseCaseProvider,
      Provider<GetUserTopicUpdatedEventsUseCase> getUserTopicUpdatedEventsUseCaseProvider,
      Provider<GetTopicRemovedEventsUseCase> getTopicRemovedEventsUseCaseProvider,
      Provider<GetTopicUpdatesUseCase> getTopicUpdatesUseCaseProvider,
      Provider<UpdateTopicUseCase> updateTopicUseCaseProvider,
      Provider<SendGiverRequestUseCase> sendGiverRequestUseCaseProvider,
      Provider<CancelGiverRequestUseCase> cancelGiverRequestUseCaseProvider,
      Provider<GetPersonalCardCreatedEventsUseCase> getPersonalCardCreatedEventsUseCaseProvider,
      Provider<VotePollUseCase> votePollUseCaseProvider,
      Provider<GetPollUpdatedEventsUseCase> getPollUpdatedEventsUseCaseProvider,
      Provider<GetTopicsOfUserRemovedEventsUseCase> getTopicsOfUserRemovedEventsUseCaseProvider,
      Provider<GetLikeUpdatedEventsUseCase> getLikeUpdatedEventsUseCaseProvider,
      Provider<SendSystemQuestionAnswerUseCase> sendSystemQuestionAnswerUseCaseProvider,
      Provider<WishGiftUseCase> wishGiftUseCaseProvider,
      Provider<UnwishGiftUseCase> unwishGiftUseCaseProvider,
      Provider<GetGiftUpdatedEventsUseCase> getGiftUpdatedEventsUseCaseProvider,
      Provider<GetRocketBackgroundListUseCase> getRocketBackgroundListUseCaseProvider,
      Provider<MuteUserUseCase> muteUserUseCaseProvider,
      Provider<ComplaintToTopicAndMuteUserUseCase> complaintToTopicAndMuteUserUseCaseProvider,
      Provider<RemoveClubMemberUseCase> removeClubMemberUseCaseProvider,
      Provider<GetCarouselUserCounterUpdatedEventsUseCase> getCarouselUserCounterUpdatedEventsUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<RemoveUserMentionUseCase> removeUserMentionUseCaseProvider,
      Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider,
      Provider<GetFeedResetEventsUseCase> getFeedResetEventsUseCaseProvider,
      Provider<GetFeedReadyEventsUseCase> getFeedReadyEventsUseCaseProvider,
      Provider<GetFeedUseCase> getFeedUseCaseProvider,
      Provider<GetPersonalFeedUseCase> getPersonalFeedUseCaseProvider,
      Provider<GetPersonalFeedCounterUpdatedEventsUseCase> getPersonalFeedCounterUpdatedEventsUseCaseProvider,
      Provider<NewFeedCardBrakes> newFeedCardBrakesProvider,
      Provider<GetProfileUpdatedEventsUseCase> getUserProfileUpdatedEventsUseCaseProvider) {
    // Passes every argument through at the same position. A mismatch between this list and the
    // constructor's would either fail to compile or wire a dependency to the wrong slot.
    return new MainFeedModule_ProvideMainFeedPresenter$app_releaseFactory(module, gsonProvider, appPreferencesProvider, navigationManagerProvider, paidFeaturesManagerProvider, clipboardManagerProvider, getLocalProfileUseCaseProvider, removeTopicUseCaseProvider, removeTopicAsModerUseCaseProvider, subscribeToTopicUseCaseProvider, unsubscribeFromTopicUseCaseProvider, complaintToTopicUseCaseProvider, banUserUseCaseProvider, skipTopicUseCaseProvider, startTalkByTopicUseCaseProvider, getLocalTakeoffStatusUseCaseProvider, likeEntityUseCaseProvider, unlikeEntityUseCaseProvider, sendTopicsWindowUseCaseProvider, getModerationReasonsUseCaseProvider, nominateFeaturingContentUseCaseProvider, unnominateFeaturingContentUseCaseProvider, stopFeaturingContentUseCaseProvider, moderationReactUseCaseProvider, getCardCreatedEventsUseCaseProvider, getCardUpdatedEventsUseCaseProvider, getCardRemovedEventsUseCaseProvider, getAuthorUpdatedEventsUseCaseProvider, getTopicUpdatedEventsUseCaseProvider, getUserTopicUpdatedEventsUseCaseProvider, getTopicRemovedEventsUseCaseProvider, getTopicUpdatesUseCaseProvider, updateTopicUseCaseProvider, sendGiverRequestUseCaseProvider, cancelGiverRequestUseCaseProvider, getPersonalCardCreatedEventsUseCaseProvider, votePollUseCaseProvider, getPollUpdatedEventsUseCaseProvider, getTopicsOfUserRemovedEventsUseCaseProvider, getLikeUpdatedEventsUseCaseProvider, sendSystemQuestionAnswerUseCaseProvider, wishGiftUseCaseProvider, unwishGiftUseCaseProvider, getGiftUpdatedEventsUseCaseProvider, getRocketBackgroundListUseCaseProvider, muteUserUseCaseProvider, complaintToTopicAndMuteUserUseCaseProvider, removeClubMemberUseCaseProvider, getCarouselUserCounterUpdatedEventsUseCaseProvider, sendAnalyticsUseCaseProvider, removeUserMentionUseCaseProvider, getConnectionResetEventsUseCaseProvider, getFeedResetEventsUseCaseProvider, getFeedReadyEventsUseCaseProvider, getFeedUseCaseProvider, getPersonalFeedUseCaseProvider, getPersonalFeedCounterUpdatedEventsUseCaseProvider, newFeedCardBrakesProvider, getUserProfileUpdatedEventsUseCaseProvider);
  }

  /**
   * Lets code that already holds concrete dependencies build the presenter without creating a
   * factory or wrapping values in providers. get() uses the same path after resolving its
   * providers. The module comes first as the receiver, and the remaining 58 parameters follow the
   * provider order.
   */
  public static MainFeedContract.IMainFeedPresenter provideMainFeedPresenter$app_release(
      MainFeedModule instance, Gson gson, AppPreferences appPreferences,
      INavigationManager navigationManager, IPaidFeaturesManager paidFeaturesManager,
      ClipboardManager clipboardManager, GetLocalProfileUseCase getLocalProfileUseCase,
      RemoveTopicUseCase removeTopicUseCase,
      RemoveTopicAsModerUseCase removeTopicAsModerUseCase,
      SubscribeToTopicUseCase subscribeToTopicUseCase,
      UnsubscribeFromTopicUseCase unsubscribeFromTopicUseCase,
      ComplaintToTopicUseCase complaintToTopicUseCase, BanUserUseCase banUserUseCase,
      SkipTopicUseCase skipTopicUseCase, StartTalkByTopicUseCase startTalkByTopicUseCase,
      GetLocalTakeoffStatusUseCase getLocalTakeoffStatusUseCase,
      LikeEntityUseCase likeEntityUseCase, UnlikeEntityUseCase unlikeEntityUseCase,
      SendTopicsWindowUseCase sendTopicsWindowUseCase,
      GetModerationReasonsUseCase getModerationReasonsUseCase,
      NominateFeaturingContentUseCase nominateFeaturingContentUseCase,
      UnnominateFeaturingContentUseCase unnominateFeaturingContentUseCase,
      StopFeaturingContentUseCase stopFeaturingContentUseCase,
      ModerationReactUseCase moderationReactUseCase,
      GetCardCreatedEventsUseCase getCardCreatedEventsUseCase,
      GetCardUpdatedEventsUseCase getCardUpdatedEventsUseCase,
      GetCardRemovedEventsUseCase getCardRemovedEventsUseCase,
      GetAuthorUpdatedEventsUseCase getAuthorUpdatedEventsUseCase,
      GetTopicUpdatedEventsUseCase getTopicUpdatedEventsUseCase,
      GetUserTopicUpdatedEventsUseCase getUserTopicUpdatedEventsUseCase,
      GetTopicRemovedEventsUseCase getTopicRemovedEventsUseCase,
      GetTopicUpdatesUseCase getTopicUpdatesUseCase, UpdateTopicUseCase updateTopicUseCase,
      SendGiverRequestUseCase sendGiverRequestUseCase,
      CancelGiverRequestUseCase cancelGiverRequestUseCase,
      GetPersonalCardCreatedEventsUseCase getPersonalCardCreatedEventsUseCase,
      VotePollUseCase votePollUseCase, GetPollUpdatedEventsUseCase getPollUpdatedEventsUseCase,
      GetTopicsOfUserRemovedEventsUseCase getTopicsOfUserRemovedEventsUseCase,
      GetLikeUpdatedEventsUseCase getLikeUpdatedEventsUseCase,
      SendSystemQuestionAnswerUseCase sendSystemQuestionAnswerUseCase,
      WishGiftUseCase wishGiftUseCase, UnwishGiftUseCase unwishGiftUseCase,
      GetGiftUpdatedEventsUseCase getGiftUpdatedEventsUseCase,
      GetRocketBackgroundListUseCase getRocketBackgroundListUseCase,
      MuteUserUseCase muteUserUseCase,
      ComplaintToTopicAndMuteUserUseCase complaintToTopicAndMuteUserUseCase,
      RemoveClubMemberUseCase removeClubMemberUseCase,
      GetCarouselUserCounterUpdatedEventsUseCase getCarouselUserCounterUpdatedEventsUseCase,
      SendAnalyticsUseCase sendAnalyticsUseCase,
      RemoveUserMentionUseCase removeUserMentionUseCase,
      GetConnectionResetEventsUseCase getConnectionResetEventsUseCase,
      GetFeedResetEventsUseCase getFeedResetEventsUseCase,
      GetFeedReadyEventsUseCase getFeedReadyEventsUseCase, GetFeedUseCase getFeedUseCase,
      GetPersonalFeedUseCase getPersonalFeedUseCase,
      GetPersonalFeedCounterUpdatedEventsUseCase getPersonalFeedCounterUpdatedEventsUseCase,
      NewFeedCardBrakes newFeedCardBrakes,
      GetProfileUpdatedEventsUseCase getProfileUpdatedEventsUseCase) {
    // Preconditions.checkNotNullFromProvides returns the module's result unchanged when it is
    // non-null. If the result is null it throws a NullPointerException, so a null presenter never
    // reaches a caller through this factory. Nulls in the arguments are passed on unchecked, and
    // the module method decides what they mean.
    return Preconditions.checkNotNullFromProvides(instance.provideMainFeedPresenter$app_release(gson, appPreferences, navigationManager, paidFeaturesManager, clipboardManager, getLocalProfileUseCase, removeTopicUseCase, removeTopicAsModerUseCase, subscribeToTopicUseCase, unsubscribeFromTopicUseCase, complaintToTopicUseCase, banUserUseCase, skipTopicUseCase, startTalkByTopicUseCase, getLocalTakeoffStatusUseCase, likeEntityUseCase, unlikeEntityUseCase, sendTopicsWindowUseCase, getModerationReasonsUseCase, nominateFeaturingContentUseCase, unnominateFeaturingContentUseCase, stopFeaturingContentUseCase, moderationReactUseCase, getCardCreatedEventsUseCase, getCardUpdatedEventsUseCase, getCardRemovedEventsUseCase, getAuthorUpdatedEventsUseCase, getTopicUpdatedEventsUseCase, getUserTopicUpdatedEventsUseCase, getTopicRemovedEventsUseCase, getTopicUpdatesUseCase, updateTopicUseCase, sendGiverRequestUseCase, cancelGiverRequestUseCase, getPersonalCardCreatedEventsUseCase, votePollUseCase, getPollUpdatedEventsUseCase, getTopicsOfUserRemovedEventsUseCase, getLikeUpdatedEventsUseCase, sendSystemQuestionAnswerUseCase, wishGiftUseCase, unwishGiftUseCase, getGiftUpdatedEventsUseCase, getRocketBackgroundListUseCase, muteUserUseCase, complaintToTopicAndMuteUserUseCase, removeClubMemberUseCase, getCarouselUserCounterUpdatedEventsUseCase, sendAnalyticsUseCase, removeUserMentionUseCase, getConnectionResetEventsUseCase, getFeedResetEventsUseCase, getFeedReadyEventsUseCase, getFeedUseCase, getPersonalFeedUseCase, getPersonalFeedCounterUpdatedEventsUseCase, newFeedCardBrakes, getProfileUpdatedEventsUseCase));
  }
}
