/*
 * Builds the club feed presenter for dependency injection. The factory holds one ClubFeedModule
 * and 58 javax.inject Provider handles, and its get() pulls one value from every handle and passes
 * them, in a fixed order, to the module's provideClubFeedPresenter method. The constructor and
 * create() only store the handles, so nothing is resolved until get() runs. The static
 * provideClubFeedPresenter method can also be called on its own with values that are already
 * built, which skips the providers entirely. Whatever the module returns goes through Dagger's
 * Preconditions.checkNotNullFromProvides, so a null presenter shows up as an exception rather than
 * reaching the code that asked for it.
 */
package com.brirelor.wakiex.presentation.dagger.module.clubs;

import android.content.ClipboardManager;

import com.google.gson.Gson;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.attachment.GetPollUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.attachment.VotePollUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.feed.GetClubFeedCardCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.feed.GetClubFeedCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.feed.GetClubFeedUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.feed.MarkClubFeedAsReadUseCase;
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
import com.brirelor.wakiex.domain.interactor.feed.GetPersonalCardCreatedEventsUseCase;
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
import com.brirelor.wakiex.domain.interactor.users.RemoveUserMentionUseCase;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubFeedContract;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, which is a Provider of IClubFeedPresenter, so a component can hold
 * this object and ask it for a presenter whenever one has to be injected. The class has no field
 * for the result, so every get() call goes back to the module. Any reuse of one presenter across
 * calls therefore has to come from the module method or from whatever wraps this factory. All
 * fields are final and set once in the constructor, and no method writes them afterwards.
 */
public final class ClubFeedModule_ProvideClubFeedPresenterFactory implements Factory<ClubFeedContract.IClubFeedPresenter> {
  /**
   * The module whose provideClubFeedPresenter method does the actual construction. Nothing here
   * checks it for null. A null module passed to the constructor or to create() is stored without
   * complaint and only fails, with a NullPointerException, when provideClubFeedPresenter calls a
   * method on it during the first get().
   */
  private final ClubFeedModule module;

  /**
   * The 58 Provider fields from here down are stored as handles, not values. Each one is asked for
   * its value only inside get(), exactly once per get() call, in the order the fields are
   * declared. Every field has a different type argument. A handle passed in the wrong position to
   * the constructor, to create() or to provideClubFeedPresenter therefore fails to compile instead
   * of silently delivering the wrong object.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<INavigationManager> navigationManagerProvider;

  private final Provider<IPaidFeaturesManager> paidFeaturesManagerProvider;

  /**
   * ClipboardManager is the Android framework clipboard type. It is requested here like any other
   * dependency, so the code that builds this factory has to hand over a Provider able to return
   * one.
   */
  private final Provider<ClipboardManager> clipboardManagerProvider;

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
   * Like every other handle, this provider is queried on each get(), whether or not the presenter
   * ends up needing the value. The module method declares all of these values as parameters, so
   * none of them can be skipped.
   */
  private final Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

  private final Provider<LikeEntityUseCase> likeEntityUseCaseProvider;

  private final Provider<UnlikeEntityUseCase> unlikeEntityUseCaseProvider;

  private final Provider<SendTopicsWindowUseCase> sendTopicsWindowUseCaseProvider;

  private final Provider<GetModerationReasonsUseCase> getModerationReasonsUseCaseProvider;

  private final Provider<ModerationReactUseCase> moderationReactUseCaseProvider;

  private final Provider<NominateFeaturingContentUseCase> nominateFeaturingContentUseCaseProvider;

  private final Provider<UnnominateFeaturingContentUseCase> unnominateFeaturingContentUseCaseProvider;

  private final Provider<StopFeaturingContentUseCase> stopFeaturingContentUseCaseProvider;

  private final Provider<MarkClubFeedAsReadUseCase> markClubFeedAsReadUseCaseProvider;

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

  private final Provider<SendSystemQuestionAnswerUseCase> sendSystemQuestionAnswerUseCaseProvider;

  private final Provider<VotePollUseCase> votePollUseCaseProvider;

  private final Provider<GetPollUpdatedEventsUseCase> getPollUpdatedEventsUseCaseProvider;

  private final Provider<GetTopicsOfUserRemovedEventsUseCase> getTopicsOfUserRemovedEventsUseCaseProvider;

  private final Provider<GetLikeUpdatedEventsUseCase> getLikeUpdatedEventsUseCaseProvider;

  private final Provider<WishGiftUseCase> wishGiftUseCaseProvider;

  private final Provider<UnwishGiftUseCase> unwishGiftUseCaseProvider;

  private final Provider<GetGiftUpdatedEventsUseCase> getGiftUpdatedEventsUseCaseProvider;

  private final Provider<GetRocketBackgroundListUseCase> getRocketBackgroundListUseCaseProvider;

  private final Provider<MuteUserUseCase> muteUserUseCaseProvider;

  private final Provider<ComplaintToTopicAndMuteUserUseCase> complaintToTopicAndMuteUserUseCaseProvider;

  private final Provider<RemoveClubMemberUseCase> removeClubMemberUseCaseProvider;

  private final Provider<GetCarouselUserCounterUpdatedEventsUseCase> getCarouselUserCounterUpdatedEventsUseCaseProvider;

  private final Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

  private final Provider<RemoveUserMentionUseCase> removeUserMentionUseCaseProvider;

  /**
   * From this field to the end of the list, the types come from the clubs and event packages. They
   * are resolved in the same eager way as the rest, after every provider declared above them.
   */
  private final Provider<GetClubFeedUseCase> getClubFeedUseCaseProvider;

  private final Provider<GetClubItemUpdatedEventsUseCase> getClubItemUpdatedEventsUseCaseProvider;

  private final Provider<GetUserClubCreatedEventsUseCase> getUserClubCreatedEventsUseCaseProvider;

  private final Provider<GetUserClubUpdatedEventsUseCase> getUserClubUpdatedEventsUseCaseProvider;

  private final Provider<GetClubFeedCounterUpdatedEventsUseCase> getClubFeedCounterUpdatedEventsUseCaseProvider;

  private final Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider;

  /**
   * Last dependency in every list in this class. A new dependency has to be added in the same
   * position in the field list, the constructor, create(), the argument list in get(), the
   * provideClubFeedPresenter signature and the module call, so that the six sequences stay
   * aligned. The differing types make any mismatch a compile error.
   */
  private final Provider<GetClubFeedCardCreatedEventsUseCase> getClubFeedCardCreatedEventsUseCaseProvider;

  /**
   * Takes the module and the 58 providers in the same order as the fields, and only copies the
   * references. It performs no null checks and calls no get(), so building the factory does not
   * touch any dependency and cannot fail because one is missing. create() is the static equivalent
   * and forwards here.
   */
  public ClubFeedModule_ProvideClubFeedPresenterFactory(ClubFeedModule module,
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
      Provider<ModerationReactUseCase> moderationReactUseCaseProvider,
      Provider<NominateFeaturingContentUseCase> nominateFeaturingContentUseCaseProvider,
      Provider<UnnominateFeaturingContentUseCase> unnominateFeaturingContentUseCaseProvider,
      Provider<StopFeaturingContentUseCase> stopFeaturingContentUseCaseProvider,
      Provider<MarkClubFeedAsReadUseCase> markClubFeedAsReadUseCaseProvider,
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
      Provider<SendSystemQuestionAnswerUseCase> sendSystemQuestionAnswerUseCaseProvider,
      Provider<VotePollUseCase> votePollUseCaseProvider,
      Provider<GetPollUpdatedEventsUseCase> getPollUpdatedEventsUseCaseProvider,
      Provider<GetTopicsOfUserRemovedEventsUseCase> getTopicsOfUserRemovedEventsUseCaseProvider,
      Provider<GetLikeUpdatedEventsUseCase> getLikeUpdatedEventsUseCaseProvider,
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
      Provider<GetClubFeedUseCase> getClubFeedUseCaseProvider,
      Provider<GetClubItemUpdatedEventsUseCase> getClubItemUpdatedEventsUseCaseProvider,
      Provider<GetUserClubCreatedEventsUseCase> getUserClubCreatedEventsUseCaseProvider,
      Provider<GetUserClubUpdatedEventsUseCase> getUserClubUpdatedEventsUseCaseProvider,
      Provider<GetClubFeedCounterUpdatedEventsUseCase> getClubFeedCounterUpdatedEventsUseCaseProvider,
      Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider,
      Provider<GetClubFeedCardCreatedEventsUseCase> getClubFeedCardCreatedEventsUseCaseProvider) {
    // Plain assignments in declaration order. Their order has no effect at run time. Keeping it
    // matched to the parameter list makes it easy to confirm that each of the 58 handles lands in
    // its own field.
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
    this.moderationReactUseCaseProvider = moderationReactUseCaseProvider;
    this.nominateFeaturingContentUseCaseProvider = nominateFeaturingContentUseCaseProvider;
    this.unnominateFeaturingContentUseCaseProvider = unnominateFeaturingContentUseCaseProvider;
    this.stopFeaturingContentUseCaseProvider = stopFeaturingContentUseCaseProvider;
    this.markClubFeedAsReadUseCaseProvider = markClubFeedAsReadUseCaseProvider;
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
    this.sendSystemQuestionAnswerUseCaseProvider = sendSystemQuestionAnswerUseCaseProvider;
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
    this.sendAnalyticsUseCaseProvider = sendAnalyticsUseCaseProvider;
    this.removeUserMentionUseCaseProvider = removeUserMentionUseCaseProvider;
    this.getClubFeedUseCaseProvider = getClubFeedUseCaseProvider;
    this.getClubItemUpdatedEventsUseCaseProvider = getClubItemUpdatedEventsUseCaseProvider;
    this.getUserClubCreatedEventsUseCaseProvider = getUserClubCreatedEventsUseCaseProvider;
    this.getUserClubUpdatedEventsUseCaseProvider = getUserClubUpdatedEventsUseCaseProvider;
    this.getClubFeedCounterUpdatedEventsUseCaseProvider = getClubFeedCounterUpdatedEventsUseCaseProvider;
    this.getConnectionResetEventsUseCaseProvider = getConnectionResetEventsUseCaseProvider;
    // After this line the object is fully set up. Later calls only read these final references, so
    // any state that changes between get() calls lives in the providers or the module, not here.
    this.getClubFeedCardCreatedEventsUseCaseProvider = getClubFeedCardCreatedEventsUseCaseProvider;
  }

  /**
   * Overrides Provider.get, the single method through which the owning component obtains a
   * presenter from this factory. Each call yields whatever the module returns for that call.
   */
  @Override
  public ClubFeedContract.IClubFeedPresenter get() {
    // Java evaluates arguments left to right. The providers are therefore queried in exactly this
    // order, gsonProvider first and getClubFeedCardCreatedEventsUseCaseProvider last, and all 58
    // values exist before the module method is entered. If one provider throws, the providers
    // after it are never called, the module is not invoked, and the exception leaves get() as it
    // is. A provider that yields null passes that null straight through, because only the module's
    // return value is checked. For example, if gsonProvider returns one shared Gson while a use
    // case provider builds a new object each time, two get() calls see the same Gson but different
    // use case instances.
    return provideClubFeedPresenter(module, gsonProvider.get(), appPreferencesProvider.get(), navigationManagerProvider.get(), paidFeaturesManagerProvider.get(), clipboardManagerProvider.get(), getLocalProfileUseCaseProvider.get(), removeTopicUseCaseProvider.get(), removeTopicAsModerUseCaseProvider.get(), subscribeToTopicUseCaseProvider.get(), unsubscribeFromTopicUseCaseProvider.get(), complaintToTopicUseCaseProvider.get(), banUserUseCaseProvider.get(), skipTopicUseCaseProvider.get(), startTalkByTopicUseCaseProvider.get(), getLocalTakeoffStatusUseCaseProvider.get(), likeEntityUseCaseProvider.get(), unlikeEntityUseCaseProvider.get(), sendTopicsWindowUseCaseProvider.get(), getModerationReasonsUseCaseProvider.get(), moderationReactUseCaseProvider.get(), nominateFeaturingContentUseCaseProvider.get(), unnominateFeaturingContentUseCaseProvider.get(), stopFeaturingContentUseCaseProvider.get(), markClubFeedAsReadUseCaseProvider.get(), getCardCreatedEventsUseCaseProvider.get(), getCardUpdatedEventsUseCaseProvider.get(), getCardRemovedEventsUseCaseProvider.get(), getAuthorUpdatedEventsUseCaseProvider.get(), getTopicUpdatedEventsUseCaseProvider.get(), getUserTopicUpdatedEventsUseCaseProvider.get(), getTopicRemovedEventsUseCaseProvider.get(), getTopicUpdatesUseCaseProvider.get(), updateTopicUseCaseProvider.get(), sendGiverRequestUseCaseProvider.get(), cancelGiverRequestUseCaseProvider.get(), getPersonalCardCreatedEventsUseCaseProvider.get(), sendSystemQuestionAnswerUseCaseProvider.get(), votePollUseCaseProvider.get(), getPollUpdatedEventsUseCaseProvider.get(), getTopicsOfUserRemovedEventsUseCaseProvider.get(), getLikeUpdatedEventsUseCaseProvider.get(), wishGiftUseCaseProvider.get(), unwishGiftUseCaseProvider.get(), getGiftUpdatedEventsUseCaseProvider.get(), getRocketBackgroundListUseCaseProvider.get(), muteUserUseCaseProvider.get(), complaintToTopicAndMuteUserUseCaseProvider.get(), removeClubMemberUseCaseProvider.get(), getCarouselUserCounterUpdatedEventsUseCaseProvider.get(), sendAnalyticsUseCaseProvider.get(), removeUserMentionUseCaseProvider.get(), getClubFeedUseCaseProvider.get(), getClubItemUpdatedEventsUseCaseProvider.get(), getUserClubCreatedEventsUseCaseProvider.get(), getUserClubUpdatedEventsUseCaseProvider.get(), getClubFeedCounterUpdatedEventsUseCaseProvider.get(), getConnectionResetEventsUseCaseProvider.get(), getClubFeedCardCreatedEventsUseCaseProvider.get());
  }

  /**
   * Static builder that takes the same 59 arguments as the constructor, in the same order. It adds
   * no checks and no caching, and it returns a new factory on every call. Two create() calls with
   * the same module and providers therefore give two independent factories, and both delegate to
   * that one module.
   */
  public static ClubFeedModule_ProvideClubFeedPresenterFactory create(ClubFeedModule module,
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
      Provider<ModerationReactUseCase> moderationReactUseCaseProvider,
      Provider<NominateFeaturingContentUseCase> nominateFeaturingContentUseCaseProvider,
      Provider<UnnominateFeaturingContentUseCase> unnominateFeaturingContentUseCaseProvider,
      Provider<StopFeaturingContentUseCase> stopFeaturingContentUseCaseProvider,
      Provider<MarkClubFeedAsReadUseCase> markClubFeedAsReadUseCaseProvider,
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
      Provider<SendSystemQuestionAnswerUseCase> sendSystemQuestionAnswerUseCaseProvider,
      Provider<VotePollUseCase> votePollUseCaseProvider,
      Provider<GetPollUpdatedEventsUseCase> getPollUpdatedEventsUseCaseProvider,
      Provider<GetTopicsOfUserRemovedEventsUseCase> getTopicsOfUserRemovedEventsUseCaseProvider,
      Provider<GetLikeUpdatedEventsUseCase> getLikeUpdatedEventsUseCaseProvider,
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
      Provider<GetClubFeedUseCase> getClubFeedUseCaseProvider,
      Provider<GetClubItemUpdatedEventsUseCase> getClubItemUpdatedEventsUseCaseProvider,
      Provider<GetUserClubCreatedEventsUseCase> getUserClubCreatedEventsUseCaseProvider,
      Provider<GetUserClubUpdatedEventsUseCase> getUserClubUpdatedEventsUseCaseProvider,
      Provider<GetClubFeedCounterUpdatedEventsUseCase> getClubFeedCounterUpdatedEventsUseCaseProvider,
      Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider,
      Provider<GetClubFeedCardCreatedEventsUseCase> getClubFeedCardCreatedEventsUseCaseProvider) {
    // Forwards every argument by position to the constructor. Because the two parameter lists are
    // identical and every type is distinct, reordering one list without the other is caught when
    // compiling.
    return new ClubFeedModule_ProvideClubFeedPresenterFactory(module, gsonProvider, appPreferencesProvider, navigationManagerProvider, paidFeaturesManagerProvider, clipboardManagerProvider, getLocalProfileUseCaseProvider, removeTopicUseCaseProvider, removeTopicAsModerUseCaseProvider, subscribeToTopicUseCaseProvider, unsubscribeFromTopicUseCaseProvider, complaintToTopicUseCaseProvider, banUserUseCaseProvider, skipTopicUseCaseProvider, startTalkByTopicUseCaseProvider, getLocalTakeoffStatusUseCaseProvider, likeEntityUseCaseProvider, unlikeEntityUseCaseProvider, sendTopicsWindowUseCaseProvider, getModerationReasonsUseCaseProvider, moderationReactUseCaseProvider, nominateFeaturingContentUseCaseProvider, unnominateFeaturingContentUseCaseProvider, stopFeaturingContentUseCaseProvider, markClubFeedAsReadUseCaseProvider, getCardCreatedEventsUseCaseProvider, getCardUpdatedEventsUseCaseProvider, getCardRemovedEventsUseCaseProvider, getAuthorUpdatedEventsUseCaseProvider, getTopicUpdatedEventsUseCaseProvider, getUserTopicUpdatedEventsUseCaseProvider, getTopicRemovedEventsUseCaseProvider, getTopicUpdatesUseCaseProvider, updateTopicUseCaseProvider, sendGiverRequestUseCaseProvider, cancelGiverRequestUseCaseProvider, getPersonalCardCreatedEventsUseCaseProvider, sendSystemQuestionAnswerUseCaseProvider, votePollUseCaseProvider, getPollUpdatedEventsUseCaseProvider, getTopicsOfUserRemovedEventsUseCaseProvider, getLikeUpdatedEventsUseCaseProvider, wishGiftUseCaseProvider, unwishGiftUseCaseProvider, getGiftUpdatedEventsUseCaseProvider, getRocketBackgroundListUseCaseProvider, muteUserUseCaseProvider, complaintToTopicAndMuteUserUseCaseProvider, removeClubMemberUseCaseProvider, getCarouselUserCounterUpdatedEventsUseCaseProvider, sendAnalyticsUseCaseProvider, removeUserMentionUseCaseProvider, getClubFeedUseCaseProvider, getClubItemUpdatedEventsUseCaseProvider, getUserClubCreatedEventsUseCaseProvider, getUserClubUpdatedEventsUseCaseProvider, getClubFeedCounterUpdatedEventsUseCaseProvider, getConnectionResetEventsUseCaseProvider, getClubFeedCardCreatedEventsUseCaseProvider);
  }

  /**
   * Static entry point that performs one construction from values that are already resolved,
   * without any Provider. get() funnels through it, and code that already holds all the
   * dependencies can call it directly. instance is the module whose method builds the presenter,
   * and it must be non-null. The remaining 58 arguments are handed on unchanged and are not
   * checked here.
   */
  public static ClubFeedContract.IClubFeedPresenter provideClubFeedPresenter(ClubFeedModule instance,
      Gson gson, AppPreferences appPreferences, INavigationManager navigationManager,
      IPaidFeaturesManager paidFeaturesManager, ClipboardManager clipboardManager,
      GetLocalProfileUseCase getLocalProfileUseCase, RemoveTopicUseCase removeTopicUseCase,
      RemoveTopicAsModerUseCase removeTopicAsModerUseCase,
      SubscribeToTopicUseCase subscribeToTopicUseCase,
      UnsubscribeFromTopicUseCase unsubscribeFromTopicUseCase,
      ComplaintToTopicUseCase complaintToTopicUseCase, BanUserUseCase banUserUseCase,
      SkipTopicUseCase skipTopicUseCase, StartTalkByTopicUseCase startTalkByTopicUseCase,
      GetLocalTakeoffStatusUseCase getLocalTakeoffStatusUseCase,
      LikeEntityUseCase likeEntityUseCase, UnlikeEntityUseCase unlikeEntityUseCase,
      SendTopicsWindowUseCase sendTopicsWindowUseCase,
      GetModerationReasonsUseCase getModerationReasonsUseCase,
      ModerationReactUseCase moderationReactUseCase,
      NominateFeaturingContentUseCase nominateFeaturingContentUseCase,
      UnnominateFeaturingContentUseCase unnominateFeaturingContentUseCase,
      StopFeaturingContentUseCase stopFeaturingContentUseCase,
      MarkClubFeedAsReadUseCase markClubFeedAsReadUseCase,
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
      SendSystemQuestionAnswerUseCase sendSystemQuestionAnswerUseCase,
      VotePollUseCase votePollUseCase, GetPollUpdatedEventsUseCase getPollUpdatedEventsUseCase,
      GetTopicsOfUserRemovedEventsUseCase getTopicsOfUserRemovedEventsUseCase,
      GetLikeUpdatedEventsUseCase getLikeUpdatedEventsUseCase, WishGiftUseCase wishGiftUseCase,
      UnwishGiftUseCase unwishGiftUseCase, GetGiftUpdatedEventsUseCase getGiftUpdatedEventsUseCase,
      GetRocketBackgroundListUseCase getRocketBackgroundListUseCase,
      MuteUserUseCase muteUserUseCase,
      ComplaintToTopicAndMuteUserUseCase complaintToTopicAndMuteUserUseCase,
      RemoveClubMemberUseCase removeClubMemberUseCase,
      GetCarouselUserCounterUpdatedEventsUseCase getCarouselUserCounterUpdatedEventsUseCase,
      SendAnalyticsUseCase sendAnalyticsUseCase, RemoveUserMentionUseCase removeUserMentionUseCase,
      GetClubFeedUseCase getClubFeedUseCase,
      GetClubItemUpdatedEventsUseCase getClubItemUpdatedEventsUseCase,
      GetUserClubCreatedEventsUseCase getUserClubCreatedEventsUseCase,
      GetUserClubUpdatedEventsUseCase getUserClubUpdatedEventsUseCase,
      GetClubFeedCounterUpdatedEventsUseCase getClubFeedCounterUpdatedEventsUseCase,
      GetConnectionResetEventsUseCase getConnectionResetEventsUseCase,
      GetClubFeedCardCreatedEventsUseCase getClubFeedCardCreatedEventsUseCase) {
    // checkNotNullFromProvides returns its argument when that argument is non-null and throws a
    // NullPointerException otherwise. A module method that returns null therefore makes get() fail
    // at this point instead of handing a null presenter to an injection site. The module method is
    // called exactly once per invocation, so whether two calls return the same presenter is
    // decided entirely inside provideClubFeedPresenter of ClubFeedModule.
    return Preconditions.checkNotNullFromProvides(instance.provideClubFeedPresenter(gson, appPreferences, navigationManager, paidFeaturesManager, clipboardManager, getLocalProfileUseCase, removeTopicUseCase, removeTopicAsModerUseCase, subscribeToTopicUseCase, unsubscribeFromTopicUseCase, complaintToTopicUseCase, banUserUseCase, skipTopicUseCase, startTalkByTopicUseCase, getLocalTakeoffStatusUseCase, likeEntityUseCase, unlikeEntityUseCase, sendTopicsWindowUseCase, getModerationReasonsUseCase, moderationReactUseCase, nominateFeaturingContentUseCase, unnominateFeaturingContentUseCase, stopFeaturingContentUseCase, markClubFeedAsReadUseCase, getCardCreatedEventsUseCase, getCardUpdatedEventsUseCase, getCardRemovedEventsUseCase, getAuthorUpdatedEventsUseCase, getTopicUpdatedEventsUseCase, getUserTopicUpdatedEventsUseCase, getTopicRemovedEventsUseCase, getTopicUpdatesUseCase, updateTopicUseCase, sendGiverRequestUseCase, cancelGiverRequestUseCase, getPersonalCardCreatedEventsUseCase, sendSystemQuestionAnswerUseCase, votePollUseCase, getPollUpdatedEventsUseCase, getTopicsOfUserRemovedEventsUseCase, getLikeUpdatedEventsUseCase, wishGiftUseCase, unwishGiftUseCase, getGiftUpdatedEventsUseCase, getRocketBackgroundListUseCase, muteUserUseCase, complaintToTopicAndMuteUserUseCase, removeClubMemberUseCase, getCarouselUserCounterUpdatedEventsUseCase, sendAnalyticsUseCase, removeUserMentionUseCase, getClubFeedUseCase, getClubItemUpdatedEventsUseCase, getUserClubCreatedEventsUseCase, getUserClubUpdatedEventsUseCase, getClubFeedCounterUpdatedEventsUseCase, getConnectionResetEventsUseCase, getClubFeedCardCreatedEventsUseCase));
  }
}
