package com.brirelor.wakiex.presentation.dagger.component;

import android.accounts.AccountManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Vibrator;

import com.google.gson.Gson;
import com.twilio.audioswitch.AudioSwitch;
import com.brirelor.wakiex.data.foundation.WsSettings;
import com.brirelor.wakiex.data.socket.WsMessageHandler;
import com.brirelor.wakiex.data.storage.AuthTokenProvider;
import com.brirelor.wakiex.data.storage.IMemoryCache;
import com.brirelor.wakiex.data.storage.ISavedUserTokensProvider;
import com.brirelor.wakiex.data.storage.IVoiceMessageStorage;
import com.brirelor.wakiex.domain.NetworkSettings;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.repository.IActivityRepository;
import com.brirelor.wakiex.domain.repository.IAirRepository;
import com.brirelor.wakiex.domain.repository.IAlarmsRepository;
import com.brirelor.wakiex.domain.repository.IAnalyticsRepository;
import com.brirelor.wakiex.domain.repository.IAppRateRepository;
import com.brirelor.wakiex.domain.repository.IAttachmentRepository;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.domain.repository.IBytesunGamesRepository;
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
import com.brirelor.wakiex.domain.repository.IShareRepository;
import com.brirelor.wakiex.domain.repository.ISystemQuestionRepository;
import com.brirelor.wakiex.domain.repository.ITalkRepository;
import com.brirelor.wakiex.domain.repository.IToolsRepository;
import com.brirelor.wakiex.domain.repository.ITopicCommentRepository;
import com.brirelor.wakiex.domain.repository.ITopicRepository;
import com.brirelor.wakiex.domain.repository.IUserRepository;
import com.brirelor.wakiex.domain.repository.IVisitorRepository;
import com.brirelor.wakiex.presentation.App;
import com.brirelor.wakiex.presentation.audio.IVoiceMessagePlayer;
import com.brirelor.wakiex.presentation.bytesun.BytesunGameInvitationManager;
import com.brirelor.wakiex.presentation.bytesun.BytesunGameStatusManager;
import com.brirelor.wakiex.presentation.carousel.Carousel;
import com.brirelor.wakiex.presentation.clubair.ClubAirManagerProvider;
import com.brirelor.wakiex.presentation.dagger.module.AppModule;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideAccountManager$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideAssetManager$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideAudioManager$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideClipboardManager$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideMediaRecorder$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideSensorManager$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideVibrator$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideVoiceMessagePlayer$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideVoiceMessagesDir$app_releaseFactory;
import com.brirelor.wakiex.presentation.helper.NewFeedCardBrakes;
import com.brirelor.wakiex.presentation.helper.ProximityManager;
import com.brirelor.wakiex.presentation.helper.UnsentMessageStatCollector;
import com.brirelor.wakiex.presentation.helper.pay.IBillingManager;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.popup.SurveyPopupManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.push.NotificationHelper;
import com.brirelor.wakiex.presentation.push.fcm.FcmMessageListenerService;
import com.brirelor.wakiex.presentation.receiver.IncomingCallActionsBroadcastReceiver;
import com.brirelor.wakiex.presentation.requests.ITalkRequestNotificationManager;
import com.brirelor.wakiex.presentation.requests.TalkRequestManager;
import com.brirelor.wakiex.presentation.service.TalkService;
import com.brirelor.wakiex.presentation.talk.MinimizeStateSender;
import com.brirelor.wakiex.presentation.talk.TalkSessionManager;
import com.brirelor.wakiex.presentation.ui.activity.RouterActivity;
import com.brirelor.wakiex.presentation.ui.activity.links.DeepLinkHandlerActivity;
import com.brirelor.wakiex.presentation.ui.activity.links.LinkHandlerActivity;
import com.brirelor.wakiex.presentation.ui.widget.chat.message.BaseUserMessageItemView;
import com.brirelor.wakiex.presentation.ui.widget.club.chat.BaseTextClubMessageItemView;
import com.brirelor.wakiex.presentation.ui.widget.comment.BaseCommentView;

import java.io.File;

import javax.inject.Provider;

/**
 * Outer holder for the component implementation. The nested class is private, so callers reach it
 * only through the AppComponent interface.
 */
public final class DaggerAppComponent {

  /**
   * Serves every AppComponent request from the Provider fields below or from direct AppModule
   * factory calls. It keeps no instance of its own beyond those fields and appModule, so sharing
   * or reuse is decided by each Provider and by AppModule.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Every getter and inject path reads these fields without a null check. All of them must be
     * assigned before the component is handed out, or the first request throws
     * NullPointerException.
     */
    private Provider<ThreadExecutor> provideThreadExecutor$app_releaseProvider;

    private Provider<PostExecutionThread> providePostExecutionThread$app_releaseProvider;

    private Provider<WsSettings> provideWsSettings$app_releaseProvider;

    private Provider<AuthTokenProvider> authTokenProvider;

    /**
     * The application Context from this provider is the only input to the system-service getters
     * below (assets, accounts, vibrator, audio, sensors, clipboard, voice message directory).
     */
    private Provider<Context> provideAppContext$app_releaseProvider;

    private Provider<IUserRepository> provideProfileRepository$app_releaseProvider;

    private Provider<IAuthRepository> provideAuthRepository$app_releaseProvider;

    private Provider<IAlarmsRepository> provideAlarmsRepository$app_releaseProvider;

    private Provider<IEventsRepository> provideEventsRepository$app_releaseProvider;

    private Provider<IFeedRepository> provideFeedRepository$app_releaseProvider;

    private Provider<IToolsRepository> provideToolsRepository$app_releaseProvider;

    private Provider<ISystemQuestionRepository> provideSystemQuestionRepository$app_releaseProvider;

    private Provider<ITopicRepository> provideTopicRepository$app_releaseProvider;

    private Provider<ITopicCommentRepository> provideTopicCommentRepository$app_releaseProvider;

    private Provider<IChatRepository> provideChatRepository$app_releaseProvider;

    private Provider<ITalkRepository> provideTalkRepository$app_releaseProvider;

    private Provider<INavigationRepository> provideNavigationRepository$app_releaseProvider;

    private Provider<IActivityRepository> provideActivityRepository$app_releaseProvider;

    private Provider<ILanguagesRepository> provideLanguagesRepository$app_releaseProvider;

    private Provider<ISavedUserTokensProvider> provideSavedUserTokensProvider$app_releaseProvider;

    private Provider<AppPreferences> appPreferencesProvider;

    private Provider<Gson> provideGson$app_releaseProvider;

    private Provider<NetworkSettings> provideNetworkSettings$app_releaseProvider;

    private Provider<IAttachmentRepository> provideAttachmentRepository$app_releaseProvider;

    private Provider<IAppRateRepository> provideAppRateRepository$app_releaseProvider;

    private Provider<IMemoryCache> provideMemoryCache$app_releaseProvider;

    private Provider<ILikeRepository> provideLikeRepository$app_releaseProvider;

    private Provider<IFavRepository> provideFavRepository$app_releaseProvider;

    private Provider<IModerationRepository> provideModerationRepository$app_releaseProvider;

    private Provider<IAnalyticsRepository> provideAnalyticsRepository$app_releaseProvider;

    private Provider<IFeaturingRepository> provideFeaturingRepository$app_releaseProvider;

    private Provider<IVoiceMessageStorage> provideVoiceMessageStorage$app_releaseProvider;

    private Provider<AudioSwitch> provideAudioSwitch$app_releaseProvider;

    private Provider<INavigationManager> provideNavigationManager$app_releaseProvider;

    private Provider<NotificationHelper> notificationHelperProvider;

    private Provider<IClubsRepository> provideClubsRepository$app_releaseProvider;

    private Provider<IAirRepository> provideAirRepository$app_releaseProvider;

    private Provider<IClubChatRepository> provideClubChatRepository$app_releaseProvider;

    private Provider<IClubFeedRepository> provideClubFeedRepository$app_releaseProvider;

    private Provider<IPaidFeaturesRepository> providePaidFeaturesRepository$app_releaseProvider;

    private Provider<IVisitorRepository> provideVisitorRepository$app_releaseProvider;

    private Provider<IFeaturedFriendRepository> provideFeatureFriendRepository$app_releaseProvider;

    private Provider<IShareRepository> provideShareRepository$app_releaseProvider;

    private Provider<ITalkRequestNotificationManager> provideTalkRequestsManager$app_releaseProvider;

    private Provider<BytesunGameInvitationManager> provideBytesunGameInvitationManager$app_releaseProvider;

    private Provider<SurveyPopupManager> provideSurveyPopupManager$app_releaseProvider;

    private Provider<IPaidFeaturesManager> providePaidFeaturesManager$app_releaseProvider;

    private Provider<IBillingManager> provideBillingManager$app_releaseProvider;

    private Provider<NewFeedCardBrakes> provideNewFeedCardBrakes$app_releaseProvider;

    private Provider<WsMessageHandler> wsMessageHandlerProvider;

    private Provider<UnsentMessageStatCollector> unsentMessageStatCollectorProvider;

    private Provider<Carousel> provideCarousel$app_releaseProvider;

    private Provider<TalkRequestManager> provideTalkRequestManager$app_releaseProvider;

    private Provider<ProximityManager> provideProximityManager$app_releaseProvider;

    private Provider<TalkSessionManager> provideTalkSessionManager$app_releaseProvider;

    private Provider<ClubAirManagerProvider> provideClubAirManagerProvider$app_releaseProvider;

    private Provider<MinimizeStateSender> provideMinimizeStateSender$app_releaseProvider;

    /**
     * Passed as the receiver to every direct factory call below. Those module methods run against
     * this one instance on every request.
     */
    private final AppModule appModule;

    /**
     * Each inject overload is picked at compile time by the static type of the argument. A caller
     * holding a subclass as one of these types gets the overload for that declared type.
     */
    @Override
    public void inject(App app) {
      injectApp(app);
    }

    @Override
    public void inject(TalkService service) {
      injectTalkService(service);
    }

    @Override
    public void inject(FcmMessageListenerService service) {
      injectFcmMessageListenerService(service);
    }

    @Override
    public void inject(LinkHandlerActivity activity) {
      injectLinkHandlerActivity(activity);
    }

    @Override
    public void inject(DeepLinkHandlerActivity activity) {
      injectDeepLinkHandlerActivity(activity);
    }

    @Override
    public void inject(RouterActivity activity) {
      injectRouterActivity(activity);
    }

    /**
     * The three view overloads take base view types, so concrete message and comment views are
     * injected through whichever base type they are passed as.
     */
    @Override
    public void inject(BaseCommentView view) {
      injectBaseCommentView(view);
    }

    @Override
    public void inject(BaseTextClubMessageItemView view) {
      injectBaseTextClubMessageItemView(view);
    }

    @Override
    public void inject(BaseUserMessageItemView view) {
      injectBaseUserMessageItemView(view);
    }

    @Override
    public void inject(IncomingCallActionsBroadcastReceiver receiver) {
      injectIncomingCallActionsBroadcastReceiver(receiver);
    }

    /**
     * Getters backed by a Provider call get() on every request. The same or a fresh object comes
     * back depending on that provider, never on this class.
     */
    @Override
    public ThreadExecutor getThreadExecutor() {
      return provideThreadExecutor$app_releaseProvider.get();
    }

    @Override
    public PostExecutionThread getPostExecutionThread() {
      return providePostExecutionThread$app_releaseProvider.get();
    }

    /**
     * This IUserRepository provider also feeds getGetLocalProfileUseCase, so both see whatever
     * instance the provider yields.
     */
    @Override
    public IUserRepository getProfileRepository() {
      return provideProfileRepository$app_releaseProvider.get();
    }

    @Override
    public IAuthRepository getAuthRepository() {
      return provideAuthRepository$app_releaseProvider.get();
    }

    @Override
    public IAlarmsRepository getAlarmsRepository() {
      return provideAlarmsRepository$app_releaseProvider.get();
    }

    @Override
    public IEventsRepository getEventsRepository() {
      return provideEventsRepository$app_releaseProvider.get();
    }

    @Override
    public IFeedRepository getFeedRepository() {
      return provideFeedRepository$app_releaseProvider.get();
    }

    @Override
    public ITopicRepository getTopicRepository() {
      return provideTopicRepository$app_releaseProvider.get();
    }

    @Override
    public Gson getGson() {
      return provideGson$app_releaseProvider.get();
    }

    @Override
    public WsSettings getWsSettings() {
      return provideWsSettings$app_releaseProvider.get();
    }

    /**
     * No Provider sits between the caller and the module here, so each call re-runs the AppModule
     * method with the current application Context. Any reuse of the returned AssetManager comes
     * from AppModule or the platform, not from this component.
     */
    @Override
    public AssetManager getAssetManager() {
      return AppModule_ProvideAssetManager$app_releaseFactory.provideAssetManager$app_release(
          appModule, provideAppContext$app_releaseProvider.get());
    }

    @Override
    public AccountManager getAccountManager() {
      return AppModule_ProvideAccountManager$app_releaseFactory.provideAccountManager$app_release(
          appModule, provideAppContext$app_releaseProvider.get());
    }

    /**
     * Exposed under the name getGlobalPreferences but backed by appPreferencesProvider. Rename the
     * two together only if both the interface and the field change.
     */
    @Override
    public AppPreferences getGlobalPreferences() {
      return appPreferencesProvider.get();
    }

    @Override
    public ITalkRepository getTalkRepository() {
      return provideTalkRepository$app_releaseProvider.get();
    }

    @Override
    public INavigationRepository getNavigationRepository() {
      return provideNavigationRepository$app_releaseProvider.get();
    }

    @Override
    public ITopicCommentRepository getTopicCommentRepository() {
      return provideTopicCommentRepository$app_releaseProvider.get();
    }

    @Override
    public IChatRepository getChatRepository() {
      return provideChatRepository$app_releaseProvider.get();
    }

    @Override
    public IActivityRepository getActivityRepository() {
      return provideActivityRepository$app_releaseProvider.get();
    }

    @Override
    public ILanguagesRepository getLanguagesRepository() {
      return provideLanguagesRepository$app_releaseProvider.get();
    }

    @Override
    public NotificationHelper getNotificationHelper() {
      return notificationHelperProvider.get();
    }

    @Override
    public Vibrator getVibrator() {
      return AppModule_ProvideVibrator$app_releaseFactory.provideVibrator$app_release(
          appModule, provideAppContext$app_releaseProvider.get());
    }

    @Override
    public NetworkSettings getNetworkSettings() {
      return provideNetworkSettings$app_releaseProvider.get();
    }

    @Override
    public AudioManager getAudioManager() {
      return AppModule_ProvideAudioManager$app_releaseFactory.provideAudioManager$app_release(
          appModule, provideAppContext$app_releaseProvider.get());
    }

    @Override
    public SensorManager getSensorManager() {
      return AppModule_ProvideSensorManager$app_releaseFactory.provideSensorManager$app_release(
          appModule, provideAppContext$app_releaseProvider.get());
    }

    /**
     * The only system-object getter that takes no Context, just the module. This getter keeps no
     * reference, so whether callers share one MediaRecorder is decided entirely by AppModule.
     */
    @Override
    public MediaRecorder getMediaRecorder() {
      return AppModule_ProvideMediaRecorder$app_releaseFactory.provideMediaRecorder$app_release(appModule);
    }

    @Override
    public IAttachmentRepository getAttachmentRepository() {
      return provideAttachmentRepository$app_releaseProvider.get();
    }

    @Override
    public ILikeRepository getLikeRepository() {
      return provideLikeRepository$app_releaseProvider.get();
    }

    @Override
    public IAppRateRepository getAppRateRepository() {
      return provideAppRateRepository$app_releaseProvider.get();
    }

    @Override
    public IMemoryCache getMemoryCache() {
      return provideMemoryCache$app_releaseProvider.get();
    }

    @Override
    public IToolsRepository getToolsRepository() {
      return provideToolsRepository$app_releaseProvider.get();
    }

    @Override
    public ISystemQuestionRepository getSystemQuestionRepository() {
      return provideSystemQuestionRepository$app_releaseProvider.get();
    }

    @Override
    public ClipboardManager getClipboardManager() {
      return AppModule_ProvideClipboardManager$app_releaseFactory.provideClipboardManager$app_release(
          appModule, provideAppContext$app_releaseProvider.get());
    }

    @Override
    public IFavRepository getFavRepository() {
      return provideFavRepository$app_releaseProvider.get();
    }

    /**
     * Re-evaluated on every call through the module with the application Context. Callers that
     * cache the File will not see a different directory if the module's result changes.
     */
    @Override
    public File getVoiceMessagesDir() {
      return AppModule_ProvideVoiceMessagesDir$app_releaseFactory.provideVoiceMessagesDir$app_release(
          appModule, provideAppContext$app_releaseProvider.get());
    }

    @Override
    public IModerationRepository getModerationRepository() {
      return provideModerationRepository$app_releaseProvider.get();
    }

    @Override
    public IAnalyticsRepository getAnalyticsRepository() {
      return provideAnalyticsRepository$app_releaseProvider.get();
    }

    @Override
    public IFeaturingRepository getFeaturingRepository() {
      return provideFeaturingRepository$app_releaseProvider.get();
    }

    @Override
    public IVoiceMessageStorage getVoiceMessageStorage() {
      return provideVoiceMessageStorage$app_releaseProvider.get();
    }

    /**
     * Builds its arguments by calling getAudioManager() and getVoiceMessagesDir(), so each request
     * re-runs those two module methods as well. ProximityManager comes from its provider. Whether
     * a new player is built per call is up to AppModule.
     */
    @Override
    public IVoiceMessagePlayer getVoiceMessagePlayer() {
      return AppModule_ProvideVoiceMessagePlayer$app_releaseFactory.provideVoiceMessagePlayer$app_release(
          appModule, getAudioManager(), provideProximityManager$app_releaseProvider.get(), getVoiceMessagesDir());
    }

    @Override
    public INavigationManager getNavigationManager() {
      return provideNavigationManager$app_releaseProvider.get();
    }

    @Override
    public IClubsRepository getClubsRepository() {
      return provideClubsRepository$app_releaseProvider.get();
    }

    @Override
    public IAirRepository getAirRepository() {
      return provideAirRepository$app_releaseProvider.get();
    }

    @Override
    public IClubChatRepository getClubChatRepository() {
      return provideClubChatRepository$app_releaseProvider.get();
    }

    @Override
    public IClubFeedRepository getClubFeedRepository() {
      return provideClubFeedRepository$app_releaseProvider.get();
    }

    @Override
    public IPaidFeaturesRepository getPaidFeaturesRepository() {
      return providePaidFeaturesRepository$app_releaseProvider.get();
    }

    @Override
    public IVisitorRepository getVisitorRepository() {
      return provideVisitorRepository$app_releaseProvider.get();
    }

    /**
     * Served by provideFeatureFriendRepository$app_releaseProvider; the field name differs from
     * the getter name, so search by field when tracing this dependency.
     */
    @Override
    public IFeaturedFriendRepository getFeaturedFriendRepository() {
      return provideFeatureFriendRepository$app_releaseProvider.get();
    }

    @Override
    public IShareRepository getShareRepository() {
      return provideShareRepository$app_releaseProvider.get();
    }

    /**
     * Hands out the same AuthTokenProvider provider that other bindings here may also depend on.
     * Scoping of the token holder is set where that provider is created.
     */
    @Override
    public AuthTokenProvider getAuthTokenProvider() {
      return authTokenProvider.get();
    }

    /**
     * Returns a new GetLocalProfileUseCase on every call; two calls never return the same object.
     * Each one wraps the repository current at call time, so callers must not compare use cases by
     * identity or expect state to carry across calls.
     */
    @Override
    public GetLocalProfileUseCase getGetLocalProfileUseCase() {
      return new GetLocalProfileUseCase(provideProfileRepository$app_releaseProvider.get());
    }

    @Override
    public ITalkRequestNotificationManager getTalkRequestsManager() {
      return provideTalkRequestsManager$app_releaseProvider.get();
    }

    @Override
    public BytesunGameInvitationManager getBytesunGameInvitationManager() {
      return provideBytesunGameInvitationManager$app_releaseProvider.get();
    }

    @Override
    public SurveyPopupManager getSurveyPopupManager() {
      return provideSurveyPopupManager$app_releaseProvider.get();
    }

    @Override
    public IPaidFeaturesManager getPaidFeaturesManager() {
      return providePaidFeaturesManager$app_releaseProvider.get();
    }

    @Override
    public IBillingManager getBillingManager() {
      return provideBillingManager$app_releaseProvider.get();
    }

    @Override
    public NewFeedCardBrakes getNewFeedCardBrakes() {
      return provideNewFeedCardBrakes$app_releaseProvider.get();
    }

    /**
     * WsMessageHandler comes from its own provider field rather than a module provide method. Its
     * lifetime follows that provider.
     */
    @Override
    public WsMessageHandler getWsMessageHandler() {
      return wsMessageHandlerProvider.get();
    }

    @Override
    public UnsentMessageStatCollector getUnsentMessageStatCollector() {
      return unsentMessageStatCollectorProvider.get();
    }

    @Override
    public ISavedUserTokensProvider getSavedUserTokensProvider() {
      return provideSavedUserTokensProvider$app_releaseProvider.get();
    }

    @Override
    public Carousel getCarousel() {
      return provideCarousel$app_releaseProvider.get();
    }

    @Override
    public TalkRequestManager getTalkRequestManager() {
      return provideTalkRequestManager$app_releaseProvider.get();
    }

    @Override
    public AudioSwitch getAudioSwitch() {
      return provideAudioSwitch$app_releaseProvider.get();
    }

    @Override
    public TalkSessionManager getTalkSessionManager() {
      return provideTalkSessionManager$app_releaseProvider.get();
    }

    @Override
    public ClubAirManagerProvider getClubAirManagerProvider() {
      return provideClubAirManagerProvider$app_releaseProvider.get();
    }

    @Override
    public MinimizeStateSender getMinimizeStateSender() {
      return provideMinimizeStateSender$app_releaseProvider.get();
    }

    @Override
    public IBytesunGamesRepository getBytesunGamesRepository() {
      return provideBytesunGamesRepository$app_releaseProvider.get();
    }

    @Override
    public BytesunGameStatusManager getBytesunGameStatusManager() {
      return provideBytesunGameStatusManager$app_releaseProvider.get();
    }
  }
}
