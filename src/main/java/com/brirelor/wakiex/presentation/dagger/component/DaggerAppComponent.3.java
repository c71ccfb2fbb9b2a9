package com.brirelor.wakiex.presentation.dagger.component;
import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.brirelor.wakiex.data.datastore.IActivityDataStore;
import com.brirelor.wakiex.data.datastore.IAnalyticsDataStore;
import com.brirelor.wakiex.data.datastore.IAppRateDataStore;
import com.brirelor.wakiex.data.datastore.IAuthDataStore;
import com.brirelor.wakiex.data.datastore.IChatDataStore;
import com.brirelor.wakiex.data.datastore.IClubsDataStore;
import com.brirelor.wakiex.data.datastore.IEventsDataStore;
import com.brirelor.wakiex.data.datastore.IFavDataStore;
import com.brirelor.wakiex.data.datastore.IFeedDataStore;
import com.brirelor.wakiex.data.datastore.IUserDataStore;
import com.brirelor.wakiex.data.service.AttachmentService;
import com.brirelor.wakiex.data.service.DomainsService;
import com.brirelor.wakiex.data.service.MaintenanceService;
import com.brirelor.wakiex.data.service.RestApiService;
import com.brirelor.wakiex.data.socket.WsMessageHandler_Factory;
import com.brirelor.wakiex.data.storage.AuthTokenProvider;
import com.brirelor.wakiex.data.storage.AuthTokenProvider_Factory;
import com.brirelor.wakiex.data.storage.IDataProvider;
import com.brirelor.wakiex.data.storage.IHtmlTemplatesProvider;
import com.brirelor.wakiex.data.storage.IMemoryCache;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.GetTakeoffUpdatesUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetTakeoffUpdatesUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase;
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.navigation.UpdateNavigationStackUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.ApproveTalkRequestUseCase;
import com.brirelor.wakiex.domain.interactor.talk.ApproveTalkRequestUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.DeclineTalkRequestUseCase;
import com.brirelor.wakiex.domain.interactor.talk.DeclineTalkRequestUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestCancelledEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestCancelledEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestCreatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestGiverUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestGiverUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestNotificationEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestNotificationEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestRemovedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkStartedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkStartedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.SkipTalkRequestNotificationUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.SubscribeToTalkRequestUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.UnsubscribeFromTalkRequestUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.UpdateTalkStageHttpUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.UpdateTalkStageUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase_Factory;
import com.brirelor.wakiex.domain.model.helpers.DeviceMeta;
import com.brirelor.wakiex.domain.repository.IActivityRepository;
import com.brirelor.wakiex.domain.repository.IAnalyticsRepository;
import com.brirelor.wakiex.domain.repository.IAppRateRepository;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.domain.repository.IChatRepository;
import com.brirelor.wakiex.domain.repository.IClubsRepository;
import com.brirelor.wakiex.domain.repository.IEventsRepository;
import com.brirelor.wakiex.domain.repository.IFavRepository;
import com.brirelor.wakiex.domain.repository.IFeedRepository;
import com.brirelor.wakiex.presentation.dagger.module.AppModule;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideAppContext$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideAppInBackgroundObserver$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideNavigationManager$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideNotificationManager$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvidePostExecutionThread$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideTelephonyManager$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideThreadExecutor$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.CarouselModule;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideActivityDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideAnalyticsDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideAppRateDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideAuthDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideChatDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideCloudUserDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideClubsDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideEventsDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideFavDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideFeedDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideLocalUserDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideModerationDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideNavigationDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideNotificationDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvidePaidFeaturesDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvidePusherDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideShareDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideTalkDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideToolsDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideTopicDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideVisitorDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideBrirelorServiceDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule_ProvideApiRestAdapter$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule_ProvideApiService$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule_ProvideAttachmentService$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule_ProvideAttachmentsRestAdapter$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule_ProvideDeviceMeta$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule_ProvideDomainSelectorInterceptor$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule_ProvideDomainsService$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule_ProvideGson$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule_ProvideHeaders$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule_ProvideMainThreadHandler$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule_ProvideMaintenanceService$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule_ProvideNetworkSettings$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule_ProvidePusherRestAdapter$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule_ProvidePusherService$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule_ProvideRemoteFileService$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule_ProvideServiceStatusRestAdapter$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule_ProvideThirdPartyOkHttpClient$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule_ProvideThirdPartyRestAdapter$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule_ProvideBrirelorOkHttpClient$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule_ProvideWsConnection$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule_ProvideWsSettings$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.ProviderModule;
import com.brirelor.wakiex.presentation.dagger.module.ProviderModule_ProvideDataProvider$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.ProviderModule_ProvideHtmlTemplatesProvider$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.ProviderModule_ProvideMemoryCache$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.ProviderModule_ProvideSavedUserTokensProvider$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideActivityRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideAnalyticsRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideAppRateRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideAuthRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideChatRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideClubsRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideEventsRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideFavRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideFeedRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideModerationRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideNavigationRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvidePaidFeaturesRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideProfileRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvidePusherRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideShareRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideTalkRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideToolsRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideTopicRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideVisitorRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideBrirelorServiceRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.TalkRequestManagerModule;
import com.brirelor.wakiex.presentation.dagger.module.VoipModule;
import com.brirelor.wakiex.presentation.executor.UiThread_Factory;
import com.brirelor.wakiex.presentation.executor.WsExecutor_Factory;
import com.brirelor.wakiex.presentation.helper.AppInBackgroundObserver;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.preferences.AppPreferences_Factory;
import com.brirelor.wakiex.presentation.push.NotificationHelper;
import com.brirelor.wakiex.presentation.push.NotificationHelper_Factory;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import okhttp3.Interceptor;

import retrofit2.Retrofit;

/**
 * Entry point for the app-wide object graph. The graph itself lives in AppComponentImpl, and
 * callers reach it only through the AppComponent interface.
 */
public final class DaggerAppComponent {

  /**
   * Each field holds a Provider of one binding. A field wrapped in DoubleCheck yields the same
   * instance for the lifetime of this component object. The first get() builds that instance,
   * under a lock, and later calls return the stored value. A field that is not wrapped calls its
   * factory on every get(), so it can hand out a different object each time. Two instances of this
   * class therefore share none of their cached objects.
   */
  private static final class AppComponentImpl implements AppComponent {
    private Provider<AppPreferences> appPreferencesProvider;
    private Provider<ApproveTalkRequestUseCase> approveTalkRequestUseCaseProvider;
    private Provider<AuthTokenProvider> authTokenProvider;
    private Provider<DeclineTalkRequestUseCase> declineTalkRequestUseCaseProvider;
    private Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider;
    private Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider;
    private Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;
    private Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;
    private Provider<GetTakeoffUpdatesUseCase> getTakeoffUpdatesUseCaseProvider;
    private Provider<GetTalkRequestCancelledEventsUseCase> getTalkRequestCancelledEventsUseCaseProvider;
    private Provider<GetTalkRequestCreatedEventsUseCase> getTalkRequestCreatedEventsUseCaseProvider;
    private Provider<GetTalkRequestGiverUpdatedEventsUseCase> getTalkRequestGiverUpdatedEventsUseCaseProvider;
    private Provider<GetTalkRequestNotificationEventsUseCase> getTalkRequestNotificationEventsUseCaseProvider;
    private Provider<GetTalkRequestRemovedEventsUseCase> getTalkRequestRemovedEventsUseCaseProvider;
    private Provider<GetTalkRequestUpdatedEventsUseCase> getTalkRequestUpdatedEventsUseCaseProvider;
    private Provider<GetTalkRequestsUseCase> getTalkRequestsUseCaseProvider;
    private Provider<GetTalkStartedEventsUseCase> getTalkStartedEventsUseCaseProvider;
    private Provider<NotificationHelper> notificationHelperProvider;
    private Provider<IActivityDataStore> provideActivityDataStore$app_releaseProvider;
    private Provider<IActivityRepository> provideActivityRepository$app_releaseProvider;
    private Provider<IAnalyticsDataStore> provideAnalyticsDataStore$app_releaseProvider;
    private Provider<IAnalyticsRepository> provideAnalyticsRepository$app_releaseProvider;
    /**
     * Retrofit appears as the type of several adapter fields: API, attachments, third-party,
     * service status and pusher. Passing the wrong one to a service factory compiles but points
     * that service at a different adapter.
     */
    private Provider<Retrofit> provideApiRestAdapter$app_releaseProvider;
    private Provider<RestApiService> provideApiService$app_releaseProvider;
    private Provider<Context> provideAppContext$app_releaseProvider;
    private Provider<AppInBackgroundObserver> provideAppInBackgroundObserver$app_releaseProvider;
    private Provider<IAppRateDataStore> provideAppRateDataStore$app_releaseProvider;
    private Provider<IAppRateRepository> provideAppRateRepository$app_releaseProvider;
    private Provider<AttachmentService> provideAttachmentService$app_releaseProvider;
    private Provider<Retrofit> provideAttachmentsRestAdapter$app_releaseProvider;
    private Provider<IAuthDataStore> provideAuthDataStore$app_releaseProvider;
    private Provider<IAuthRepository> provideAuthRepository$app_releaseProvider;
    private Provider<IChatDataStore> provideChatDataStore$app_releaseProvider;
    private Provider<IChatRepository> provideChatRepository$app_releaseProvider;
    /**
     * Both this field and the local user store field further down have the type IUserDataStore, so
     * only the field name tells the local and cloud stores apart. Swapping them still compiles,
     * and the compiler will not catch a mix-up.
     */
    private Provider<IUserDataStore> provideCloudUserDataStore$app_releaseProvider;
    private Provider<IClubsDataStore> provideClubsDataStore$app_releaseProvider;
    private Provider<IClubsRepository> provideClubsRepository$app_releaseProvider;
    private Provider<IDataProvider> provideDataProvider$app_releaseProvider;
    private Provider<DeviceMeta> provideDeviceMeta$app_releaseProvider;
    /**
     * Both Interceptor fields share one type. The header interceptor and the domain selector can
     * be swapped without a compile error, so each must be passed by name.
     */
    private Provider<Interceptor> provideDomainSelectorInterceptor$app_releaseProvider;
    private Provider<DomainsService> provideDomainsService$app_releaseProvider;
    private Provider<IEventsDataStore> provideEventsDataStore$app_releaseProvider;
    private Provider<IEventsRepository> provideEventsRepository$app_releaseProvider;
    private Provider<IFavDataStore> provideFavDataStore$app_releaseProvider;
    private Provider<IFavRepository> provideFavRepository$app_releaseProvider;
    private Provider<IFeedDataStore> provideFeedDataStore$app_releaseProvider;
    private Provider<IFeedRepository> provideFeedRepository$app_releaseProvider;
    private Provider<Gson> provideGson$app_releaseProvider;
    private Provider<Interceptor> provideHeaders$app_releaseProvider;
    private Provider<IHtmlTemplatesProvider> provideHtmlTemplatesProvider$app_releaseProvider;
    private Provider<IUserDataStore> provideLocalUserDataStore$app_releaseProvider;
    private Provider<Handler> provideMainThreadHandler$app_releaseProvider;
    private Provider<MaintenanceService> provideMaintenanceService$app_releaseProvider;
    private Provider<IMemoryCache> provideMemoryCache$app_releaseProvider;

    /**
     * Wires every provider field in one pass, and creates no object itself. Each factory's
     * create() receives the current value of the provider fields passed to it. If a field is
     * passed before the line that assigns it, the factory gets null, and the failure appears only
     * when that binding is first requested. Keep every assignment above every line that reads it.
     * Real objects are built lazily, on the first get(), so the order below fixes wiring, not
     * construction order.
     */
    @SuppressWarnings("unchecked")
    private void initialize(AppModule appModule, NetworkModule networkModule, ProviderModule providerModule,
        RepositoryModule repositoryModule, DataStoreModule dataStoreModule, CarouselModule carouselModule,
        TalkRequestManagerModule talkRequestManagerModule, VoipModule voipModule) {
      // Nearly every use case created below takes this executor together with the post-execution
      // thread on the next line. Both must be assigned before any use case factory.
      this.provideThreadExecutor$app_releaseProvider = DoubleCheck.provider(AppModule_ProvideThreadExecutor$app_releaseFactory.create(appModule, WsExecutor_Factory.create()));
      this.providePostExecutionThread$app_releaseProvider = DoubleCheck.provider(AppModule_ProvidePostExecutionThread$app_releaseFactory.create(appModule, UiThread_Factory.create()));
      // The application Context is the root of the graph. The token provider, data provider,
      // settings, preferences, system managers and notification helper all read this field, so it
      // has to be assigned ahead of all of them.
      this.provideAppContext$app_releaseProvider = DoubleCheck.provider(AppModule_ProvideAppContext$app_releaseFactory.create(appModule));
      // This has to follow the Context line, because the header interceptor on 241 and the auth
      // repository on 271 both capture this provider.
      this.authTokenProvider = DoubleCheck.provider(AuthTokenProvider_Factory.create(provideAppContext$app_releaseProvider));
      // One cached Gson instance is shared by the data provider, the socket, all Retrofit adapters
      // and several repositories. Any change to its setup reaches every serialized payload at
      // once.
      this.provideGson$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideGson$app_releaseFactory.create(networkModule));
      this.provideDataProvider$app_releaseProvider = DoubleCheck.provider(ProviderModule_ProvideDataProvider$app_releaseFactory.create(providerModule, provideAppContext$app_releaseProvider, provideGson$app_releaseProvider));
      // The local user store is built from the data provider assigned just above, not from the
      // socket handler.
      this.provideLocalUserDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideLocalUserDataStore$app_releaseFactory.create(dataStoreModule, provideDataProvider$app_releaseProvider));
      // No caching: every get() calls into the module again. Its only consumers here are the two
      // cached OkHttp clients, so in this graph it is used only when one of those clients is first
      // built.
      this.provideHeaders$app_releaseProvider = NetworkModule_ProvideHeaders$app_releaseFactory.create(networkModule, authTokenProvider);
      this.provideNetworkSettings$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideNetworkSettings$app_releaseFactory.create(networkModule, provideAppContext$app_releaseProvider));
      // No caching, as with the header interceptor. This interceptor depends on network settings,
      // so that provider is assigned on the line before.
      this.provideDomainSelectorInterceptor$app_releaseProvider = NetworkModule_ProvideDomainSelectorInterceptor$app_releaseFactory.create(networkModule, provideNetworkSettings$app_releaseProvider);
      // The main client carries both the header interceptor and the domain selector interceptor.
      // The socket connection and the API, attachment, service-status and pusher adapters all
      // share this one cached client.
      this.provideBrirelorOkHttpClient$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideBrirelorOkHttpClient$app_releaseFactory.create(networkModule, provideHeaders$app_releaseProvider, provideDomainSelectorInterceptor$app_releaseProvider));
      // No caching. Its only consumer here is the cached socket settings provider on the next
      // line.
      this.provideTelephonyManager$app_releaseProvider = AppModule_ProvideTelephonyManager$app_releaseFactory.create(appModule, provideAppContext$app_releaseProvider);
      this.provideWsSettings$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideWsSettings$app_releaseFactory.create(networkModule, provideAppContext$app_releaseProvider, provideTelephonyManager$app_releaseProvider));
      // No caching: each get() asks the module for the Handler again.
      this.provideMainThreadHandler$app_releaseProvider = NetworkModule_ProvideMainThreadHandler$app_releaseFactory.create(networkModule);
      // The socket connection takes seven inputs, all of which must already be assigned: Gson, the
      // main OkHttp client, the thread executor, socket settings, network settings and the
      // main-thread Handler. It is cached, so the whole graph shares a single connection object.
      this.provideWsConnection$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideWsConnection$app_releaseFactory.create(networkModule, provideGson$app_releaseProvider, provideBrirelorOkHttpClient$app_releaseProvider, provideThreadExecutor$app_releaseProvider, provideWsSettings$app_releaseProvider, provideNetworkSettings$app_releaseProvider, provideMainThreadHandler$app_releaseProvider));
      // A single message handler sits on top of the shared connection. Most data stores below take
      // this handler as their transport, so it has to be assigned before the first of them on the
      // next line.
      this.wsMessageHandlerProvider = DoubleCheck.provider(WsMessageHandler_Factory.create(provideGson$app_releaseProvider, provideWsConnection$app_releaseProvider));
      this.provideAuthDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideAuthDataStore$app_releaseFactory.create(dataStoreModule, wsMessageHandlerProvider));
      this.provideAttachmentsRestAdapter$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideAttachmentsRestAdapter$app_releaseFactory.create(networkModule, provideGson$app_releaseProvider, provideBrirelorOkHttpClient$app_releaseProvider, provideNetworkSettings$app_releaseProvider));
      this.provideAttachmentService$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideAttachmentService$app_releaseFactory.create(networkModule, provideAttachmentsRestAdapter$app_releaseProvider));
      // The cloud user store combines the socket handler with the attachment service. That is why
      // the attachments adapter and service are assigned just above it.
      this.provideCloudUserDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideCloudUserDataStore$app_releaseFactory.create(dataStoreModule, provideGson$app_releaseProvider, wsMessageHandlerProvider, provideAttachmentService$app_releaseProvider));
      this.provideMemoryCache$app_releaseProvider = DoubleCheck.provider(ProviderModule_ProvideMemoryCache$app_releaseFactory.create(providerModule));
      this.provideFeedDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideFeedDataStore$app_releaseFactory.create(dataStoreModule, wsMessageHandlerProvider));
      this.provideSavedUserTokensProvider$app_releaseProvider = DoubleCheck.provider(ProviderModule_ProvideSavedUserTokensProvider$app_releaseFactory.create(providerModule, provideAppContext$app_releaseProvider, provideGson$app_releaseProvider));
      // The profile repository takes both user stores, local and cloud, plus the auth store,
      // memory cache and saved user tokens. All five must be assigned above this line. The feed
      // and chat repositories in turn depend on this one.
      this.provideProfileRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideProfileRepository$app_releaseFactory.create(repositoryModule, provideGson$app_releaseProvider, provideLocalUserDataStore$app_releaseProvider, provideCloudUserDataStore$app_releaseProvider, provideAuthDataStore$app_releaseProvider, provideMemoryCache$app_releaseProvider, provideSavedUserTokensProvider$app_releaseProvider));
      this.provideFavDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideFavDataStore$app_releaseFactory.create(dataStoreModule, wsMessageHandlerProvider));
      this.provideFavRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideFavRepository$app_releaseFactory.create(repositoryModule, provideGson$app_releaseProvider, provideFavDataStore$app_releaseProvider));
      this.provideTopicDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideTopicDataStore$app_releaseFactory.create(dataStoreModule, wsMessageHandlerProvider));
      this.provideFeedRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideFeedRepository$app_releaseFactory.create(repositoryModule, provideGson$app_releaseProvider, provideMemoryCache$app_releaseProvider, provideFeedDataStore$app_releaseProvider, provideProfileRepository$app_releaseProvider, provideFavRepository$app_releaseProvider, provideTopicDataStore$app_releaseProvider));
      // The third-party client gets only the header interceptor, not the domain selector used on
      // 244. Services built on the third-party adapter therefore bypass domain selection.
      this.provideThirdPartyOkHttpClient$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideThirdPartyOkHttpClient$app_releaseFactory.create(networkModule, provideHeaders$app_releaseProvider));
      this.provideThirdPartyRestAdapter$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideThirdPartyRestAdapter$app_releaseFactory.create(networkModule, provideGson$app_releaseProvider, provideThirdPartyOkHttpClient$app_releaseProvider, provideNetworkSettings$app_releaseProvider));
      this.provideRemoteFileService$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideRemoteFileService$app_releaseFactory.create(networkModule, provideThirdPartyRestAdapter$app_releaseProvider));
      this.providePaidFeaturesDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvidePaidFeaturesDataStore$app_releaseFactory.create(dataStoreModule, wsMessageHandlerProvider, provideRemoteFileService$app_releaseProvider, provideGson$app_releaseProvider));
      this.provideHtmlTemplatesProvider$app_releaseProvider = DoubleCheck.provider(ProviderModule_ProvideHtmlTemplatesProvider$app_releaseFactory.create(providerModule, provideAppContext$app_releaseProvider, provideGson$app_releaseProvider));
      this.provideChatDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideChatDataStore$app_releaseFactory.create(dataStoreModule, wsMessageHandlerProvider));
      this.provideChatRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideChatRepository$app_releaseFactory.create(repositoryModule, provideChatDataStore$app_releaseProvider, provideProfileRepository$app_releaseProvider));
      // The paid features repository depends on the chat repository. Chat must therefore be wired
      // first, even though the two look unrelated.
      this.providePaidFeaturesRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvidePaidFeaturesRepository$app_releaseFactory.create(repositoryModule, provideDataProvider$app_releaseProvider, providePaidFeaturesDataStore$app_releaseProvider, provideHtmlTemplatesProvider$app_releaseProvider, provideChatRepository$app_releaseProvider, provideGson$app_releaseProvider));
      this.provideDeviceMeta$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideDeviceMeta$app_releaseFactory.create(networkModule, provideAppContext$app_releaseProvider));
      // The auth repository has the widest set of inputs in the graph: eleven providers, including
      // the feed and paid features repositories and the device meta just above. It must come after
      // all of them, and both takeoff use cases on 319 and 321 read it.
      this.provideAuthRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideAuthRepository$app_releaseFactory.create(repositoryModule, provideAppContext$app_releaseProvider, authTokenProvider, provideLocalUserDataStore$app_releaseProvider, provideAuthDataStore$app_releaseProvider, provideCloudUserDataStore$app_releaseProvider, provideDataProvider$app_releaseProvider, provideWsSettings$app_releaseProvider, provideFeedRepository$app_releaseProvider, providePaidFeaturesRepository$app_releaseProvider, provideSavedUserTokensProvider$app_releaseProvider, provideDeviceMeta$app_releaseProvider));
      this.appPreferencesProvider = DoubleCheck.provider(AppPreferences_Factory.create(provideAppContext$app_releaseProvider, provideGson$app_releaseProvider));
      this.provideVisitorDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideVisitorDataStore$app_releaseFactory.create(dataStoreModule, wsMessageHandlerProvider));
      this.provideVisitorRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideVisitorRepository$app_releaseFactory.create(repositoryModule, provideVisitorDataStore$app_releaseProvider));
      this.provideEventsDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideEventsDataStore$app_releaseFactory.create(dataStoreModule, wsMessageHandlerProvider));
      // The events repository feeds the connection reset use case on 326.
      this.provideEventsRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideEventsRepository$app_releaseFactory.create(repositoryModule, provideEventsDataStore$app_releaseProvider));
      this.provideApiRestAdapter$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideApiRestAdapter$app_releaseFactory.create(networkModule, provideGson$app_releaseProvider, provideBrirelorOkHttpClient$app_releaseProvider, provideNetworkSettings$app_releaseProvider));
      this.provideApiService$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideApiService$app_releaseFactory.create(networkModule, provideApiRestAdapter$app_releaseProvider));
      // The talk store is the only store here that takes both the socket handler and the REST API
      // service. That is why the API adapter and service are assigned on the two lines before it.
      this.provideTalkDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideTalkDataStore$app_releaseFactory.create(dataStoreModule, wsMessageHandlerProvider, provideApiService$app_releaseProvider, provideGson$app_releaseProvider));
      // This one cached talk repository backs every talk request use case below.
      this.provideTalkRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideTalkRepository$app_releaseFactory.create(repositoryModule, provideTalkDataStore$app_releaseProvider));
      this.provideClubsDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideClubsDataStore$app_releaseFactory.create(dataStoreModule, wsMessageHandlerProvider));
      this.provideClubsRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideClubsRepository$app_releaseFactory.create(repositoryModule, provideClubsDataStore$app_releaseProvider, provideMemoryCache$app_releaseProvider, provideGson$app_releaseProvider));
      this.provideAppRateDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideAppRateDataStore$app_releaseFactory.create(dataStoreModule, wsMessageHandlerProvider));
      this.provideAppRateRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideAppRateRepository$app_releaseFactory.create(repositoryModule, provideAppRateDataStore$app_releaseProvider));
      this.provideModerationDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideModerationDataStore$app_releaseFactory.create(dataStoreModule, wsMessageHandlerProvider));
      this.provideModerationRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideModerationRepository$app_releaseFactory.create(repositoryModule, provideModerationDataStore$app_releaseProvider, provideDataProvider$app_releaseProvider));
      // No caching. It is consumed only by the cached NotificationHelper on the next line.
      this.provideNotificationManager$app_releaseProvider = AppModule_ProvideNotificationManager$app_releaseFactory.create(appModule, provideAppContext$app_releaseProvider);
      this.notificationHelperProvider = DoubleCheck.provider(NotificationHelper_Factory.create(provideAppContext$app_releaseProvider, provideNotificationManager$app_releaseProvider));
      // The service status adapter still runs over the main client on 244, so maintenance checks
      // go through the same interceptors as normal API calls.
      this.provideServiceStatusRestAdapter$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideServiceStatusRestAdapter$app_releaseFactory.create(networkModule, provideGson$app_releaseProvider, provideBrirelorOkHttpClient$app_releaseProvider, provideNetworkSettings$app_releaseProvider));
      this.provideMaintenanceService$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideMaintenanceService$app_releaseFactory.create(networkModule, provideServiceStatusRestAdapter$app_releaseProvider));
      // The domains service runs over the third-party adapter, and so over the client without the
      // domain selector. Rebuilding it on the main adapter would route domain lookups through the
      // selector that depends on them.
      this.provideDomainsService$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideDomainsService$app_releaseFactory.create(networkModule, provideThirdPartyRestAdapter$app_releaseProvider));
      // This store's inputs are only the maintenance and domains REST services, with no socket
      // handler among them.
      this.provideBrirelorServiceDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideBrirelorServiceDataStore$app_releaseFactory.create(dataStoreModule, provideMaintenanceService$app_releaseProvider, provideDomainsService$app_releaseProvider));
      this.provideBrirelorServiceRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideBrirelorServiceRepository$app_releaseFactory.create(repositoryModule, provideBrirelorServiceDataStore$app_releaseProvider));
      this.provideNavigationDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideNavigationDataStore$app_releaseFactory.create(dataStoreModule, wsMessageHandlerProvider));
      this.provideNavigationRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideNavigationRepository$app_releaseFactory.create(repositoryModule, provideNavigationDataStore$app_releaseProvider));
      // Not cached: each get() builds a new use case. The cached navigation manager on the next
      // line holds this provider rather than a single instance.
      this.updateNavigationStackUseCaseProvider = UpdateNavigationStackUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideNavigationRepository$app_releaseProvider);
      // The navigation manager needs the navigation use case, the notification helper and app
      // preferences, assigned on 296, 288 and 272.
      this.provideNavigationManager$app_releaseProvider = DoubleCheck.provider(AppModule_ProvideNavigationManager$app_releaseFactory.create(appModule, updateNavigationStackUseCaseProvider, notificationHelperProvider, appPreferencesProvider));
      this.providePusherRestAdapter$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvidePusherRestAdapter$app_releaseFactory.create(networkModule, provideGson$app_releaseProvider, provideBrirelorOkHttpClient$app_releaseProvider, provideNetworkSettings$app_releaseProvider));
      this.providePusherService$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvidePusherService$app_releaseFactory.create(networkModule, providePusherRestAdapter$app_releaseProvider));
      // The pusher store talks only to the pusher REST service and never touches the socket
      // handler.
      this.providePusherDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvidePusherDataStore$app_releaseFactory.create(dataStoreModule, providePusherService$app_releaseProvider, provideGson$app_releaseProvider));
      this.providePusherRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvidePusherRepository$app_releaseFactory.create(repositoryModule, providePusherDataStore$app_releaseProvider));
      this.provideActivityDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideActivityDataStore$app_releaseFactory.create(dataStoreModule, wsMessageHandlerProvider));
      this.provideActivityRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideActivityRepository$app_releaseFactory.create(repositoryModule, provideActivityDataStore$app_releaseProvider));
      this.provideToolsDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideToolsDataStore$app_releaseFactory.create(dataStoreModule, wsMessageHandlerProvider));
      this.provideToolsRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideToolsRepository$app_releaseFactory.create(repositoryModule, provideToolsDataStore$app_releaseProvider));
      this.provideNotificationDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideNotificationDataStore$app_releaseFactory.create(dataStoreModule, wsMessageHandlerProvider));
      // The topic repository reuses the topic store that was already assigned for the feed
      // repository on 260. Both repositories share the same cached store.
      this.provideTopicRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideTopicRepository$app_releaseFactory.create(repositoryModule, provideGson$app_releaseProvider, provideTopicDataStore$app_releaseProvider, provideNotificationDataStore$app_releaseProvider, provideMemoryCache$app_releaseProvider, provideDataProvider$app_releaseProvider));
      this.provideShareDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideShareDataStore$app_releaseFactory.create(dataStoreModule, wsMessageHandlerProvider));
      this.provideShareRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideShareRepository$app_releaseFactory.create(repositoryModule, provideShareDataStore$app_releaseProvider));
      this.provideAnalyticsDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideAnalyticsDataStore$app_releaseFactory.create(dataStoreModule, wsMessageHandlerProvider));
      this.provideAnalyticsRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideAnalyticsRepository$app_releaseFactory.create(repositoryModule, provideAnalyticsDataStore$app_releaseProvider));
      // Not cached. Unlike most use cases here, it takes only the profile repository, with no
      // executor or post-execution thread.
      this.getLocalProfileUseCaseProvider = GetLocalProfileUseCase_Factory.create(provideProfileRepository$app_releaseProvider);
      // This use case and every other one wired from here to the end except the last line are
      // unscoped: each injection gets a new object. All of them share the cached executor,
      // post-execution thread and repository.
      this.getTalkRequestNotificationEventsUseCaseProvider = GetTalkRequestNotificationEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      this.getTalkRequestUpdatedEventsUseCaseProvider = GetTalkRequestUpdatedEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      this.getTalkRequestGiverUpdatedEventsUseCaseProvider = GetTalkRequestGiverUpdatedEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      this.approveTalkRequestUseCaseProvider = ApproveTalkRequestUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      this.sendAnalyticsUseCaseProvider = SendAnalyticsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideAnalyticsRepository$app_releaseProvider);
      this.skipTalkRequestNotificationUseCaseProvider = SkipTalkRequestNotificationUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      // Like the local profile use case, this one takes only a repository, here the auth
      // repository, with no executor or post-execution thread.
      this.getLocalTakeoffStatusUseCaseProvider = GetLocalTakeoffStatusUseCase_Factory.create(provideAuthRepository$app_releaseProvider);
      this.subscribeToTalkRequestUseCaseProvider = SubscribeToTalkRequestUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      this.getTakeoffUpdatesUseCaseProvider = GetTakeoffUpdatesUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideAuthRepository$app_releaseProvider);
      this.getTalkRequestsUseCaseProvider = GetTalkRequestsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      this.declineTalkRequestUseCaseProvider = DeclineTalkRequestUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      this.unsubscribeFromTalkRequestUseCaseProvider = UnsubscribeFromTalkRequestUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      this.getAuthorUpdatedEventsUseCaseProvider = GetAuthorUpdatedEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideFeedRepository$app_releaseProvider);
      this.getConnectionResetEventsUseCaseProvider = GetConnectionResetEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideEventsRepository$app_releaseProvider);
      this.getTalkRequestCreatedEventsUseCaseProvider = GetTalkRequestCreatedEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      this.getTalkRequestRemovedEventsUseCaseProvider = GetTalkRequestRemovedEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      // Two talk stage updaters are built over the same talk repository: this one and the HTTP
      // variant on the next line. Each is its own unscoped binding.
      this.updateTalkStageUseCaseProvider = UpdateTalkStageUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      this.updateTalkStageHttpUseCaseProvider = UpdateTalkStageHttpUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      this.getTalkStartedEventsUseCaseProvider = GetTalkStartedEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      this.getTalkRequestCancelledEventsUseCaseProvider = GetTalkRequestCancelledEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      // Depends only on the AppModule. Its place at the end of the method is not forced by any
      // dependency.
      this.provideAppInBackgroundObserver$app_releaseProvider = DoubleCheck.provider(AppModule_ProvideAppInBackgroundObserver$app_releaseFactory.create(appModule));
    }
  }

}
