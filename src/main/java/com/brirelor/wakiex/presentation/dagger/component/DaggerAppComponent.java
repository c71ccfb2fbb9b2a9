package com.brirelor.wakiex.presentation.dagger.component;

import android.app.NotificationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.brirelor.wakiex.data.datastore.IClubChatDataStore;
import com.brirelor.wakiex.data.datastore.IClubFeedDataStore;
import com.brirelor.wakiex.data.datastore.IClubsDataStore;
import com.brirelor.wakiex.data.datastore.IEventsDataStore;
import com.brirelor.wakiex.data.datastore.IFavDataStore;
import com.brirelor.wakiex.data.datastore.IFeaturedFriendDataStore;
import com.brirelor.wakiex.data.datastore.IFeaturingDataStore;
import com.brirelor.wakiex.data.datastore.IFeedDataStore;
import com.brirelor.wakiex.data.datastore.ILanguagesDataStore;
import com.brirelor.wakiex.data.datastore.ILikeDataStore;
import com.brirelor.wakiex.data.datastore.IModerationDataStore;
import com.brirelor.wakiex.data.datastore.INavigationDataStore;
import com.brirelor.wakiex.data.datastore.INotificationDataStore;
import com.brirelor.wakiex.data.datastore.IPaidFeaturesDataStore;
import com.brirelor.wakiex.data.datastore.IPusherDataStore;
import com.brirelor.wakiex.data.datastore.IRemoteFilesDataStore;
import com.brirelor.wakiex.data.datastore.IShareDataStore;
import com.brirelor.wakiex.data.datastore.ISystemQuestionDataStore;
import com.brirelor.wakiex.data.datastore.ITalkDataStore;
import com.brirelor.wakiex.data.datastore.IToolsDataStore;
import com.brirelor.wakiex.data.datastore.ITopicCommentDataStore;
import com.brirelor.wakiex.data.datastore.ITopicDataStore;
import com.brirelor.wakiex.data.datastore.IUserDataStore;
import com.brirelor.wakiex.data.datastore.IVisitorDataStore;
import com.brirelor.wakiex.data.datastore.IBrirelorServiceDataStore;
import com.brirelor.wakiex.data.foundation.WsSettings;
import com.brirelor.wakiex.data.service.DomainsService;
import com.brirelor.wakiex.data.service.MaintenanceService;
import com.brirelor.wakiex.data.service.PusherService;
import com.brirelor.wakiex.data.service.RemoteFilesService;
import com.brirelor.wakiex.data.socket.WsConnection;
import com.brirelor.wakiex.data.socket.WsMessageHandler;
import com.brirelor.wakiex.data.storage.IDataProvider;
import com.brirelor.wakiex.data.storage.IHtmlTemplatesProvider;
import com.brirelor.wakiex.data.storage.IMemoryCache;
import com.brirelor.wakiex.data.storage.ISavedUserTokensProvider;
import com.brirelor.wakiex.data.storage.IVoiceMessageStorage;
import com.brirelor.wakiex.domain.NetworkSettings;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.air.UpdateAirMicStatusUseCase;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetConnectionErrorCodesUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetConnectionUpdatesUseCase;
import com.brirelor.wakiex.domain.interactor.auth.TakeoffUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetMessageCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.featuring.StopFeaturingContentUseCase;
import com.brirelor.wakiex.domain.interactor.featuring.UnnominateFeaturingContentUseCase;
import com.brirelor.wakiex.domain.interactor.feed.SendCarouselCardSeenUseCase;
import com.brirelor.wakiex.domain.interactor.navigation.SendDialerMinimizeUseCase;
import com.brirelor.wakiex.domain.interactor.navigation.SendDialerUnminimizeUseCase;
import com.brirelor.wakiex.domain.interactor.navigation.UpdateNavigationStackUseCase;
import com.brirelor.wakiex.domain.interactor.talk.SelectSurveyPopupButtonUseCase;
import com.brirelor.wakiex.domain.interactor.talk.SendCallStatisticsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.SendGiverRequestUseCase;
import com.brirelor.wakiex.domain.interactor.talk.SkipTalkRequestNotificationUseCase;
import com.brirelor.wakiex.domain.interactor.talk.StartTalkByTopicUseCase;
import com.brirelor.wakiex.domain.interactor.talk.SubscribeToTalkRequestUseCase;
import com.brirelor.wakiex.domain.interactor.talk.UnsubscribeFromTalkRequestUseCase;
import com.brirelor.wakiex.domain.interactor.talk.UpdateTalkStageHttpUseCase;
import com.brirelor.wakiex.domain.interactor.talk.UpdateTalkStageUseCase;
import com.brirelor.wakiex.domain.interactor.tools.SendLogUseCase;
import com.brirelor.wakiex.domain.interactor.tools.SendUnsentMessageStatUseCase;
import com.brirelor.wakiex.domain.interactor.topic.RemoveTopicAsModerUseCase;
import com.brirelor.wakiex.domain.interactor.topic.RemoveTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.SubscribeToTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.UnsubscribeFromTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.UpdateTopicUseCase;
import com.brirelor.wakiex.domain.model.helpers.DeviceMeta;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.domain.repository.IChatRepository;
import com.brirelor.wakiex.domain.repository.IClubChatRepository;
import com.brirelor.wakiex.domain.repository.IClubFeedRepository;
import com.brirelor.wakiex.domain.repository.IClubsRepository;
import com.brirelor.wakiex.domain.repository.IEventsRepository;
import com.brirelor.wakiex.domain.repository.IFavRepository;
import com.brirelor.wakiex.domain.repository.IFeaturedFriendRepository;
import com.brirelor.wakiex.domain.repository.IFeaturingRepository;
import com.brirelor.wakiex.domain.repository.IFeedRepository;
import com.brirelor.wakiex.domain.repository.ILanguagesRepository;
import com.brirelor.wakiex.domain.repository.ILikeRepository;
import com.brirelor.wakiex.domain.repository.IModerationRepository;
import com.brirelor.wakiex.domain.repository.INavigationRepository;
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository;
import com.brirelor.wakiex.domain.repository.IPusherRepository;
import com.brirelor.wakiex.domain.repository.IRemoteFilesRepository;
import com.brirelor.wakiex.domain.repository.IShareRepository;
import com.brirelor.wakiex.domain.repository.ISystemQuestionRepository;
import com.brirelor.wakiex.domain.repository.ITalkRepository;
import com.brirelor.wakiex.domain.repository.IToolsRepository;
import com.brirelor.wakiex.domain.repository.ITopicCommentRepository;
import com.brirelor.wakiex.domain.repository.ITopicRepository;
import com.brirelor.wakiex.domain.repository.IUserRepository;
import com.brirelor.wakiex.domain.repository.IVisitorRepository;
import com.brirelor.wakiex.domain.repository.IBrirelorServiceRepository;
import com.brirelor.wakiex.presentation.clubair.ClubAirManagerProvider;
import com.brirelor.wakiex.presentation.dagger.module.AppModule;
import com.brirelor.wakiex.presentation.dagger.module.CarouselModule;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule;
import com.brirelor.wakiex.presentation.dagger.module.ProviderModule;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule;
import com.brirelor.wakiex.presentation.dagger.module.TalkRequestManagerModule;
import com.brirelor.wakiex.presentation.dagger.module.VoipModule;
import com.brirelor.wakiex.presentation.helper.NewFeedCardBrakes;
import com.brirelor.wakiex.presentation.helper.ProximityManager;
import com.brirelor.wakiex.presentation.helper.UnsentMessageStatCollector;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.popup.SurveyPopupManager;
import com.brirelor.wakiex.presentation.requests.ITalkRequestNotificationManager;
import com.brirelor.wakiex.presentation.requests.TalkRequestManager;
import com.brirelor.wakiex.presentation.talk.MinimizeStateSender;
import com.brirelor.wakiex.presentation.talk.TalkSessionManager;
import com.brirelor.wakiex.presentation.talk.session.ClubTalkSession;
import com.brirelor.wakiex.presentation.talk.session.PrivateTalkSession;
import com.brirelor.wakiex.presentation.talk.voip.SipEndpointProvider;
import com.brirelor.wakiex.presentation.talk.voip.VoipCall;
import com.brirelor.wakiex.presentation.talk.voip.VoipCallManager;

import java.io.File;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds the application-wide dependency graph in a private nested implementation of AppComponent.
 * Nothing outside this class can construct that implementation directly, since its constructor is
 * private.
 */
public final class DaggerAppComponent {
  /**
   * Each dependency is reached through a javax.inject.Provider field, and each field is filled in
   * during construction. Use cases are the exception: the factory methods below build a new use
   * case on every call instead of keeping one in a field.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Always refers to this same instance. It exists so code can name the component explicitly
     * rather than relying on an implicit this.
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * None of the Provider fields is final, so the compiler does not check that each one is
     * assigned before it is read. Each stays null until the initialize step that sets it has run.
     */
    private Provider<IUserRepository> provideProfileRepository$app_releaseProvider;

    private Provider<ThreadExecutor> provideThreadExecutor$app_releaseProvider;

    private Provider<PostExecutionThread> providePostExecutionThread$app_releaseProvider;

    private Provider<IClubsRepository> provideClubsRepository$app_releaseProvider;

    private Provider<IModerationRepository> provideModerationRepository$app_releaseProvider;

    private Provider<ITopicRepository> provideTopicRepository$app_releaseProvider;

    private Provider<ITopicCommentRepository> provideTopicCommentRepository$app_releaseProvider;

    private Provider<IVisitorRepository> provideVisitorRepository$app_releaseProvider;

    private Provider<ILanguagesRepository> provideLanguagesRepository$app_releaseProvider;

    private Provider<ITalkRepository> provideTalkRepository$app_releaseProvider;

    private Provider<IRemoteFilesRepository> provideRemoteFilesRepository$app_releaseProvider;

    private Provider<ILikeRepository> provideLikeRepository$app_releaseProvider;

    private Provider<IShareRepository> provideShareRepository$app_releaseProvider;

    private Provider<IFavRepository> provideFavRepository$app_releaseProvider;

    private Provider<INavigationRepository> provideNavigationRepository$app_releaseProvider;

    private Provider<IFeedRepository> provideFeedRepository$app_releaseProvider;

    private Provider<IEventsRepository> provideEventsRepository$app_releaseProvider;

    private Provider<IClubFeedRepository> provideClubFeedRepository$app_releaseProvider;

    private Provider<IClubChatRepository> provideClubChatRepository$app_releaseProvider;

    private Provider<IPaidFeaturesRepository> providePaidFeaturesRepository$app_releaseProvider;

    private Provider<IFeaturingRepository> provideFeaturingRepository$app_releaseProvider;

    private Provider<ITopicDataStore> provideTopicDataStore$app_releaseProvider;

    private Provider<ITopicCommentDataStore> provideTopicCommentDataStore$app_releaseProvider;

    private Provider<ISystemQuestionRepository> provideSystemQuestionRepository$app_releaseProvider;

    private Provider<ITalkDataStore> provideTalkDataStore$app_releaseProvider;

    /**
     * Several data sources and use cases can share this one WsConnection provider, so replacing it
     * affects all of them together.
     */
    private Provider<WsConnection> provideWsConnection$app_releaseProvider;

    private Provider<IPusherRepository> providePusherRepository$app_releaseProvider;

    private Provider<IChatRepository> provideChatRepository$app_releaseProvider;

    private Provider<IFeaturedFriendRepository> provideFeatureFriendRepository$app_releaseProvider;

    private Provider<SendUnsentMessageStatUseCase> sendUnsentMessageStatUseCaseProvider;

    private Provider<UnsentMessageStatCollector> unsentMessageStatCollectorProvider;

    private Provider<StopFeaturingContentUseCase> stopFeaturingContentUseCaseProvider;

    private Provider<UnnominateFeaturingContentUseCase> unnominateFeaturingContentUseCaseProvider;

    private Provider<SelectSurveyPopupButtonUseCase> selectSurveyPopupButtonUseCaseProvider;

    private Provider<ITalkRequestNotificationManager> provideTalkRequestsManager$app_releaseProvider;

    private Provider<UnsubscribeFromTopicUseCase> unsubscribeFromTopicUseCaseProvider;

    private Provider<SubscribeToTopicUseCase> subscribeToTopicUseCaseProvider;

    private Provider<DeviceMeta> provideDeviceMeta$app_releaseProvider;

    private Provider<Gson> provideGson$app_releaseProvider;

    /**
     * This is one of three Provider<Retrofit> fields, along with the service status and
     * third-party adapters. The type system cannot tell them apart, so passing the wrong one
     * compiles without error.
     */
    private Provider<Retrofit> providePusherRestAdapter$app_releaseProvider;

    private Provider<PusherService> providePusherService$app_releaseProvider;

    private Provider<IPusherDataStore> providePusherDataStore$app_releaseProvider;

    private Provider<MinimizeStateSender> provideMinimizeStateSender$app_releaseProvider;

    private Provider<SkipTalkRequestNotificationUseCase> skipTalkRequestNotificationUseCaseProvider;

    private Provider<UnsubscribeFromTalkRequestUseCase> unsubscribeFromTalkRequestUseCaseProvider;

    private Provider<SubscribeToTalkRequestUseCase> subscribeToTalkRequestUseCaseProvider;

    private Provider<SendCarouselCardSeenUseCase> sendCarouselCardSeenUseCaseProvider;

    private Provider<NewFeedCardBrakes> provideNewFeedCardBrakes$app_releaseProvider;

    private Provider<INavigationManager> provideNavigationManager$app_releaseProvider;

    private Provider<SendDialerMinimizeUseCase> sendDialerMinimizeUseCaseProvider;

    private Provider<SendDialerUnminimizeUseCase> sendDialerUnminimizeUseCaseProvider;

    private Provider<UpdateNavigationStackUseCase> updateNavigationStackUseCaseProvider;

    private Provider<Handler> provideMainThreadHandler$app_releaseProvider;

    private Provider<Vibrator> provideVibrator$app_releaseProvider;

    private Provider<TelephonyManager> provideTelephonyManager$app_releaseProvider;

    private Provider<SipEndpointProvider> provideSipEndpointProvider$app_releaseProvider;

    private Provider<ClubTalkSession.Factory> provideClubTalkSessionFactory$app_releaseProvider;

    private Provider<SurveyPopupManager> provideSurveyPopupManager$app_releaseProvider;

    private Provider<ClubAirManagerProvider> provideClubAirManagerProvider$app_releaseProvider;

    private Provider<UpdateAirMicStatusUseCase> updateAirMicStatusUseCaseProvider;

    private Provider<VoipCall.Factory> provideVoipCallFactory$app_releaseProvider;

    private Provider<IPaidFeaturesManager> providePaidFeaturesManager$app_releaseProvider;

    private Provider<VoipCallManager> provideVoipCallManager$app_releaseProvider;

    private Provider<PrivateTalkSession.Factory> providePrivateTalkSessionFactory$app_releaseProvider;

    private Provider<TalkSessionManager> provideTalkSessionManager$app_releaseProvider;

    private Provider<TalkRequestManager> provideTalkRequestManager$app_releaseProvider;

    /**
     * This field and provideDomainSelectorInterceptor have the same type, Provider<Interceptor>.
     * They are told apart only by field name, so swapping them goes unnoticed at compile time.
     */
    private Provider<Interceptor> provideHeaders$app_releaseProvider;

    private Provider<Interceptor> provideDomainSelectorInterceptor$app_releaseProvider;

    /**
     * The Brirelor client and the third-party client below are both Provider<OkHttpClient>. Check
     * which client a service or adapter is wired to before you move either one.
     */
    private Provider<OkHttpClient> provideBrirelorOkHttpClient$app_releaseProvider;

    private Provider<Retrofit> provideServiceStatusRestAdapter$app_releaseProvider;

    private Provider<MaintenanceService> provideMaintenanceService$app_releaseProvider;

    private Provider<IBrirelorServiceDataStore> provideBrirelorServiceDataStore$app_releaseProvider;

    private Provider<PowerManager> providePowerManager$app_releaseProvider;

    private Provider<INotificationDataStore> provideNotificationDataStore$app_releaseProvider;

    private Provider<IBrirelorServiceRepository> provideBrirelorServiceRepository$app_releaseProvider;

    private Provider<NetworkSettings> provideNetworkSettings$app_releaseProvider;

    private Provider<Retrofit> provideThirdPartyRestAdapter$app_releaseProvider;

    private Provider<RemoteFilesService> provideRemoteFileService$app_releaseProvider;

    private Provider<IVoiceMessageStorage> provideVoiceMessageStorage$app_releaseProvider;

    private Provider<IHtmlTemplatesProvider> provideHtmlTemplatesProvider$app_releaseProvider;

    private Provider<ISavedUserTokensProvider> provideSavedUserTokensProvider$app_releaseProvider;

    private Provider<DomainsService> provideDomainsService$app_releaseProvider;

    private Provider<IFeaturingDataStore> provideFeaturingDataStore$app_releaseProvider;

    private Provider<WsSettings> provideWsSettings$app_releaseProvider;

    private Provider<WsMessageHandler> wsMessageHandlerProvider;

    private Provider<IMemoryCache> provideMemoryCache$app_releaseProvider;

    private Provider<IDataProvider> provideDataProvider$app_releaseProvider;

    private Provider<IAuthRepository> provideAuthRepository$app_releaseProvider;

    private Provider<IClubChatDataStore> provideClubChatDataStore$app_releaseProvider;

    private Provider<IClubFeedDataStore> provideClubFeedDataStore$app_releaseProvider;

    private Provider<IClubsDataStore> provideClubsDataStore$app_releaseProvider;

    private Provider<ConnectivityManager> provideConnectivityManager$app_releaseProvider;

    private Provider<IEventsDataStore> provideEventsDataStore$app_releaseProvider;

    private Provider<IFavDataStore> provideFavDataStore$app_releaseProvider;

    private Provider<IFeaturedFriendDataStore> provideFeaturedFriendDataStore$app_releaseProvider;

    private Provider<IFeedDataStore> provideFeedDataStore$app_releaseProvider;

    /**
     * The internal files directory and the voice messages directory are both Provider<File>.
     * Mixing them up would write files to the wrong location, and the compiler would not flag it.
     */
    private Provider<File> provideInternalFilesDir$app_releaseProvider;

    private Provider<ILanguagesDataStore> provideLanguagesDataStore$app_releaseProvider;

    private Provider<ILikeDataStore> provideLikeDataStore$app_releaseProvider;

    private Provider<IUserDataStore> provideLocalUserDataStore$app_releaseProvider;

    private Provider<IModerationDataStore> provideModerationDataStore$app_releaseProvider;

    private Provider<INavigationDataStore> provideNavigationDataStore$app_releaseProvider;

    private Provider<NotificationManager> provideNotificationManager$app_releaseProvider;

    private Provider<IPaidFeaturesDataStore> providePaidFeaturesDataStore$app_releaseProvider;

    private Provider<ProximityManager> provideProximityManager$app_releaseProvider;

    private Provider<IRemoteFilesDataStore> provideRemoteFilesDataStore$app_releaseProvider;

    private Provider<IShareDataStore> provideShareDataStore$app_releaseProvider;

    private Provider<ISystemQuestionDataStore> provideSystemQuestionDataStore$app_releaseProvider;

    private Provider<OkHttpClient> provideThirdPartyOkHttpClient$app_releaseProvider;

    private Provider<IToolsDataStore> provideToolsDataStore$app_releaseProvider;

    private Provider<IToolsRepository> provideToolsRepository$app_releaseProvider;

    private Provider<IVisitorDataStore> provideVisitorDataStore$app_releaseProvider;

    private Provider<File> provideVoiceMessagesDir$app_releaseProvider;

    private Provider<WifiManager> provideWifiManager$app_releaseProvider;

    private Provider<RemoveTopicAsModerUseCase> removeTopicAsModerUseCaseProvider;

    private Provider<RemoveTopicUseCase> removeTopicUseCaseProvider;

    private Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

    private Provider<SendCallStatisticsUseCase> sendCallStatisticsUseCaseProvider;

    private Provider<SendGiverRequestUseCase> sendGiverRequestUseCaseProvider;

    private Provider<SendLogUseCase> sendLogUseCaseProvider;

    private Provider<StartTalkByTopicUseCase> startTalkByTopicUseCaseProvider;

    private Provider<UpdateTalkStageHttpUseCase> updateTalkStageHttpUseCaseProvider;

    private Provider<UpdateTalkStageUseCase> updateTalkStageUseCaseProvider;

    private Provider<UpdateTopicUseCase> updateTopicUseCaseProvider;

    /**
     * appModule is the only module kept as a field. The other modules are used only while the
     * initialize steps run and are not retained afterwards.
     */
    private final AppModule appModule;

    /**
     * Expects a non-null instance of every module, because each one is handed straight to the
     * initialize steps.
     */
    private AppComponentImpl(AppModule appModuleParam, NetworkModule networkModuleParam,
        ProviderModule providerModuleParam, RepositoryModule repositoryModuleParam,
        DataStoreModule dataStoreModuleParam, CarouselModule carouselModuleParam,
        TalkRequestManagerModule talkRequestManagerModuleParam, VoipModule voipModuleParam) {
      // Stored before any initialize step runs, so the field is already set when those steps
      // execute.
      this.appModule = appModuleParam;
      // The three steps run in a fixed order: initialize, then initialize2, then initialize3. If a
      // step reads a Provider field that a later step assigns, it sees null. Keep any new wiring
      // in a step that comes after the fields it depends on.
      initialize(appModuleParam, networkModuleParam, providerModuleParam, repositoryModuleParam, dataStoreModuleParam, carouselModuleParam, talkRequestManagerModuleParam, voipModuleParam);
      // Runs only after every field assigned in initialize is set.
      initialize2(appModuleParam, networkModuleParam, providerModuleParam, repositoryModuleParam, dataStoreModuleParam, carouselModuleParam, talkRequestManagerModuleParam, voipModuleParam);
      // Runs last, so every field set in the first two steps is available here.
      initialize3(appModuleParam, networkModuleParam, providerModuleParam, repositoryModuleParam, dataStoreModuleParam, carouselModuleParam, talkRequestManagerModuleParam, voipModuleParam);

    }

    /**
     * Returns a new TakeoffUseCase on every call, and callers do not share the instance. The three
     * dependencies are fetched from their providers at call time. If this ran before construction
     * finished, a still-null provider would cause a NullPointerException.
     */
    private TakeoffUseCase takeoffUseCase() {
      // Arguments go in the order executor, post-execution thread, repository. All four use cases
      // here follow this order, so keep it consistent when the constructors change.
      return new TakeoffUseCase(provideThreadExecutor$app_releaseProvider.get(), providePostExecutionThread$app_releaseProvider.get(), provideAuthRepository$app_releaseProvider.get());
    }

    /**
     * Builds a new use case on each call, backed by the chat repository rather than the auth
     * repository used by the other three methods.
     */
    private GetMessageCreatedEventsUseCase getMessageCreatedEventsUseCase(
        ) {
      // Every call reads all three providers again. Whether repeated calls get the same repository
      // instance depends on how the provider is scoped, not on this method.
      return new GetMessageCreatedEventsUseCase(provideThreadExecutor$app_releaseProvider.get(), providePostExecutionThread$app_releaseProvider.get(), provideChatRepository$app_releaseProvider.get());
    }

    /**
     * Built fresh on each call from the same auth repository provider that takeoffUseCase uses.
     * Any scoping change to that provider therefore affects both methods.
     */
    private GetConnectionUpdatesUseCase getConnectionUpdatesUseCase(
        ) {
      // Same argument order as takeoffUseCase, with the auth repository passed last.
      return new GetConnectionUpdatesUseCase(provideThreadExecutor$app_releaseProvider.get(), providePostExecutionThread$app_releaseProvider.get(), provideAuthRepository$app_releaseProvider.get());
    }

    /**
     * Also built on demand from the auth repository provider, so it shares that provider with the
     * takeoff and connection-update use cases.
     */
    private GetConnectionErrorCodesUseCase getConnectionErrorCodesUseCase(
        ) {
      // Each call reads the providers at that moment, so it reflects whatever the providers return
      // then rather than a value captured during construction.
      return new GetConnectionErrorCodesUseCase(provideThreadExecutor$app_releaseProvider.get(), providePostExecutionThread$app_releaseProvider.get(), provideAuthRepository$app_releaseProvider.get());
    }

  }
}
