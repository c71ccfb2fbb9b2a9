package com.brirelor.wakiex.presentation.dagger.component;
import android.content.ClipboardManager;
import android.content.Context;

import com.google.gson.Gson;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.attachment.GetPollUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.attachment.GetPollUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetTakeoffUpdatesUseCase;
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase;
import com.brirelor.wakiex.domain.interactor.featuring.NominateFeaturingContentUseCase;
import com.brirelor.wakiex.domain.interactor.featuring.NominateFeaturingContentUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.featuring.StopFeaturingContentUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.featuring.UnnominateFeaturingContentUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.ChooseCarouselBoostTopicUseCase;
import com.brirelor.wakiex.domain.interactor.feed.ChooseCarouselBoostTopicUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.ComplaintToTopicAndMuteUserUseCase;
import com.brirelor.wakiex.domain.interactor.feed.ComplaintToTopicAndMuteUserUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetCarouselBoostCardUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetCarouselBoostCardUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.GetCarouselCardRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetCarouselCardRemovedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.GetCarouselCardsCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetCarouselCardsCreatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.GetCarouselCardsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetFeedResetEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetFeedResetEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.GetNextCarouselCardUseCase;
import com.brirelor.wakiex.domain.interactor.feed.MuteUserUseCase;
import com.brirelor.wakiex.domain.interactor.feed.MuteUserUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.SendCarouselCardSeenUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.moderation.GetModerationReasonsUseCase;
import com.brirelor.wakiex.domain.interactor.moderation.ModerationReactUseCase;
import com.brirelor.wakiex.domain.interactor.moderation.ModerationReactUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.AttachGiftToTalkRequestUseCase;
import com.brirelor.wakiex.domain.interactor.talk.AttachGiftToTalkRequestUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.CancelGiverRequestUseCase;
import com.brirelor.wakiex.domain.interactor.talk.CancelGiverRequestUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.GetShowTalkRequestPromoEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetShowTalkRequestPromoEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestAutogiftUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestAutogiftUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.SendGiverRequestUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.StartTalkByTopicUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.ComplaintToTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.CreateTopicFromPresetOneUseCase;
import com.brirelor.wakiex.domain.interactor.topic.CreateTopicFromPresetOneUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.GetBoostingTopicForUserUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetBoostingTopicForUserUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.GetTopicUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetTopicUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.GetTopicUpdatesUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetTopicUpdatesUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.GetUserTopicUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetUserTopicUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.UpdateTopicUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.BanUserUseCase;
import com.brirelor.wakiex.domain.interactor.users.ComplaintToUserUseCase;
import com.brirelor.wakiex.domain.interactor.users.ComplaintToUserUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IAttachmentRepository;
import com.brirelor.wakiex.domain.repository.IFeaturingRepository;
import com.brirelor.wakiex.domain.repository.IFeedRepository;
import com.brirelor.wakiex.domain.repository.IModerationRepository;
import com.brirelor.wakiex.domain.repository.ITalkRepository;
import com.brirelor.wakiex.domain.repository.IUserRepository;
import com.brirelor.wakiex.presentation.bytesun.BytesunGameStatusManager;
import com.brirelor.wakiex.presentation.carousel.Carousel;
import com.brirelor.wakiex.presentation.clubair.ClubAirManager;
import com.brirelor.wakiex.presentation.clubair.ClubAirManagerProvider;
import com.brirelor.wakiex.presentation.dagger.module.AppModule;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideBytesunGameStatusManager$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideClipboardManager$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.CarouselModule;
import com.brirelor.wakiex.presentation.dagger.module.CarouselModule_ProvideCarousel$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule;
import com.brirelor.wakiex.presentation.dagger.module.ProviderModule;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule;
import com.brirelor.wakiex.presentation.dagger.module.TalkRequestManagerModule;
import com.brirelor.wakiex.presentation.dagger.module.VoipModule;
import com.brirelor.wakiex.presentation.dagger.module.VoipModule_ProvideClubAirManagerProvider$app_releaseFactory;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.requests.ITalkRequestNotificationManager;
import com.brirelor.wakiex.presentation.talk.TalkSessionManager;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Entry point for the application's Dagger object graph. The graph itself lives in the nested
 * implementation class.
 */
public final class DaggerAppComponent {

  /**
   * Holds one Provider per binding. The initialization steps fill these fields in sequence,
   * because each later provider is built from providers assigned before it.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Each field is written once, during initialization. Until the step that assigns it has run,
     * it is still null, and any factory created from it at that time keeps that null.
     */
    private Provider<AppPreferences> appPreferencesProvider;
    private Provider<AttachGiftToTalkRequestUseCase> attachGiftToTalkRequestUseCaseProvider;
    private Provider<BanUserUseCase> banUserUseCaseProvider;
    private Provider<CancelGiverRequestUseCase> cancelGiverRequestUseCaseProvider;
    private Provider<ChooseCarouselBoostTopicUseCase> chooseCarouselBoostTopicUseCaseProvider;
    private Provider<ComplaintToTopicAndMuteUserUseCase> complaintToTopicAndMuteUserUseCaseProvider;
    private Provider<ComplaintToTopicUseCase> complaintToTopicUseCaseProvider;
    private Provider<ComplaintToUserUseCase> complaintToUserUseCaseProvider;
    private Provider<CreateTopicFromPresetOneUseCase> createTopicFromPresetOneUseCaseProvider;
    private Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider;
    private Provider<GetBoostingTopicForUserUseCase> getBoostingTopicForUserUseCaseProvider;
    private Provider<GetCarouselBoostCardUseCase> getCarouselBoostCardUseCaseProvider;
    private Provider<GetCarouselCardRemovedEventsUseCase> getCarouselCardRemovedEventsUseCaseProvider;
    private Provider<GetCarouselCardsCreatedEventsUseCase> getCarouselCardsCreatedEventsUseCaseProvider;
    private Provider<GetCarouselCardsUseCase> getCarouselCardsUseCaseProvider;
    private Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider;
    private Provider<GetFeedResetEventsUseCase> getFeedResetEventsUseCaseProvider;
    private Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;
    private Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;
    private Provider<GetModerationReasonsUseCase> getModerationReasonsUseCaseProvider;
    private Provider<GetNextCarouselCardUseCase> getNextCarouselCardUseCaseProvider;
    private Provider<GetPollUpdatedEventsUseCase> getPollUpdatedEventsUseCaseProvider;
    private Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider;
    private Provider<GetShowTalkRequestPromoEventsUseCase> getShowTalkRequestPromoEventsUseCaseProvider;
    private Provider<GetTakeoffUpdatesUseCase> getTakeoffUpdatesUseCaseProvider;
    private Provider<GetTalkRequestAutogiftUseCase> getTalkRequestAutogiftUseCaseProvider;
    private Provider<GetTopicUpdatedEventsUseCase> getTopicUpdatedEventsUseCaseProvider;
    private Provider<GetTopicUpdatesUseCase> getTopicUpdatesUseCaseProvider;
    private Provider<GetUserTopicUpdatedEventsUseCase> getUserTopicUpdatedEventsUseCaseProvider;
    private Provider<ModerationReactUseCase> moderationReactUseCaseProvider;
    private Provider<MuteUserUseCase> muteUserUseCaseProvider;
    private Provider<NominateFeaturingContentUseCase> nominateFeaturingContentUseCaseProvider;
    private Provider<Context> provideAppContext$app_releaseProvider;
    private Provider<IAttachmentRepository> provideAttachmentRepository$app_releaseProvider;
    private Provider<BytesunGameStatusManager> provideBytesunGameStatusManager$app_releaseProvider;
    private Provider<Carousel> provideCarousel$app_releaseProvider;
    private Provider<ClipboardManager> provideClipboardManager$app_releaseProvider;
    private Provider<ClubAirManager.Factory> provideClubAirManagerFactory$app_releaseProvider;
    private Provider<ClubAirManagerProvider> provideClubAirManagerProvider$app_releaseProvider;
    private Provider<IFeaturingRepository> provideFeaturingRepository$app_releaseProvider;
    private Provider<IFeedRepository> provideFeedRepository$app_releaseProvider;
    private Provider<Gson> provideGson$app_releaseProvider;
    private Provider<IModerationRepository> provideModerationRepository$app_releaseProvider;
    private Provider<IPaidFeaturesManager> providePaidFeaturesManager$app_releaseProvider;
    private Provider<PostExecutionThread> providePostExecutionThread$app_releaseProvider;
    private Provider<IUserRepository> provideProfileRepository$app_releaseProvider;
    private Provider<ITalkRepository> provideTalkRepository$app_releaseProvider;
    private Provider<ITalkRequestNotificationManager> provideTalkRequestsManager$app_releaseProvider;
    private Provider<TalkSessionManager> provideTalkSessionManager$app_releaseProvider;
    private Provider<ThreadExecutor> provideThreadExecutor$app_releaseProvider;

    // Third initialization step: wires the carousel use cases and the singleton managers.
    private void initialize3(final AppModule appModuleParam, final NetworkModule networkModuleParam, final ProviderModule providerModuleParam, final RepositoryModule repositoryModuleParam, final DataStoreModule dataStoreModuleParam, final CarouselModule carouselModuleParam, final TalkRequestManagerModule talkRequestManagerModuleParam, final VoipModule voipModuleParam) {
      // Every use case in this block takes the same three providers in the same order: the thread
      // executor, the post-execution thread, then one repository. The factories keep the Provider
      // reference they are given here. The executor, thread and repository fields must therefore
      // already be set by an earlier step; assigning them afterwards would not reach factories
      // already created.
      this.moderationReactUseCaseProvider = ModerationReactUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideModerationRepository$app_releaseProvider);
      // These use cases are not wrapped in DoubleCheck, so each get() on their providers builds a
      // new use case instance. The three featuring use cases share only the featuring repository
      // provider, not a use case object.
      this.nominateFeaturingContentUseCaseProvider = NominateFeaturingContentUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideFeaturingRepository$app_releaseProvider);
      this.unnominateFeaturingContentUseCaseProvider = UnnominateFeaturingContentUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideFeaturingRepository$app_releaseProvider);
      this.stopFeaturingContentUseCaseProvider = StopFeaturingContentUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideFeaturingRepository$app_releaseProvider);
      // Topic-based use cases read the topic repository provider, which has to be assigned before
      // this step.
      this.updateTopicUseCaseProvider = UpdateTopicUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTopicRepository$app_releaseProvider);
      this.sendGiverRequestUseCaseProvider = SendGiverRequestUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      this.cancelGiverRequestUseCaseProvider = CancelGiverRequestUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      this.getTopicUpdatedEventsUseCaseProvider = GetTopicUpdatedEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTopicRepository$app_releaseProvider);
      this.getUserTopicUpdatedEventsUseCaseProvider = GetUserTopicUpdatedEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTopicRepository$app_releaseProvider);
      this.getTopicUpdatesUseCaseProvider = GetTopicUpdatesUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTopicRepository$app_releaseProvider);
      // The feed and carousel-event use cases below all draw on the feed repository provider.
      this.getFeedResetEventsUseCaseProvider = GetFeedResetEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideFeedRepository$app_releaseProvider);
      this.getCarouselCardsCreatedEventsUseCaseProvider = GetCarouselCardsCreatedEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideFeedRepository$app_releaseProvider);
      this.getCarouselCardRemovedEventsUseCaseProvider = GetCarouselCardRemovedEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideFeedRepository$app_releaseProvider);
      // Talk-related use cases in this block use the talk repository provider. The gift and promo
      // use cases further down use it as well.
      this.startTalkByTopicUseCaseProvider = StartTalkByTopicUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      this.createTopicFromPresetOneUseCaseProvider = CreateTopicFromPresetOneUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTopicRepository$app_releaseProvider);
      this.getPollUpdatedEventsUseCaseProvider = GetPollUpdatedEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideAttachmentRepository$app_releaseProvider);
      this.sendCarouselCardSeenUseCaseProvider = SendCarouselCardSeenUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideFeedRepository$app_releaseProvider);
      this.muteUserUseCaseProvider = MuteUserUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideFeedRepository$app_releaseProvider);
      this.complaintToTopicAndMuteUserUseCaseProvider = ComplaintToTopicAndMuteUserUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideFeedRepository$app_releaseProvider);
      // Profile updates and user complaints go through the profile repository provider, whose
      // binding type is IUserRepository.
      this.getProfileUpdatedEventsUseCaseProvider = GetProfileUpdatedEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideProfileRepository$app_releaseProvider);
      this.getBoostingTopicForUserUseCaseProvider = GetBoostingTopicForUserUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTopicRepository$app_releaseProvider);
      this.chooseCarouselBoostTopicUseCaseProvider = ChooseCarouselBoostTopicUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideFeedRepository$app_releaseProvider);
      this.getCarouselBoostCardUseCaseProvider = GetCarouselBoostCardUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideFeedRepository$app_releaseProvider);
      this.complaintToUserUseCaseProvider = ComplaintToUserUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideProfileRepository$app_releaseProvider);
      this.attachGiftToTalkRequestUseCaseProvider = AttachGiftToTalkRequestUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      this.getTalkRequestAutogiftUseCaseProvider = GetTalkRequestAutogiftUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      this.getShowTalkRequestPromoEventsUseCaseProvider = GetShowTalkRequestPromoEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      // The clipboard provider is unscoped, so each get() asks the app module again. It is
      // assigned here, before the carousel, because the carousel factory below takes it as an
      // argument.
      this.provideClipboardManager$app_releaseProvider = AppModule_ProvideClipboardManager$app_releaseFactory.create(appModuleParam, provideAppContext$app_releaseProvider);
      // DoubleCheck makes the Carousel a single instance per component. The module is asked for it
      // on the first get(), under double-checked locking, and every later get() returns that same
      // object. The providers are passed by position and must follow the parameter order of the
      // carousel factory's create method. Every provider in this list must already be assigned,
      // either earlier in this method or in a previous step. The Carousel is built lazily, so none
      // of these use cases are created until the Carousel itself is first requested; after that,
      // it holds whatever those providers returned at that moment.
      this.provideCarousel$app_releaseProvider = DoubleCheck.provider(CarouselModule_ProvideCarousel$app_releaseFactory.create(carouselModuleParam, getLocalTakeoffStatusUseCaseProvider, getLocalProfileUseCaseProvider, getCarouselCardsUseCaseProvider, getNextCarouselCardUseCaseProvider, removeTopicUseCaseProvider, removeTopicAsModerUseCaseProvider, subscribeToTopicUseCaseProvider, unsubscribeFromTopicUseCaseProvider, complaintToTopicUseCaseProvider, banUserUseCaseProvider, getModerationReasonsUseCaseProvider, moderationReactUseCaseProvider, nominateFeaturingContentUseCaseProvider, unnominateFeaturingContentUseCaseProvider, stopFeaturingContentUseCaseProvider, updateTopicUseCaseProvider, sendGiverRequestUseCaseProvider, cancelGiverRequestUseCaseProvider, getAuthorUpdatedEventsUseCaseProvider, getTopicUpdatedEventsUseCaseProvider, getUserTopicUpdatedEventsUseCaseProvider, getTopicUpdatesUseCaseProvider, getConnectionResetEventsUseCaseProvider, getFeedResetEventsUseCaseProvider, getCarouselCardsCreatedEventsUseCaseProvider, getCarouselCardRemovedEventsUseCaseProvider, startTalkByTopicUseCaseProvider, createTopicFromPresetOneUseCaseProvider, getPollUpdatedEventsUseCaseProvider, sendCarouselCardSeenUseCaseProvider, muteUserUseCaseProvider, complaintToTopicAndMuteUserUseCaseProvider, getProfileUpdatedEventsUseCaseProvider, getTakeoffUpdatesUseCaseProvider, getBoostingTopicForUserUseCaseProvider, chooseCarouselBoostTopicUseCaseProvider, getCarouselBoostCardUseCaseProvider, complaintToUserUseCaseProvider, sendAnalyticsUseCaseProvider, attachGiftToTalkRequestUseCaseProvider, getTalkRequestAutogiftUseCaseProvider, getShowTalkRequestPromoEventsUseCaseProvider, provideGson$app_releaseProvider, appPreferencesProvider, provideClipboardManager$app_releaseProvider, providePaidFeaturesManager$app_releaseProvider, provideTalkRequestsManager$app_releaseProvider, provideVibrator$app_releaseProvider));
      // Also a single instance per component through DoubleCheck. It depends on the talk session
      // manager and ClubAirManager.Factory providers, so both must be set in an earlier step, or
      // this one would capture null.
      this.provideClubAirManagerProvider$app_releaseProvider = DoubleCheck.provider(VoipModule_ProvideClubAirManagerProvider$app_releaseFactory.create(voipModuleParam, provideTalkSessionManager$app_releaseProvider, provideClubAirManagerFactory$app_releaseProvider));
      // Built from the app module alone, with no other providers, so its position in the
      // initialization order does not depend on other fields. DoubleCheck keeps one
      // BytesunGameStatusManager for the life of the component.
      this.provideBytesunGameStatusManager$app_releaseProvider = DoubleCheck.provider(AppModule_ProvideBytesunGameStatusManager$app_releaseFactory.create(appModuleParam));
    }
  }
}
