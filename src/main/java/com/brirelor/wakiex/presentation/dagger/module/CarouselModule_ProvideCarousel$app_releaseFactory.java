/*
 * Builds Carousel objects on demand by taking one value from each of 48 stored Providers and
 * passing them, together with a CarouselModule, to that module's provideCarousel$app_release
 * method. The constructor and the static create method only store the module and the providers, so
 * nothing is resolved at construction time. Each get call asks every provider for a value in a
 * fixed parameter order. It then hands the 48 values to the static provideCarousel$app_release,
 * which calls the module and rejects a null result through Dagger's Preconditions. No built
 * Carousel is kept between calls, so any sharing of a single Carousel must come from outside this
 * class.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import android.content.ClipboardManager;
import android.os.Vibrator;

import com.google.gson.Gson;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.attachment.GetPollUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetTakeoffUpdatesUseCase;
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase;
import com.brirelor.wakiex.domain.interactor.featuring.NominateFeaturingContentUseCase;
import com.brirelor.wakiex.domain.interactor.featuring.StopFeaturingContentUseCase;
import com.brirelor.wakiex.domain.interactor.featuring.UnnominateFeaturingContentUseCase;
import com.brirelor.wakiex.domain.interactor.feed.ChooseCarouselBoostTopicUseCase;
import com.brirelor.wakiex.domain.interactor.feed.ComplaintToTopicAndMuteUserUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetCarouselBoostCardUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetCarouselCardRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetCarouselCardsCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetCarouselCardsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetFeedResetEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetNextCarouselCardUseCase;
import com.brirelor.wakiex.domain.interactor.feed.MuteUserUseCase;
import com.brirelor.wakiex.domain.interactor.feed.SendCarouselCardSeenUseCase;
import com.brirelor.wakiex.domain.interactor.moderation.GetModerationReasonsUseCase;
import com.brirelor.wakiex.domain.interactor.moderation.ModerationReactUseCase;
import com.brirelor.wakiex.domain.interactor.talk.AttachGiftToTalkRequestUseCase;
import com.brirelor.wakiex.domain.interactor.talk.CancelGiverRequestUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetShowTalkRequestPromoEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestAutogiftUseCase;
import com.brirelor.wakiex.domain.interactor.talk.SendGiverRequestUseCase;
import com.brirelor.wakiex.domain.interactor.talk.StartTalkByTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.ComplaintToTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.CreateTopicFromPresetOneUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetBoostingTopicForUserUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetTopicUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetTopicUpdatesUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetUserTopicUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.topic.RemoveTopicAsModerUseCase;
import com.brirelor.wakiex.domain.interactor.topic.RemoveTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.SubscribeToTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.UnsubscribeFromTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.UpdateTopicUseCase;
import com.brirelor.wakiex.domain.interactor.users.BanUserUseCase;
import com.brirelor.wakiex.domain.interactor.users.ComplaintToUserUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase;
import com.brirelor.wakiex.presentation.carousel.Carousel;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.requests.ITalkRequestNotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory of Carousel, which is a javax.inject Provider, so callers can ask it
 * for a Carousel through get without knowing its 48 inputs. The class is final and every field is
 * final, so once constructed its wiring cannot change: the same module and the same providers
 * serve every later get call.
 */
public final class CarouselModule_ProvideCarousel$app_releaseFactory implements Factory<Carousel> {
  /**
   * Module object whose instance method actually builds the Carousel. Every get call routes
   * through this one stored module, so any state the module keeps is shared by all Carousels this
   * factory produces.
   */
  private final CarouselModule module;

  /**
   * The 42 use-case providers from here down to getShowTalkRequestPromoEventsUseCaseProvider are
   * declared in the same order as the module method's parameters, and get passes their values
   * positionally in that order. Each field holds a Provider rather than the use case itself, so
   * the use case is requested from its provider on every get call instead of once at construction.
   */
  private final Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<GetCarouselCardsUseCase> getCarouselCardsUseCaseProvider;

  private final Provider<GetNextCarouselCardUseCase> getNextCarouselCardUseCaseProvider;

  /**
   * RemoveTopicUseCase and RemoveTopicAsModerUseCase are separate types, so each provider can only
   * reach its own parameter slot. Swapping the two fields in an argument list would fail to
   * compile rather than silently pass one use case where the other is expected.
   */
  private final Provider<RemoveTopicUseCase> removeTopicUseCaseProvider;

  private final Provider<RemoveTopicAsModerUseCase> removeTopicAsModerUseCaseProvider;

  private final Provider<SubscribeToTopicUseCase> subscribeToTopicUseCaseProvider;

  private final Provider<UnsubscribeFromTopicUseCase> unsubscribeFromTopicUseCaseProvider;

  /**
   * ComplaintToTopicUseCase, ComplaintToTopicAndMuteUserUseCase and ComplaintToUserUseCase each
   * have their own provider field and their own parameter. Because their types differ, the
   * compiler keeps the three apart in every positional argument list in this class.
   */
  private final Provider<ComplaintToTopicUseCase> complaintToTopicUseCaseProvider;

  private final Provider<BanUserUseCase> banUserUseCaseProvider;

  private final Provider<GetModerationReasonsUseCase> getModerationReasonsUseCaseProvider;

  private final Provider<ModerationReactUseCase> moderationReactUseCaseProvider;

  private final Provider<NominateFeaturingContentUseCase> nominateFeaturingContentUseCaseProvider;

  private final Provider<UnnominateFeaturingContentUseCase> unnominateFeaturingContentUseCaseProvider;

  private final Provider<StopFeaturingContentUseCase> stopFeaturingContentUseCaseProvider;

  private final Provider<UpdateTopicUseCase> updateTopicUseCaseProvider;

  private final Provider<SendGiverRequestUseCase> sendGiverRequestUseCaseProvider;

  private final Provider<CancelGiverRequestUseCase> cancelGiverRequestUseCaseProvider;

  private final Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider;

  /**
   * The three topic-related event providers GetTopicUpdatedEventsUseCase,
   * GetUserTopicUpdatedEventsUseCase and GetTopicUpdatesUseCase sit next to each other here and in
   * each argument list. They are distinct types, so a reordering mistake between them shows up as
   * a compile error.
   */
  private final Provider<GetTopicUpdatedEventsUseCase> getTopicUpdatedEventsUseCaseProvider;

  private final Provider<GetUserTopicUpdatedEventsUseCase> getUserTopicUpdatedEventsUseCaseProvider;

  private final Provider<GetTopicUpdatesUseCase> getTopicUpdatesUseCaseProvider;

  private final Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider;

  private final Provider<GetFeedResetEventsUseCase> getFeedResetEventsUseCaseProvider;

  private final Provider<GetCarouselCardsCreatedEventsUseCase> getCarouselCardsCreatedEventsUseCaseProvider;

  private final Provider<GetCarouselCardRemovedEventsUseCase> getCarouselCardRemovedEventsUseCaseProvider;

  private final Provider<StartTalkByTopicUseCase> startTalkByTopicUseCaseProvider;

  private final Provider<CreateTopicFromPresetOneUseCase> createTopicFromPresetOneUseCaseProvider;

  private final Provider<GetPollUpdatedEventsUseCase> getPollUpdatedEventsUseCaseProvider;

  private final Provider<SendCarouselCardSeenUseCase> sendCarouselCardSeenUseCaseProvider;

  private final Provider<MuteUserUseCase> muteUserUseCaseProvider;

  private final Provider<ComplaintToTopicAndMuteUserUseCase> complaintToTopicAndMuteUserUseCaseProvider;

  private final Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider;

  /**
   * GetTakeoffUpdatesUseCase is held apart from GetLocalTakeoffStatusUseCase, the first provider.
   * The two are requested independently on each get call, and each is passed in its own parameter
   * position.
   */
  private final Provider<GetTakeoffUpdatesUseCase> getTakeoffUpdatesUseCaseProvider;

  private final Provider<GetBoostingTopicForUserUseCase> getBoostingTopicForUserUseCaseProvider;

  private final Provider<ChooseCarouselBoostTopicUseCase> chooseCarouselBoostTopicUseCaseProvider;

  private final Provider<GetCarouselBoostCardUseCase> getCarouselBoostCardUseCaseProvider;

  private final Provider<ComplaintToUserUseCase> complaintToUserUseCaseProvider;

  private final Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

  private final Provider<AttachGiftToTalkRequestUseCase> attachGiftToTalkRequestUseCaseProvider;

  private final Provider<GetTalkRequestAutogiftUseCase> getTalkRequestAutogiftUseCaseProvider;

  private final Provider<GetShowTalkRequestPromoEventsUseCase> getShowTalkRequestPromoEventsUseCaseProvider;

  /**
   * The last six providers are not use cases. They supply a Gson instance, AppPreferences, the
   * Android framework types ClipboardManager and Vibrator, and two manager interfaces. In every
   * argument list in this class they come after all 42 use cases, in this same order.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * ClipboardManager and Vibrator are Android framework classes. This class does not look them up
   * from a Context; it only forwards whatever their providers return.
   */
  private final Provider<ClipboardManager> clipboardManagerProvider;

  /**
   * Declared by the interface IPaidFeaturesManager, so any implementation its provider supplies is
   * accepted here without change to this class.
   */
  private final Provider<IPaidFeaturesManager> paidFeaturesManagerProvider;

  /**
   * The field name talkRequestsManagerProvider differs from its type,
   * ITalkRequestNotificationManager, but it feeds the parameter of the same name in every method
   * below. Renaming it means updating the constructor, create, get and the static builder
   * together.
   */
  private final Provider<ITalkRequestNotificationManager> talkRequestsManagerProvider;

  private final Provider<Vibrator> vibratorProvider;

  /**
   * Stores the module and all 48 providers without calling any of them and without null checks. A
   * null provider is therefore only noticed when get dereferences it, as a NullPointerException at
   * that point. The parameter order here must match create, which forwards its arguments
   * positionally.
   */
  public CarouselModule_ProvideCarousel$app_releaseFactory(CarouselModule module,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetCarouselCardsUseCase> getCarouselCardsUseCaseProvider,
      Provider<GetNextCarouselCardUseCase> getNextCarouselCardUseCaseProvider,
      Provider<RemoveTopicUseCase> removeTopicUseCaseProvider,
      Provider<RemoveTopicAsModerUseCase> removeTopicAsModerUseCaseProvider,
      Provider<SubscribeToTopicUseCase> subscribeToTopicUseCaseProvider,
      Provider<UnsubscribeFromTopicUseCase> unsubscribeFromTopicUseCaseProvider,
      Provider<ComplaintToTopicUseCase> complaintToTopicUseCaseProvider,
      Provider<BanUserUseCase> banUserUseCaseProvider,
      Provider<GetModerationReasonsUseCase> getModerationReasonsUseCaseProvider,
      Provider<ModerationReactUseCase> moderationReactUseCaseProvider,
      Provider<NominateFeaturingContentUseCase> nominateFeaturingContentUseCaseProvider,
      Provider<UnnominateFeaturingContentUseCase> unnominateFeaturingContentUseCaseProvider,
      Provider<StopFeaturingContentUseCase> stopFeaturingContentUseCaseProvider,
      Provider<UpdateTopicUseCase> updateTopicUseCaseProvider,
      Provider<SendGiverRequestUseCase> sendGiverRequestUseCaseProvider,
      Provider<CancelGiverRequestUseCase> cancelGiverRequestUseCaseProvider,
      Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider,
      Provider<GetTopicUpdatedEventsUseCase> getTopicUpdatedEventsUseCaseProvider,
      Provider<GetUserTopicUpdatedEventsUseCase> getUserTopicUpdatedEventsUseCaseProvider,
      Provider<GetTopicUpdatesUseCase> getTopicUpdatesUseCaseProvider,
      Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider,
      Provider<GetFeedResetEventsUseCase> getFeedResetEventsUseCaseProvider,
      Provider<GetCarouselCardsCreatedEventsUseCase> getCarouselCardsCreatedEventsUseCaseProvider,
      Provider<GetCarouselCardRemovedEventsUseCase> getCarouselCardRemovedEventsUseCaseProvider,
      Provider<StartTalkByTopicUseCase> startTalkByTopicUseCaseProvider,
      Provider<CreateTopicFromPresetOneUseCase> createTopicFromPresetOneUseCaseProvider,
      Provider<GetPollUpdatedEventsUseCase> getPollUpdatedEventsUseCaseProvider,
      Provider<SendCarouselCardSeenUseCase> sendCarouselCardSeenUseCaseProvider,
      Provider<MuteUserUseCase> muteUserUseCaseProvider,
      Provider<ComplaintToTopicAndMuteUserUseCase> complaintToTopicAndMuteUserUseCaseProvider,
      Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider,
      Provider<GetTakeoffUpdatesUseCase> getTakeoffUpdatesUseCaseProvider,
      Provider<GetBoostingTopicForUserUseCase> getBoostingTopicForUserUseCaseProvider,
      Provider<ChooseCarouselBoostTopicUseCase> chooseCarouselBoostTopicUseCaseProvider,
      Provider<GetCarouselBoostCardUseCase> getCarouselBoostCardUseCaseProvider,
      Provider<ComplaintToUserUseCase> complaintToUserUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<AttachGiftToTalkRequestUseCase> attachGiftToTalkRequestUseCaseProvider,
      Provider<GetTalkRequestAutogiftUseCase> getTalkRequestAutogiftUseCaseProvider,
      Provider<GetShowTalkRequestPromoEventsUseCase> getShowTalkRequestPromoEventsUseCaseProvider,
      Provider<Gson> gsonProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<ClipboardManager> clipboardManagerProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider,
      Provider<ITalkRequestNotificationManager> talkRequestsManagerProvider,
      Provider<Vibrator> vibratorProvider) {
    // The module is stored first and never checked here. If it is null, get still asks all 48
    // providers for their values before the static builder calls a method on the null module and
    // throws.
    this.module = module;
    // Every assignment below copies a constructor parameter into the field of the same name. The
    // final modifiers require each field to be assigned exactly once in this constructor, so
    // adding a dependency means adding a field, a parameter and an assignment together.
    this.getLocalTakeoffStatusUseCaseProvider = getLocalTakeoffStatusUseCaseProvider;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.getCarouselCardsUseCaseProvider = getCarouselCardsUseCaseProvider;
    this.getNextCarouselCardUseCaseProvider = getNextCarouselCardUseCaseProvider;
    this.removeTopicUseCaseProvider = removeTopicUseCaseProvider;
    this.removeTopicAsModerUseCaseProvider = removeTopicAsModerUseCaseProvider;
    this.subscribeToTopicUseCaseProvider = subscribeToTopicUseCaseProvider;
    this.unsubscribeFromTopicUseCaseProvider = unsubscribeFromTopicUseCaseProvider;
    this.complaintToTopicUseCaseProvider = complaintToTopicUseCaseProvider;
    this.banUserUseCaseProvider = banUserUseCaseProvider;
    this.getModerationReasonsUseCaseProvider = getModerationReasonsUseCaseProvider;
    this.moderationReactUseCaseProvider = moderationReactUseCaseProvider;
    this.nominateFeaturingContentUseCaseProvider = nominateFeaturingContentUseCaseProvider;
    this.unnominateFeaturingContentUseCaseProvider = unnominateFeaturingContentUseCaseProvider;
    this.stopFeaturingContentUseCaseProvider = stopFeaturingContentUseCaseProvider;
    this.updateTopicUseCaseProvider = updateTopicUseCaseProvider;
    this.sendGiverRequestUseCaseProvider = sendGiverRequestUseCaseProvider;
    this.cancelGiverRequestUseCaseProvider = cancelGiverRequestUseCaseProvider;
    this.getAuthorUpdatedEventsUseCaseProvider = getAuthorUpdatedEventsUseCaseProvider;
    this.getTopicUpdatedEventsUseCaseProvider = getTopicUpdatedEventsUseCaseProvider;
    this.getUserTopicUpdatedEventsUseCaseProvider = getUserTopicUpdatedEventsUseCaseProvider;
    this.getTopicUpdatesUseCaseProvider = getTopicUpdatesUseCaseProvider;
    this.getConnectionResetEventsUseCaseProvider = getConnectionResetEventsUseCaseProvider;
    this.getFeedResetEventsUseCaseProvider = getFeedResetEventsUseCaseProvider;
    this.getCarouselCardsCreatedEventsUseCaseProvider = getCarouselCardsCreatedEventsUseCaseProvider;
    this.getCarouselCardRemovedEventsUseCaseProvider = getCarouselCardRemovedEventsUseCaseProvider;
    this.startTalkByTopicUseCaseProvider = startTalkByTopicUseCaseProvider;
    this.createTopicFromPresetOneUseCaseProvider = createTopicFromPresetOneUseCaseProvider;
    this.getPollUpdatedEventsUseCaseProvider = getPollUpdatedEventsUseCaseProvider;
    this.sendCarouselCardSeenUseCaseProvider = sendCarouselCardSeenUseCaseProvider;
    this.muteUserUseCaseProvider = muteUserUseCaseProvider;
    this.complaintToTopicAndMuteUserUseCaseProvider = complaintToTopicAndMuteUserUseCaseProvider;
    this.getProfileUpdatedEventsUseCaseProvider = getProfileUpdatedEventsUseCaseProvider;
    this.getTakeoffUpdatesUseCaseProvider = getTakeoffUpdatesUseCaseProvider;
    this.getBoostingTopicForUserUseCaseProvider = getBoostingTopicForUserUseCaseProvider;
    this.chooseCarouselBoostTopicUseCaseProvider = chooseCarouselBoostTopicUseCaseProvider;
    this.getCarouselBoostCardUseCaseProvider = getCarouselBoostCardUseCaseProvider;
    this.complaintToUserUseCaseProvider = complaintToUserUseCaseProvider;
    this.sendAnalyticsUseCaseProvider = sendAnalyticsUseCaseProvider;
    this.attachGiftToTalkRequestUseCaseProvider = attachGiftToTalkRequestUseCaseProvider;
    this.getTalkRequestAutogiftUseCaseProvider = getTalkRequestAutogiftUseCaseProvider;
    this.getShowTalkRequestPromoEventsUseCaseProvider = getShowTalkRequestPromoEventsUseCaseProvider;
    // The six non-use-case providers are assigned last, in the order they appear in the parameter
    // list and in the argument lists of get and create.
    this.gsonProvider = gsonProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.clipboardManagerProvider = clipboardManagerProvider;
    this.paidFeaturesManagerProvider = paidFeaturesManagerProvider;
    this.talkRequestsManagerProvider = talkRequestsManagerProvider;
    // After this last assignment every field is set, and the factory can serve get calls from then
    // on.
    this.vibratorProvider = vibratorProvider;
  }

  /**
   * Produces one Carousel per call by resolving every provider now and delegating to the static
   * builder. Nothing is cached here, so two calls to get mean two calls into the module and two
   * full rounds of provider requests.
   */
  @Override
  public Carousel get() {
    // Java evaluates arguments left to right, so providers are asked in field order, from
    // getLocalTakeoffStatusUseCaseProvider to vibratorProvider. For example, if the fifth
    // provider, removeTopicUseCaseProvider, throws, the first four values have already been
    // obtained, the remaining 43 providers are never asked, and no Carousel is built. The module
    // itself is not called until all 48 values exist.
    return provideCarousel$app_release(module, getLocalTakeoffStatusUseCaseProvider.get(), getLocalProfileUseCaseProvider.get(), getCarouselCardsUseCaseProvider.get(), getNextCarouselCardUseCaseProvider.get(), removeTopicUseCaseProvider.get(), removeTopicAsModerUseCaseProvider.get(), subscribeToTopicUseCaseProvider.get(), unsubscribeFromTopicUseCaseProvider.get(), complaintToTopicUseCaseProvider.get(), banUserUseCaseProvider.get(), getModerationReasonsUseCaseProvider.get(), moderationReactUseCaseProvider.get(), nominateFeaturingContentUseCaseProvider.get(), unnominateFeaturingContentUseCaseProvider.get(), stopFeaturingContentUseCaseProvider.get(), updateTopicUseCaseProvider.get(), sendGiverRequestUseCaseProvider.get(), cancelGiverRequestUseCaseProvider.get(), getAuthorUpdatedEventsUseCaseProvider.get(), getTopicUpdatedEventsUseCaseProvider.get(), getUserTopicUpdatedEventsUseCaseProvider.get(), getTopicUpdatesUseCaseProvider.get(), getConnectionResetEventsUseCaseProvider.get(), getFeedResetEventsUseCaseProvider.get(), getCarouselCardsCreatedEventsUseCaseProvider.get(), getCarouselCardRemovedEventsUseCaseProvider.get(), startTalkByTopicUseCaseProvider.get(), createTopicFromPresetOneUseCaseProvider.get(), getPollUpdatedEventsUseCaseProvider.get(), sendCarouselCardSeenUseCaseProvider.get(), muteUserUseCaseProvider.get(), complaintToTopicAndMuteUserUseCaseProvider.get(), getProfileUpdatedEventsUseCaseProvider.get(), getTakeoffUpdatesUseCaseProvider.get(), getBoostingTopicForUserUseCaseProvider.get(), chooseCarouselBoostTopicUseCaseProvider.get(), getCarouselBoostCardUseCaseProvider.get(), complaintToUserUseCaseProvider.get(), sendAnalyticsUseCaseProvider.get(), attachGiftToTalkRequestUseCaseProvider.get(), getTalkRequestAutogiftUseCaseProvider.get(), getShowTalkRequestPromoEventsUseCaseProvider.get(), gsonProvider.get(), appPreferencesProvider.get(), clipboardManagerProvider.get(), paidFeaturesManagerProvider.get(), talkRequestsManagerProvider.get(), vibratorProvider.get());
  }

  /**
   * Static entry point that builds a factory from the same 49 arguments as the constructor, adding
   * no checks or defaults. Each Provider parameter carries its own type argument, so passing two
   * providers in swapped positions fails to compile. Two providers of the same type would not be
   * caught this way, but none appear in this list.
   */
  public static CarouselModule_ProvideCarousel$app_releaseFactory create(CarouselModule module,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetCarouselCardsUseCase> getCarouselCardsUseCaseProvider,
      Provider<GetNextCarouselCardUseCase> getNextCarouselCardUseCaseProvider,
      Provider<RemoveTopicUseCase> removeTopicUseCaseProvider,
      Provider<RemoveTopicAsModerUseCase> removeTopicAsModerUseCaseProvider,
      Provider<SubscribeToTopicUseCase> subscribeToTopicUseCaseProvider,
      Provider<UnsubscribeFromTopicUseCase> unsubscribeFromTopicUseCaseProvider,
      Provider<ComplaintToTopicUseCase> complaintToTopicUseCaseProvider,
      Provider<BanUserUseCase> banUserUseCaseProvider,
      Provider<GetModerationReasonsUseCase> getModerationReasonsUseCaseProvider,
      Provider<ModerationReactUseCase> moderationReactUseCaseProvider,
      Provider<NominateFeaturingContentUseCase> nominateFeaturingContentUseCaseProvider,
      Provider<UnnominateFeaturingContentUseCase> unnominateFeaturingContentUseCaseProvider,
      Provider<StopFeaturingContentUseCase> stopFeaturingContentUseCaseProvider,
      Provider<UpdateTopicUseCase> updateTopicUseCaseProvider,
      Provider<SendGiverRequestUseCase> sendGiverRequestUseCaseProvider,
      Provider<CancelGiverRequestUseCase> cancelGiverRequestUseCaseProvider,
      Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider,
      Provider<GetTopicUpdatedEventsUseCase> getTopicUpdatedEventsUseCaseProvider,
      Provider<GetUserTopicUpdatedEventsUseCase> getUserTopicUpdatedEventsUseCaseProvider,
      Provider<GetTopicUpdatesUseCase> getTopicUpdatesUseCaseProvider,
      Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider,
      Provider<GetFeedResetEventsUseCase> getFeedResetEventsUseCaseProvider,
      Provider<GetCarouselCardsCreatedEventsUseCase> getCarouselCardsCreatedEventsUseCaseProvider,
      Provider<GetCarouselCardRemovedEventsUseCase> getCarouselCardRemovedEventsUseCaseProvider,
      Provider<StartTalkByTopicUseCase> startTalkByTopicUseCaseProvider,
      Provider<CreateTopicFromPresetOneUseCase> createTopicFromPresetOneUseCaseProvider,
      Provider<GetPollUpdatedEventsUseCase> getPollUpdatedEventsUseCaseProvider,
      Provider<SendCarouselCardSeenUseCase> sendCarouselCardSeenUseCaseProvider,
      Provider<MuteUserUseCase> muteUserUseCaseProvider,
      Provider<ComplaintToTopicAndMuteUserUseCase> complaintToTopicAndMuteUserUseCaseProvider,
      Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider,
      Provider<GetTakeoffUpdatesUseCase> getTakeoffUpdatesUseCaseProvider,
      Provider<GetBoostingTopicForUserUseCase> getBoostingTopicForUserUseCaseProvider,
      Provider<ChooseCarouselBoostTopicUseCase> chooseCarouselBoostTopicUseCaseProvider,
      Provider<GetCarouselBoostCardUseCase> getCarouselBoostCardUseCaseProvider,
      Provider<ComplaintToUserUseCase> complaintToUserUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<AttachGiftToTalkRequestUseCase> attachGiftToTalkRequestUseCaseProvider,
      Provider<GetTalkRequestAutogiftUseCase> getTalkRequestAutogiftUseCaseProvider,
      Provider<GetShowTalkRequestPromoEventsUseCase> getShowTalkRequestPromoEventsUseCaseProvider,
      Provider<Gson> gsonProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<ClipboardManager> clipboardManagerProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider,
      Provider<ITalkRequestNotificationManager> talkRequestsManagerProvider,
      Provider<Vibrator> vibratorProvider) {
    // Forwards the module and all 48 providers to the constructor in exactly the order received.
    // Any new dependency must be inserted at the matching position in both parameter lists.
    return new CarouselModule_ProvideCarousel$app_releaseFactory(module, getLocalTakeoffStatusUseCaseProvider, getLocalProfileUseCaseProvider, getCarouselCardsUseCaseProvider, getNextCarouselCardUseCaseProvider, removeTopicUseCaseProvider, removeTopicAsModerUseCaseProvider, subscribeToTopicUseCaseProvider, unsubscribeFromTopicUseCaseProvider, complaintToTopicUseCaseProvider, banUserUseCaseProvider, getModerationReasonsUseCaseProvider, moderationReactUseCaseProvider, nominateFeaturingContentUseCaseProvider, unnominateFeaturingContentUseCaseProvider, stopFeaturingContentUseCaseProvider, updateTopicUseCaseProvider, sendGiverRequestUseCaseProvider, cancelGiverRequestUseCaseProvider, getAuthorUpdatedEventsUseCaseProvider, getTopicUpdatedEventsUseCaseProvider, getUserTopicUpdatedEventsUseCaseProvider, getTopicUpdatesUseCaseProvider, getConnectionResetEventsUseCaseProvider, getFeedResetEventsUseCaseProvider, getCarouselCardsCreatedEventsUseCaseProvider, getCarouselCardRemovedEventsUseCaseProvider, startTalkByTopicUseCaseProvider, createTopicFromPresetOneUseCaseProvider, getPollUpdatedEventsUseCaseProvider, sendCarouselCardSeenUseCaseProvider, muteUserUseCaseProvider, complaintToTopicAndMuteUserUseCaseProvider, getProfileUpdatedEventsUseCaseProvider, getTakeoffUpdatesUseCaseProvider, getBoostingTopicForUserUseCaseProvider, chooseCarouselBoostTopicUseCaseProvider, getCarouselBoostCardUseCaseProvider, complaintToUserUseCaseProvider, sendAnalyticsUseCaseProvider, attachGiftToTalkRequestUseCaseProvider, getTalkRequestAutogiftUseCaseProvider, getShowTalkRequestPromoEventsUseCaseProvider, gsonProvider, appPreferencesProvider, clipboardManagerProvider, paidFeaturesManagerProvider, talkRequestsManagerProvider, vibratorProvider);
  }

  /**
   * Builds a Carousel directly from values that are already resolved, so a caller that already
   * holds the use cases and services can skip the providers entirely. get uses it right after
   * resolving them. The module comes first because the build logic lives on the module instance,
   * and the 48 values follow in the same order as the fields.
   */
  public static Carousel provideCarousel$app_release(CarouselModule instance,
      GetLocalTakeoffStatusUseCase getLocalTakeoffStatusUseCase,
      GetLocalProfileUseCase getLocalProfileUseCase,
      GetCarouselCardsUseCase getCarouselCardsUseCase,
      GetNextCarouselCardUseCase getNextCarouselCardUseCase,
      RemoveTopicUseCase removeTopicUseCase,
      RemoveTopicAsModerUseCase removeTopicAsModerUseCase,
      SubscribeToTopicUseCase subscribeToTopicUseCase,
      UnsubscribeFromTopicUseCase unsubscribeFromTopicUseCase,
      ComplaintToTopicUseCase complaintToTopicUseCase, BanUserUseCase banUserUseCase,
      GetModerationReasonsUseCase getModerationReasonsUseCase,
      ModerationReactUseCase moderationReactUseCase,
      NominateFeaturingContentUseCase nominateFeaturingContentUseCase,
      UnnominateFeaturingContentUseCase unnominateFeaturingContentUseCase,
      StopFeaturingContentUseCase stopFeaturingContentUseCase,
      UpdateTopicUseCase updateTopicUseCase, SendGiverRequestUseCase sendGiverRequestUseCase,
      CancelGiverRequestUseCase cancelGiverRequestUseCase,
      GetAuthorUpdatedEventsUseCase getAuthorUpdatedEventsUseCase,
      GetTopicUpdatedEventsUseCase getTopicUpdatedEventsUseCase,
      GetUserTopicUpdatedEventsUseCase getUserTopicUpdatedEventsUseCase,
      GetTopicUpdatesUseCase getTopicUpdatesUseCase,
      GetConnectionResetEventsUseCase getConnectionResetEventsUseCase,
      GetFeedResetEventsUseCase getFeedResetEventsUseCase,
      GetCarouselCardsCreatedEventsUseCase getCarouselCardsCreatedEventsUseCase,
      GetCarouselCardRemovedEventsUseCase getCarouselCardRemovedEventsUseCase,
      StartTalkByTopicUseCase startTalkByTopicUseCase,
      CreateTopicFromPresetOneUseCase createTopicFromPresetOneUseCase,
      GetPollUpdatedEventsUseCase getPollUpdatedEventsUseCase,
      SendCarouselCardSeenUseCase sendCarouselCardSeenUseCase, MuteUserUseCase muteUserUseCase,
      ComplaintToTopicAndMuteUserUseCase complaintToTopicAndMuteUserUseCase,
      GetProfileUpdatedEventsUseCase getProfileUpdatedEventsUseCase,
      GetTakeoffUpdatesUseCase getTakeoffUpdatesUseCase,
      GetBoostingTopicForUserUseCase getBoostingTopicForUserUseCase,
      ChooseCarouselBoostTopicUseCase chooseCarouselBoostTopicUseCase,
      GetCarouselBoostCardUseCase getCarouselBoostCardUseCase,
      ComplaintToUserUseCase complaintToUserUseCase, SendAnalyticsUseCase sendAnalyticsUseCase,
      AttachGiftToTalkRequestUseCase attachGiftToTalkRequestUseCase,
      GetTalkRequestAutogiftUseCase getTalkRequestAutogiftUseCase,
      GetShowTalkRequestPromoEventsUseCase getShowTalkRequestPromoEventsUseCase, Gson gson,
      AppPreferences appPreferences, ClipboardManager clipboardManager,
      IPaidFeaturesManager paidFeaturesManager, ITalkRequestNotificationManager talkRequestsManager,
      Vibrator vibrator) {
    // checkNotNullFromProvides throws a NullPointerException when the module's method returns
    // null, so neither this method nor get ever returns null; a non-null Carousel is returned
    // unchanged. The 48 values reach the module in the order they arrived, and a null module fails
    // here, at the instance call, before any check runs.
    return Preconditions.checkNotNullFromProvides(instance.provideCarousel$app_release(getLocalTakeoffStatusUseCase, getLocalProfileUseCase, getCarouselCardsUseCase, getNextCarouselCardUseCase, removeTopicUseCase, removeTopicAsModerUseCase, subscribeToTopicUseCase, unsubscribeFromTopicUseCase, complaintToTopicUseCase, banUserUseCase, getModerationReasonsUseCase, moderationReactUseCase, nominateFeaturingContentUseCase, unnominateFeaturingContentUseCase, stopFeaturingContentUseCase, updateTopicUseCase, sendGiverRequestUseCase, cancelGiverRequestUseCase, getAuthorUpdatedEventsUseCase, getTopicUpdatedEventsUseCase, getUserTopicUpdatedEventsUseCase, getTopicUpdatesUseCase, getConnectionResetEventsUseCase, getFeedResetEventsUseCase, getCarouselCardsCreatedEventsUseCase, getCarouselCardRemovedEventsUseCase, startTalkByTopicUseCase, createTopicFromPresetOneUseCase, getPollUpdatedEventsUseCase, sendCarouselCardSeenUseCase, muteUserUseCase, complaintToTopicAndMuteUserUseCase, getProfileUpdatedEventsUseCase, getTakeoffUpdatesUseCase, getBoostingTopicForUserUseCase, chooseCarouselBoostTopicUseCase, getCarouselBoostCardUseCase, complaintToUserUseCase, sendAnalyticsUseCase, attachGiftToTalkRequestUseCase, getTalkRequestAutogiftUseCase, getShowTalkRequestPromoEventsUseCase, gson, appPreferences, clipboardManager, paidFeaturesManager, talkRequestsManager, vibrator));
  }
}
