package com.brirelor.wakiex.presentation.dagger.component;
import com.brirelor.wakiex.domain.interactor.air.DisconnectFromAirUseCase;
import com.brirelor.wakiex.domain.interactor.air.DisconnectFromAirUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.air.GetAirConnectionUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetAirConnectionUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.air.GetAirCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetAirCreatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.air.GetAirRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetAirRemovedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.air.GetAirSpeakerCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetAirSpeakerCreatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.air.GetAirSpeakerRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetAirSpeakerRemovedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.air.GetAirSpeakerUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetAirSpeakerUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.air.GetAirSpeakersUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetAirSpeakersUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.air.GetAirUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetAirUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.air.GetClubAirUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetClubAirUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.air.GetClubAirUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetClubAirUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.air.GetUserAirConnectedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetUserAirConnectedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.air.GetUserAirCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetUserAirCreatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.air.GetUserAirDisconnectedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.air.GetUserAirRemovedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.air.GetUserAirUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.air.UpdateAirMicStatusUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetTakeoffUpdatesUseCase;
import com.brirelor.wakiex.domain.interactor.bytesun.AcceptBytesunGameInvitationUseCase;
import com.brirelor.wakiex.domain.interactor.bytesun.AcceptBytesunGameInvitationUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.bytesun.DeclineBytesunGameInvitationUseCase;
import com.brirelor.wakiex.domain.interactor.bytesun.DeclineBytesunGameInvitationUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.bytesun.GetBytesunGameInvitationCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.bytesun.GetBytesunGameInvitationCreatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubRemovedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetCarouselCardsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetCarouselCardsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.GetNextCarouselCardUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetNextCarouselCardUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.moderation.GetModerationReasonsUseCase;
import com.brirelor.wakiex.domain.interactor.moderation.GetModerationReasonsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.navigation.SendDialerMinimizeUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.navigation.SendDialerUnminimizeUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.pay.GetLocalPaidFeaturesUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetLocalPaidFeaturesUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.pay.GetPaidFeaturesUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetPaidFeaturesUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.remotefiles.DownloadFileUseCase;
import com.brirelor.wakiex.domain.interactor.remotefiles.DownloadFileUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.remotefiles.GetDownloadFileProgressUpdatesUseCase;
import com.brirelor.wakiex.domain.interactor.remotefiles.GetDownloadFileProgressUpdatesUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.ApproveTalkRequestUseCase;
import com.brirelor.wakiex.domain.interactor.talk.CloseSurveyPopupUseCase;
import com.brirelor.wakiex.domain.interactor.talk.CloseSurveyPopupUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.DeclineTalkRequestUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetSurveyPopupEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetSurveyPopupEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestCancelledEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestGiverUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestNotificationEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkStartedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.IgnoreSurveyPopupUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.SelectSurveyPopupButtonUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.SendCallStatisticsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.tools.SendLogUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.tools.SendUnsentMessageStatUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.ComplaintToTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.ComplaintToTopicUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.RemoveTopicAsModerUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.RemoveTopicUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.SubscribeToTopicUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.UnsubscribeFromTopicUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.BanUserUseCase;
import com.brirelor.wakiex.domain.interactor.users.BanUserUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.presentation.dagger.module.AppModule;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideAudioManager$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideBytesunGameInvitationManager$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideConnectivityManager$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideInternalFilesDir$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideNewFeedCardBrakes$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvidePowerManager$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideProximityManager$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideSurveyPopupManager$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideTalkRequestsManager$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideVibrator$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideVoiceMessagesDir$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideWifiManager$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.CarouselModule;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideAirDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideAttachmentDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideBytesunGamesDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideCloudAlarmsDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideClubChatDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideClubFeedDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideFeaturedFriendDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideFeaturingDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideLanguagesDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideLikeDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideRemoteFilesDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideSystemQuestionDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideTopicCommentDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule_ProvideBillingManager$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule_ProvidePaidFeaturesManager$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.ProviderModule;
import com.brirelor.wakiex.presentation.dagger.module.ProviderModule_ProvideVoiceMessageStorage$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideAirRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideAlarmsRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideAttachmentRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideBytesunGamesRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideClubChatRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideClubFeedRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideFeatureFriendRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideFeaturingRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideLanguagesRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideLikeRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideRemoteFilesRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideSystemQuestionRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideTopicCommentRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.TalkRequestManagerModule;
import com.brirelor.wakiex.presentation.dagger.module.TalkRequestManagerModule_ProvideTalkRequestManager$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.VoipModule;
import com.brirelor.wakiex.presentation.dagger.module.VoipModule_ProvideAudioSwitch$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.VoipModule_ProvideClubAirManagerFactory$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.VoipModule_ProvideClubTalkSessionFactory$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.VoipModule_ProvideMinimizeStateSender$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.VoipModule_ProvidePrivateTalkSessionFactory$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.VoipModule_ProvideSipEndpointProvider$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.VoipModule_ProvideTalkSessionManager$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.VoipModule_ProvideVoipCallFactory$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.VoipModule_ProvideVoipCallManager$app_releaseFactory;
import com.brirelor.wakiex.presentation.helper.CallLogSender;
import com.brirelor.wakiex.presentation.helper.CallLogSender_Factory;
import com.brirelor.wakiex.presentation.helper.CallStatsSender;
import com.brirelor.wakiex.presentation.helper.CallStatsSender_Factory;
import com.brirelor.wakiex.presentation.helper.UnsentMessageStatCollector_Factory;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Outer holder of the component implementation. All wiring lives in the nested class, which keeps
 * one Provider field per binding.
 */
public final class DaggerAppComponent {
  /**
   * Each field holds a Provider. A field wrapped in DoubleCheck.provider hands out one instance,
   * created on the first get() and reused for the life of this component. A field holding a bare
   * factory builds a new instance on every get(). Swapping one style for the other changes whether
   * callers share state.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Provider fields are read, not copied, when they are passed to a create() call. A field
     * therefore has to be assigned before any create() that takes it, or that factory keeps the
     * earlier value for good.
     */
    private Provider<AcceptBytesunGameInvitationUseCase> acceptBytesunGameInvitationUseCaseProvider;

    private Provider<AppPreferences> appPreferencesProvider;

    private Provider<ApproveTalkRequestUseCase> approveTalkRequestUseCaseProvider;

    private Provider<BanUserUseCase> banUserUseCaseProvider;

    private Provider<CallLogSender> callLogSenderProvider;

    private Provider<CallStatsSender> callStatsSenderProvider;

    private Provider<CloseSurveyPopupUseCase> closeSurveyPopupUseCaseProvider;

    private Provider<ComplaintToTopicUseCase> complaintToTopicUseCaseProvider;

    private Provider<DeclineBytesunGameInvitationUseCase> declineBytesunGameInvitationUseCaseProvider;

    private Provider<DeclineTalkRequestUseCase> declineTalkRequestUseCaseProvider;

    private Provider<DisconnectFromAirUseCase> disconnectFromAirUseCaseProvider;

    private Provider<DownloadFileUseCase> downloadFileUseCaseProvider;

    private Provider<GetAirConnectionUseCase> getAirConnectionUseCaseProvider;

    private Provider<GetAirCreatedEventsUseCase> getAirCreatedEventsUseCaseProvider;

    private Provider<GetAirRemovedEventsUseCase> getAirRemovedEventsUseCaseProvider;

    private Provider<GetAirSpeakerCreatedEventsUseCase> getAirSpeakerCreatedEventsUseCaseProvider;

    private Provider<GetAirSpeakerRemovedEventsUseCase> getAirSpeakerRemovedEventsUseCaseProvider;

    private Provider<GetAirSpeakerUpdatedEventsUseCase> getAirSpeakerUpdatedEventsUseCaseProvider;

    private Provider<GetAirSpeakersUseCase> getAirSpeakersUseCaseProvider;

    private Provider<GetAirUpdatedEventsUseCase> getAirUpdatedEventsUseCaseProvider;

    private Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider;

    private Provider<GetBytesunGameInvitationCreatedEventsUseCase> getBytesunGameInvitationCreatedEventsUseCaseProvider;

    private Provider<GetCarouselCardsUseCase> getCarouselCardsUseCaseProvider;

    private Provider<GetClubAirUpdatedEventsUseCase> getClubAirUpdatedEventsUseCaseProvider;

    private Provider<GetClubAirUseCase> getClubAirUseCaseProvider;

    private Provider<GetClubItemUpdatedEventsUseCase> getClubItemUpdatedEventsUseCaseProvider;

    private Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider;

    private Provider<GetDownloadFileProgressUpdatesUseCase> getDownloadFileProgressUpdatesUseCaseProvider;

    private Provider<GetLocalPaidFeaturesUseCase> getLocalPaidFeaturesUseCaseProvider;

    private Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

    private Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

    private Provider<GetModerationReasonsUseCase> getModerationReasonsUseCaseProvider;

    private Provider<GetNextCarouselCardUseCase> getNextCarouselCardUseCaseProvider;

    private Provider<GetPaidFeaturesUpdatedEventsUseCase> getPaidFeaturesUpdatedEventsUseCaseProvider;

    private Provider<GetSurveyPopupEventsUseCase> getSurveyPopupEventsUseCaseProvider;

    private Provider<GetTakeoffUpdatesUseCase> getTakeoffUpdatesUseCaseProvider;

    private Provider<GetTalkRequestCancelledEventsUseCase> getTalkRequestCancelledEventsUseCaseProvider;

    private Provider<GetTalkRequestCreatedEventsUseCase> getTalkRequestCreatedEventsUseCaseProvider;

    private Provider<GetTalkRequestGiverUpdatedEventsUseCase> getTalkRequestGiverUpdatedEventsUseCaseProvider;

    private Provider<GetTalkRequestNotificationEventsUseCase> getTalkRequestNotificationEventsUseCaseProvider;

    private Provider<GetTalkRequestRemovedEventsUseCase> getTalkRequestRemovedEventsUseCaseProvider;

    private Provider<GetTalkRequestUpdatedEventsUseCase> getTalkRequestUpdatedEventsUseCaseProvider;

    private Provider<GetTalkRequestsUseCase> getTalkRequestsUseCaseProvider;

    private Provider<GetTalkStartedEventsUseCase> getTalkStartedEventsUseCaseProvider;

    private Provider<GetUserAirConnectedEventsUseCase> getUserAirConnectedEventsUseCaseProvider;

    private Provider<GetUserAirCreatedEventsUseCase> getUserAirCreatedEventsUseCaseProvider;

    /**
     * Second stage of the wiring. Many fields read here are never assigned in this method, for
     * example provideAppContext$app_releaseProvider, provideThreadExecutor$app_releaseProvider,
     * providePostExecutionThread$app_releaseProvider, wsMessageHandlerProvider,
     * provideGson$app_releaseProvider, getLocalProfileUseCaseProvider and
     * sendAnalyticsUseCaseProvider. They must already hold their final values when this runs. The
     * statement order inside the method is a dependency order: each line may use only fields
     * assigned above it or before the method is entered.
     */
    private void initialize2(final AppModule appModuleParam,
        final NetworkModule networkModuleParam, final ProviderModule providerModuleParam,
        final RepositoryModule repositoryModuleParam, final DataStoreModule dataStoreModuleParam,
        final CarouselModule carouselModuleParam,
        final TalkRequestManagerModule talkRequestManagerModuleParam,
        final VoipModule voipModuleParam) {
      // PowerManager and AudioManager are unscoped, so each get() calls the module again. Both
      // must be assigned before the proximity manager on the next lines captures them.
      this.providePowerManager$app_releaseProvider = AppModule_ProvidePowerManager$app_releaseFactory.create(appModuleParam, provideAppContext$app_releaseProvider);
      this.provideAudioManager$app_releaseProvider = AppModule_ProvideAudioManager$app_releaseFactory.create(appModuleParam, provideAppContext$app_releaseProvider);
      // Scoped: one proximity manager per component, built on first use from the two providers
      // above.
      this.provideProximityManager$app_releaseProvider = DoubleCheck.provider(AppModule_ProvideProximityManager$app_releaseFactory.create(appModuleParam, providePowerManager$app_releaseProvider, provideAudioManager$app_releaseProvider));
      // Unscoped use case. The scoped CallLogSender built next receives this provider, so it has
      // to be assigned first.
      this.sendLogUseCaseProvider = SendLogUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideToolsRepository$app_releaseProvider);
      this.callLogSenderProvider = DoubleCheck.provider(CallLogSender_Factory.create(sendLogUseCaseProvider));
      // Same pairing as the log sender: the statistics use case must exist before the scoped
      // CallStatsSender that takes it.
      this.sendCallStatisticsUseCaseProvider = SendCallStatisticsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      this.callStatsSenderProvider = DoubleCheck.provider(CallStatsSender_Factory.create(sendCallStatisticsUseCaseProvider));
      // Connectivity, Wi-Fi and files-dir providers are unscoped and only depend on the app
      // context. They are assigned here because the VoIP call factory and call manager below
      // capture them.
      this.provideInternalFilesDir$app_releaseProvider = AppModule_ProvideInternalFilesDir$app_releaseFactory.create(appModuleParam, provideAppContext$app_releaseProvider);
      this.provideConnectivityManager$app_releaseProvider = AppModule_ProvideConnectivityManager$app_releaseFactory.create(appModuleParam, provideAppContext$app_releaseProvider);
      this.provideWifiManager$app_releaseProvider = AppModule_ProvideWifiManager$app_releaseFactory.create(appModuleParam, provideAppContext$app_releaseProvider);
      // AudioSwitch and the SIP endpoint provider are scoped, so every VoIP call built by the
      // factory below shares the same pair. Both must be assigned before
      // provideVoipCallFactory$app_releaseProvider captures them.
      this.provideAudioSwitch$app_releaseProvider = DoubleCheck.provider(VoipModule_ProvideAudioSwitch$app_releaseFactory.create(voipModuleParam, provideAppContext$app_releaseProvider));
      this.provideSipEndpointProvider$app_releaseProvider = DoubleCheck.provider(VoipModule_ProvideSipEndpointProvider$app_releaseFactory.create(voipModuleParam, provideAudioManager$app_releaseProvider));
      // Scoped call factory. It also takes provideTelephonyManager$app_releaseProvider, which is
      // not set in this method and must already be assigned.
      this.provideVoipCallFactory$app_releaseProvider = DoubleCheck.provider(VoipModule_ProvideVoipCallFactory$app_releaseFactory.create(voipModuleParam, provideConnectivityManager$app_releaseProvider, provideTelephonyManager$app_releaseProvider, provideWifiManager$app_releaseProvider, providePowerManager$app_releaseProvider, provideAudioSwitch$app_releaseProvider, provideSipEndpointProvider$app_releaseProvider));
      // Scoped call manager. It is built on the call factory above and also on the takeoff status
      // and takeoff updates providers, which are not set here.
      this.provideVoipCallManager$app_releaseProvider = DoubleCheck.provider(VoipModule_ProvideVoipCallManager$app_releaseFactory.create(voipModuleParam, provideVoipCallFactory$app_releaseProvider, provideInternalFilesDir$app_releaseProvider, getLocalTakeoffStatusUseCaseProvider, getTakeoffUpdatesUseCaseProvider));
      // Private talk sessions need the proximity manager, both call senders, the files dir and the
      // call manager, all assigned above. The remaining arguments, such as the talk stage use
      // cases and notificationHelperProvider, come from earlier setup. Moving this line above any
      // of those assignments would capture an unset field.
      this.providePrivateTalkSessionFactory$app_releaseProvider = DoubleCheck.provider(VoipModule_ProvidePrivateTalkSessionFactory$app_releaseFactory.create(voipModuleParam, getLocalProfileUseCaseProvider, updateTalkStageUseCaseProvider, updateTalkStageHttpUseCaseProvider, sendAnalyticsUseCaseProvider, getTalkStartedEventsUseCaseProvider, getTalkRequestCancelledEventsUseCaseProvider, notificationHelperProvider, provideAppInBackgroundObserver$app_releaseProvider, provideProximityManager$app_releaseProvider, callLogSenderProvider, callStatsSenderProvider, provideInternalFilesDir$app_releaseProvider, provideVoipCallManager$app_releaseProvider));
      // Air data store, then the air repository over it. Both are scoped, so every air use case
      // below shares one repository and one data store on the shared wsMessageHandlerProvider.
      this.provideAirDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideAirDataStore$app_releaseFactory.create(dataStoreModuleParam, wsMessageHandlerProvider));
      this.provideAirRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideAirRepository$app_releaseFactory.create(repositoryModuleParam, provideAirDataStore$app_releaseProvider));
      // Air use cases from here through the user-air disconnected events line are unscoped. Each
      // get() builds a new use case, but all of them point at the one scoped air repository.
      this.disconnectFromAirUseCaseProvider = DisconnectFromAirUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideAirRepository$app_releaseProvider);
      this.getAirConnectionUseCaseProvider = GetAirConnectionUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideAirRepository$app_releaseProvider);
      this.getAirSpeakersUseCaseProvider = GetAirSpeakersUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideAirRepository$app_releaseProvider);
      this.getClubAirUseCaseProvider = GetClubAirUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideAirRepository$app_releaseProvider);
      this.updateAirMicStatusUseCaseProvider = UpdateAirMicStatusUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideAirRepository$app_releaseProvider);
      // The four club event use cases read provideClubsRepository$app_releaseProvider, which is
      // not assigned in this method.
      this.getClubItemUpdatedEventsUseCaseProvider = GetClubItemUpdatedEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideClubsRepository$app_releaseProvider);
      this.getUserClubCreatedEventsUseCaseProvider = GetUserClubCreatedEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideClubsRepository$app_releaseProvider);
      this.getUserClubUpdatedEventsUseCaseProvider = GetUserClubUpdatedEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideClubsRepository$app_releaseProvider);
      this.getUserClubRemovedEventsUseCaseProvider = GetUserClubRemovedEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideClubsRepository$app_releaseProvider);
      this.getAirCreatedEventsUseCaseProvider = GetAirCreatedEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideAirRepository$app_releaseProvider);
      this.getAirUpdatedEventsUseCaseProvider = GetAirUpdatedEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideAirRepository$app_releaseProvider);
      this.getAirRemovedEventsUseCaseProvider = GetAirRemovedEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideAirRepository$app_releaseProvider);
      this.getUserAirCreatedEventsUseCaseProvider = GetUserAirCreatedEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideAirRepository$app_releaseProvider);
      this.getUserAirUpdatedEventsUseCaseProvider = GetUserAirUpdatedEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideAirRepository$app_releaseProvider);
      this.getUserAirRemovedEventsUseCaseProvider = GetUserAirRemovedEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideAirRepository$app_releaseProvider);
      this.getAirSpeakerCreatedEventsUseCaseProvider = GetAirSpeakerCreatedEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideAirRepository$app_releaseProvider);
      this.getAirSpeakerUpdatedEventsUseCaseProvider = GetAirSpeakerUpdatedEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideAirRepository$app_releaseProvider);
      this.getAirSpeakerRemovedEventsUseCaseProvider = GetAirSpeakerRemovedEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideAirRepository$app_releaseProvider);
      this.getClubAirUpdatedEventsUseCaseProvider = GetClubAirUpdatedEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideAirRepository$app_releaseProvider);
      this.getUserAirConnectedEventsUseCaseProvider = GetUserAirConnectedEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideAirRepository$app_releaseProvider);
      this.getUserAirDisconnectedEventsUseCaseProvider = GetUserAirDisconnectedEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideAirRepository$app_releaseProvider);
      // The club air manager factory takes every air and club use case assigned between the air
      // repository line and here, plus the connection-reset events provider and Gson from earlier
      // setup. Any new argument must be assigned above this line. It is scoped, so a single
      // factory instance is reused.
      this.provideClubAirManagerFactory$app_releaseProvider = DoubleCheck.provider(VoipModule_ProvideClubAirManagerFactory$app_releaseFactory.create(voipModuleParam, getLocalProfileUseCaseProvider, disconnectFromAirUseCaseProvider, getAirConnectionUseCaseProvider, getAirSpeakersUseCaseProvider, getClubAirUseCaseProvider, updateAirMicStatusUseCaseProvider, sendAnalyticsUseCaseProvider, getClubItemUpdatedEventsUseCaseProvider, getUserClubCreatedEventsUseCaseProvider, getUserClubUpdatedEventsUseCaseProvider, getUserClubRemovedEventsUseCaseProvider, getAirCreatedEventsUseCaseProvider, getAirUpdatedEventsUseCaseProvider, getAirRemovedEventsUseCaseProvider, getUserAirCreatedEventsUseCaseProvider, getUserAirUpdatedEventsUseCaseProvider, getUserAirRemovedEventsUseCaseProvider, getAirSpeakerCreatedEventsUseCaseProvider, getAirSpeakerUpdatedEventsUseCaseProvider, getAirSpeakerRemovedEventsUseCaseProvider, getClubAirUpdatedEventsUseCaseProvider, getUserAirConnectedEventsUseCaseProvider, getUserAirDisconnectedEventsUseCaseProvider, getConnectionResetEventsUseCaseProvider, provideGson$app_releaseProvider));
      // Club talk sessions combine the club air manager factory with the same VoIP call manager
      // used by private sessions. Both calls therefore go through one manager.
      this.provideClubTalkSessionFactory$app_releaseProvider = DoubleCheck.provider(VoipModule_ProvideClubTalkSessionFactory$app_releaseFactory.create(voipModuleParam, provideClubAirManagerFactory$app_releaseProvider, provideVoipCallManager$app_releaseProvider, notificationHelperProvider));
      // The talk session manager joins the private and club session factories, so it must follow
      // both. Several managers below capture it, which fixes its position ahead of them.
      this.provideTalkSessionManager$app_releaseProvider = DoubleCheck.provider(VoipModule_ProvideTalkSessionManager$app_releaseFactory.create(voipModuleParam, provideAppContext$app_releaseProvider, providePrivateTalkSessionFactory$app_releaseProvider, provideClubTalkSessionFactory$app_releaseProvider));
      // Unscoped: each get() asks the module for the vibrator again.
      this.provideVibrator$app_releaseProvider = AppModule_ProvideVibrator$app_releaseFactory.create(appModuleParam, provideAppContext$app_releaseProvider);
      // Scoped talk request manager. It captures the talk session manager and the vibrator from
      // just above. Most of its use case providers, and appPreferencesProvider, are assigned
      // outside this method.
      this.provideTalkRequestManager$app_releaseProvider = DoubleCheck.provider(TalkRequestManagerModule_ProvideTalkRequestManager$app_releaseFactory.create(talkRequestManagerModuleParam, getLocalProfileUseCaseProvider, getTalkRequestsUseCaseProvider, declineTalkRequestUseCaseProvider, approveTalkRequestUseCaseProvider, subscribeToTalkRequestUseCaseProvider, unsubscribeFromTalkRequestUseCaseProvider, getAuthorUpdatedEventsUseCaseProvider, getConnectionResetEventsUseCaseProvider, getTalkRequestCreatedEventsUseCaseProvider, getTalkRequestUpdatedEventsUseCaseProvider, getTalkRequestRemovedEventsUseCaseProvider, getTalkRequestGiverUpdatedEventsUseCaseProvider, provideTalkSessionManager$app_releaseProvider, provideVibrator$app_releaseProvider, provideGson$app_releaseProvider, appPreferencesProvider));
      // A separate binding from AppModule, distinct from the TalkRequestManagerModule binding on
      // the previous line. It takes that manager as an argument, so it must come after it. It also
      // shares the talk session manager, Gson, vibrator and audio manager.
      this.provideTalkRequestsManager$app_releaseProvider = DoubleCheck.provider(AppModule_ProvideTalkRequestsManager$app_releaseFactory.create(appModuleParam, getLocalProfileUseCaseProvider, getTalkRequestNotificationEventsUseCaseProvider, getTalkRequestUpdatedEventsUseCaseProvider, getTalkRequestGiverUpdatedEventsUseCaseProvider, approveTalkRequestUseCaseProvider, sendAnalyticsUseCaseProvider, skipTalkRequestNotificationUseCaseProvider, getLocalTakeoffStatusUseCaseProvider, subscribeToTalkRequestUseCaseProvider, getTakeoffUpdatesUseCaseProvider, provideTalkRequestManager$app_releaseProvider, provideTalkSessionManager$app_releaseProvider, provideGson$app_releaseProvider, provideAppContext$app_releaseProvider, provideVibrator$app_releaseProvider, provideAudioManager$app_releaseProvider));
      // The three survey actions and the survey events source all use the talk repository. The
      // scoped survey popup manager right after them needs all four already assigned.
      this.selectSurveyPopupButtonUseCaseProvider = SelectSurveyPopupButtonUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      this.ignoreSurveyPopupUseCaseProvider = IgnoreSurveyPopupUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      this.closeSurveyPopupUseCaseProvider = CloseSurveyPopupUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      this.getSurveyPopupEventsUseCaseProvider = GetSurveyPopupEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      this.provideSurveyPopupManager$app_releaseProvider = DoubleCheck.provider(AppModule_ProvideSurveyPopupManager$app_releaseFactory.create(appModuleParam, selectSurveyPopupButtonUseCaseProvider, ignoreSurveyPopupUseCaseProvider, closeSurveyPopupUseCaseProvider, getSurveyPopupEventsUseCaseProvider));
      // Game data store and repository are scoped, like the air pair. The three game use cases
      // that follow are unscoped and share the repository. The scoped invitation manager must come
      // after all three.
      this.provideBytesunGamesDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideBytesunGamesDataStore$app_releaseFactory.create(dataStoreModuleParam, wsMessageHandlerProvider));
      this.provideBytesunGamesRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideBytesunGamesRepository$app_releaseFactory.create(repositoryModuleParam, provideBytesunGamesDataStore$app_releaseProvider));
      this.acceptBytesunGameInvitationUseCaseProvider = AcceptBytesunGameInvitationUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideBytesunGamesRepository$app_releaseProvider);
      this.declineBytesunGameInvitationUseCaseProvider = DeclineBytesunGameInvitationUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideBytesunGamesRepository$app_releaseProvider);
      this.getBytesunGameInvitationCreatedEventsUseCaseProvider = GetBytesunGameInvitationCreatedEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideBytesunGamesRepository$app_releaseProvider);
      this.provideBytesunGameInvitationManager$app_releaseProvider = DoubleCheck.provider(AppModule_ProvideBytesunGameInvitationManager$app_releaseFactory.create(appModuleParam, acceptBytesunGameInvitationUseCaseProvider, declineBytesunGameInvitationUseCaseProvider, getBytesunGameInvitationCreatedEventsUseCaseProvider));
      // Unlike most use cases here, this one gets neither the thread executor nor the
      // post-execution thread, only the paid features repository.
      this.getLocalPaidFeaturesUseCaseProvider = GetLocalPaidFeaturesUseCase_Factory.create(providePaidFeaturesRepository$app_releaseProvider);
      this.getPaidFeaturesUpdatedEventsUseCaseProvider = GetPaidFeaturesUpdatedEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, providePaidFeaturesRepository$app_releaseProvider);
      // Scoped paid features manager, supplied by NetworkModule. It needs both paid feature use
      // cases above.
      this.providePaidFeaturesManager$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvidePaidFeaturesManager$app_releaseFactory.create(networkModuleParam, getLocalPaidFeaturesUseCaseProvider, getPaidFeaturesUpdatedEventsUseCaseProvider));
      this.sendUnsentMessageStatUseCaseProvider = SendUnsentMessageStatUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideToolsRepository$app_releaseProvider);
      // Scoped collector. Its send use case is unscoped and assigned on the previous line.
      this.unsentMessageStatCollectorProvider = DoubleCheck.provider(UnsentMessageStatCollector_Factory.create(provideAppContext$app_releaseProvider, provideGson$app_releaseProvider, sendUnsentMessageStatUseCaseProvider));
      this.sendDialerMinimizeUseCaseProvider = SendDialerMinimizeUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideNavigationRepository$app_releaseProvider);
      this.sendDialerUnminimizeUseCaseProvider = SendDialerUnminimizeUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideNavigationRepository$app_releaseProvider);
      // The minimize state sender captures the talk session manager. It must stay below that
      // assignment even though it sits far from the other VoIP lines.
      this.provideMinimizeStateSender$app_releaseProvider = DoubleCheck.provider(VoipModule_ProvideMinimizeStateSender$app_releaseFactory.create(voipModuleParam, sendDialerMinimizeUseCaseProvider, sendDialerUnminimizeUseCaseProvider, provideTalkSessionManager$app_releaseProvider));
      // From here through the featured-friend repository, each data store is assigned immediately
      // before the repository that wraps it. All of them are scoped, and most are built on the
      // shared wsMessageHandlerProvider.
      this.provideCloudAlarmsDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideCloudAlarmsDataStore$app_releaseFactory.create(dataStoreModuleParam, wsMessageHandlerProvider));
      this.provideAlarmsRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideAlarmsRepository$app_releaseFactory.create(repositoryModuleParam, provideCloudAlarmsDataStore$app_releaseProvider));
      this.provideTopicCommentDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideTopicCommentDataStore$app_releaseFactory.create(dataStoreModuleParam, wsMessageHandlerProvider));
      this.provideTopicCommentRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideTopicCommentRepository$app_releaseFactory.create(repositoryModuleParam, provideTopicCommentDataStore$app_releaseProvider));
      this.provideLanguagesDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideLanguagesDataStore$app_releaseFactory.create(dataStoreModuleParam, wsMessageHandlerProvider));
      // The languages repository also takes the WS settings provider, which is not assigned in
      // this method.
      this.provideLanguagesRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideLanguagesRepository$app_releaseFactory.create(repositoryModuleParam, provideLanguagesDataStore$app_releaseProvider, provideWsSettings$app_releaseProvider));
      // The attachment data store differs from its neighbours. Besides the WS handler it takes
      // Gson and the attachment service.
      this.provideAttachmentDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideAttachmentDataStore$app_releaseFactory.create(dataStoreModuleParam, provideGson$app_releaseProvider, provideAttachmentService$app_releaseProvider, wsMessageHandlerProvider));
      this.provideAttachmentRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideAttachmentRepository$app_releaseFactory.create(repositoryModuleParam, provideAttachmentDataStore$app_releaseProvider));
      this.provideLikeDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideLikeDataStore$app_releaseFactory.create(dataStoreModuleParam, wsMessageHandlerProvider));
      this.provideLikeRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideLikeRepository$app_releaseFactory.create(repositoryModuleParam, provideLikeDataStore$app_releaseProvider));
      this.provideSystemQuestionDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideSystemQuestionDataStore$app_releaseFactory.create(dataStoreModuleParam, wsMessageHandlerProvider));
      this.provideSystemQuestionRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideSystemQuestionRepository$app_releaseFactory.create(repositoryModuleParam, provideSystemQuestionDataStore$app_releaseProvider));
      this.provideFeaturingDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideFeaturingDataStore$app_releaseFactory.create(dataStoreModuleParam, wsMessageHandlerProvider));
      this.provideFeaturingRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideFeaturingRepository$app_releaseFactory.create(repositoryModuleParam, provideFeaturingDataStore$app_releaseProvider));
      // The remote files data store uses only the remote file service, not the WS handler.
      this.provideRemoteFilesDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideRemoteFilesDataStore$app_releaseFactory.create(dataStoreModuleParam, provideRemoteFileService$app_releaseProvider));
      this.provideRemoteFilesRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideRemoteFilesRepository$app_releaseFactory.create(repositoryModuleParam, provideRemoteFilesDataStore$app_releaseProvider));
      // Unscoped directory provider. It is assigned before the voice message storage below, which
      // captures it.
      this.provideVoiceMessagesDir$app_releaseProvider = AppModule_ProvideVoiceMessagesDir$app_releaseFactory.create(appModuleParam, provideAppContext$app_releaseProvider);
      this.downloadFileUseCaseProvider = DownloadFileUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideRemoteFilesRepository$app_releaseProvider);
      // This use case receives the post-execution thread but no thread executor.
      this.getDownloadFileProgressUpdatesUseCaseProvider = GetDownloadFileProgressUpdatesUseCase_Factory.create(providePostExecutionThread$app_releaseProvider, provideRemoteFilesRepository$app_releaseProvider);
      // Scoped voice message storage. It needs the directory, the download use case and the
      // progress updates use case, all assigned just above.
      this.provideVoiceMessageStorage$app_releaseProvider = DoubleCheck.provider(ProviderModule_ProvideVoiceMessageStorage$app_releaseFactory.create(providerModuleParam, provideVoiceMessagesDir$app_releaseProvider, downloadFileUseCaseProvider, getDownloadFileProgressUpdatesUseCaseProvider));
      this.provideClubChatDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideClubChatDataStore$app_releaseFactory.create(dataStoreModuleParam, wsMessageHandlerProvider));
      this.provideClubChatRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideClubChatRepository$app_releaseFactory.create(repositoryModuleParam, provideClubChatDataStore$app_releaseProvider));
      this.provideClubFeedDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideClubFeedDataStore$app_releaseFactory.create(dataStoreModuleParam, wsMessageHandlerProvider));
      this.provideClubFeedRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideClubFeedRepository$app_releaseFactory.create(repositoryModuleParam, provideClubFeedDataStore$app_releaseProvider));
      this.provideFeaturedFriendDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideFeaturedFriendDataStore$app_releaseFactory.create(dataStoreModuleParam, wsMessageHandlerProvider));
      this.provideFeatureFriendRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideFeatureFriendRepository$app_releaseFactory.create(repositoryModuleParam, provideFeaturedFriendDataStore$app_releaseProvider));
      // The scoped billing manager depends only on the app context.
      this.provideBillingManager$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideBillingManager$app_releaseFactory.create(networkModuleParam, provideAppContext$app_releaseProvider));
      // NewFeedCardBrakes takes no dependencies beyond the module itself. It is scoped, so one
      // instance is shared.
      this.provideNewFeedCardBrakes$app_releaseProvider = DoubleCheck.provider(AppModule_ProvideNewFeedCardBrakes$app_releaseFactory.create(appModuleParam));
      // Both carousel use cases read provideFeedRepository$app_releaseProvider, which is not
      // assigned in this method.
      this.getCarouselCardsUseCaseProvider = GetCarouselCardsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideFeedRepository$app_releaseProvider);
      this.getNextCarouselCardUseCaseProvider = GetNextCarouselCardUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideFeedRepository$app_releaseProvider);
      // The topic use cases all share provideTopicRepository$app_releaseProvider from earlier
      // setup. Each is unscoped.
      this.removeTopicUseCaseProvider = RemoveTopicUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTopicRepository$app_releaseProvider);
      this.removeTopicAsModerUseCaseProvider = RemoveTopicAsModerUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTopicRepository$app_releaseProvider);
      this.subscribeToTopicUseCaseProvider = SubscribeToTopicUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTopicRepository$app_releaseProvider);
      this.unsubscribeFromTopicUseCaseProvider = UnsubscribeFromTopicUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTopicRepository$app_releaseProvider);
      this.complaintToTopicUseCaseProvider = ComplaintToTopicUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTopicRepository$app_releaseProvider);
      // The ban use case runs against the profile repository, not the topic repository.
      this.banUserUseCaseProvider = BanUserUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideProfileRepository$app_releaseProvider);
      // It receives only the moderation repository, with no executor or post-execution thread.
      this.getModerationReasonsUseCaseProvider = GetModerationReasonsUseCase_Factory.create(provideModerationRepository$app_releaseProvider);
    }
  }
}
