package com.brirelor.wakiex.presentation.dagger.component;

import com.google.gson.Gson;
import com.twilio.audioswitch.AudioSwitch;
import com.brirelor.wakiex.data.socket.WsConnection;
import com.brirelor.wakiex.data.storage.AuthTokenProvider;
import com.brirelor.wakiex.domain.NetworkSettings;
import com.brirelor.wakiex.presentation.App;
import com.brirelor.wakiex.presentation.App_MembersInjector;
import com.brirelor.wakiex.presentation.bytesun.BytesunGameInvitationManager;
import com.brirelor.wakiex.presentation.helper.AppInBackgroundObserver;
import com.brirelor.wakiex.presentation.helper.CallLogSender;
import com.brirelor.wakiex.presentation.helper.CallStatsSender;
import com.brirelor.wakiex.presentation.helper.UnsentMessageStatCollector;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.popup.SurveyPopupManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.push.NotificationHelper;
import com.brirelor.wakiex.presentation.push.fcm.FcmMessageListenerService;
import com.brirelor.wakiex.presentation.push.fcm.FcmMessageListenerService_MembersInjector;
import com.brirelor.wakiex.presentation.receiver.IncomingCallActionsBroadcastReceiver;
import com.brirelor.wakiex.presentation.receiver.IncomingCallActionsBroadcastReceiver_MembersInjector;
import com.brirelor.wakiex.presentation.requests.ITalkRequestNotificationManager;
import com.brirelor.wakiex.presentation.service.TalkService;
import com.brirelor.wakiex.presentation.service.TalkService_MembersInjector;
import com.brirelor.wakiex.presentation.talk.MinimizeStateSender;
import com.brirelor.wakiex.presentation.talk.TalkSessionManager;
import com.brirelor.wakiex.presentation.ui.activity.RouterActivity;
import com.brirelor.wakiex.presentation.ui.activity.RouterActivity_MembersInjector;
import com.brirelor.wakiex.presentation.ui.activity.links.DeepLinkHandlerActivity;
import com.brirelor.wakiex.presentation.ui.activity.links.DeepLinkHandlerActivity_MembersInjector;
import com.brirelor.wakiex.presentation.ui.activity.links.LinkHandlerActivity;
import com.brirelor.wakiex.presentation.ui.activity.links.LinkHandlerActivity_MembersInjector;
import com.brirelor.wakiex.presentation.ui.widget.chat.message.BaseUserMessageItemView;
import com.brirelor.wakiex.presentation.ui.widget.chat.message.BaseUserMessageItemView_MembersInjector;
import com.brirelor.wakiex.presentation.ui.widget.club.chat.BaseTextClubMessageItemView;
import com.brirelor.wakiex.presentation.ui.widget.club.chat.BaseTextClubMessageItemView_MembersInjector;
import com.brirelor.wakiex.presentation.ui.widget.comment.BaseCommentView;
import com.brirelor.wakiex.presentation.ui.widget.comment.BaseCommentView_MembersInjector;

import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class DaggerAppComponent {
  /**
   * Fills in members of objects the Android platform creates itself (Application, Service,
   * Activity, BroadcastReceiver, View), which cannot receive dependencies through their
   * constructors. Members are assigned after the object exists, so none of them can be read from
   * its constructor.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Every provider field must be assigned before any inject method runs. A null field fails with
     * a NullPointerException at its get() call. Whether get() hands back one shared object or a
     * new one each time depends on the provider assigned, not on this class.
     */
    private Provider<TalkSessionManager> provideTalkSessionManager$app_releaseProvider;

    private Provider<Gson> provideGson$app_releaseProvider;

    private Provider<NotificationHelper> notificationHelperProvider;

    private Provider<INavigationManager> provideNavigationManager$app_releaseProvider;

    private Provider<OkHttpClient> provideThirdPartyOkHttpClient$app_releaseProvider;

    private Provider<AppPreferences> appPreferencesProvider;

    private Provider<ITalkRequestNotificationManager> provideTalkRequestsManager$app_releaseProvider;

    private Provider<SurveyPopupManager> provideSurveyPopupManager$app_releaseProvider;

    private Provider<BytesunGameInvitationManager> provideBytesunGameInvitationManager$app_releaseProvider;

    private Provider<IPaidFeaturesManager> providePaidFeaturesManager$app_releaseProvider;

    private Provider<WsConnection> provideWsConnection$app_releaseProvider;

    private Provider<AppInBackgroundObserver> provideAppInBackgroundObserver$app_releaseProvider;

    private Provider<CallLogSender> callLogSenderProvider;

    private Provider<CallStatsSender> callStatsSenderProvider;

    private Provider<UnsentMessageStatCollector> unsentMessageStatCollectorProvider;

    private Provider<AuthTokenProvider> authTokenProvider;

    private Provider<AudioSwitch> provideAudioSwitch$app_releaseProvider;

    private Provider<NetworkSettings> provideNetworkSettings$app_releaseProvider;

    private Provider<MinimizeStateSender> provideMinimizeStateSender$app_releaseProvider;

    /**
     * The caller passes an already built App and gets the same reference back. The instance must
     * be non-null because every injector writes to it. Injection ends part-way if any provider or
     * factory method throws.
     */
    private App injectApp(App instance) {
      // Values that come from a method call, like this one, are obtained on every injection.
      // Values taken from a stored Provider field go through that field's get().
      App_MembersInjector.injectTakeoffUseCase(instance, takeoffUseCase());
      App_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
      App_MembersInjector.injectGetMessageCreatedEventsUseCase(instance, getMessageCreatedEventsUseCase());
      App_MembersInjector.injectGetConnectionUpdatesUseCase(instance, getConnectionUpdatesUseCase());
      App_MembersInjector.injectGetConnectionErrorCodesUseCase(instance, getConnectionErrorCodesUseCase());
      App_MembersInjector.injectVisitorCounterUpdatedSubscriberUseCase(instance, visitorCounterUpdatedSubscriberUseCase());
      App_MembersInjector.injectActivityCounterUpdatesSubscriberUseCase(instance, activityCounterUpdatesSubscriberUseCase());
      App_MembersInjector.injectClubCounterUpdatesSubscriberUseCase(instance, clubCounterUpdatesSubscriberUseCase());
      App_MembersInjector.injectChatCounterUpdatesSubscriberUseCase(instance, chatCounterUpdatesSubscriberUseCase());
      App_MembersInjector.injectSubscribeToPersonalFeedCounterUpdatedEventsUseCase(instance, subscribeToPersonalFeedCounterUpdatedEventsUseCase());
      App_MembersInjector.injectSubscribeToTalkRequestCounterUpdatedEventsUseCase(instance, subscribeToTalkRequestCounterUpdatedEventsUseCase());
      App_MembersInjector.injectSubscribeToClubWaveUpdatedEventsUseCase(instance, subscribeToClubWaveUpdatedEventsUseCase());
      App_MembersInjector.injectSubscribeToCarouselUserCounterUpdatedEventsUseCase(instance, subscribeToCarouselUserCounterUpdatedEventsUseCase());
      App_MembersInjector.injectGetShowRateEventsUseCase(instance, getShowRateEventsUseCase());
      App_MembersInjector.injectGetShowAppRateEventsUseCase(instance, getShowAppRateEventsUseCase());
      App_MembersInjector.injectGetShowGiftPromoPopupEventsUseCase(instance, getShowGiftPromoPopupEventsUseCase());
      App_MembersInjector.injectGetTakeoffUpdatesUseCase(instance, getTakeoffUpdatesUseCase());
      App_MembersInjector.injectGetModerationActionDictionaryUseCase(instance, getModerationActionDictionaryUseCase());
      App_MembersInjector.injectNotificationHelper(instance, notificationHelperProvider.get());
      // This member takes the third-party OkHttpClient provider.
      App_MembersInjector.injectOkHttpClient(instance, provideThirdPartyOkHttpClient$app_releaseProvider.get());
      App_MembersInjector.injectCheckBackendStatusUseCase(instance, checkBackendStatusUseCase());
      App_MembersInjector.injectNavigationManager(instance, provideNavigationManager$app_releaseProvider.get());
      App_MembersInjector.injectSendPushDeliveredEventUseCase(instance, sendPushDeliveredEventUseCase());
      App_MembersInjector.injectClubRequestCounterUpdatedSubscriberUseCase(instance, clubRequestCounterUpdatedSubscriberUseCase());
      App_MembersInjector.injectGetActivityCreatedEventsUseCase(instance, getActivityCreatedEventsUseCase());
      App_MembersInjector.injectSendDevicePermissionsUseCase(instance, sendDevicePermissionsUseCase());
      App_MembersInjector.injectSubscribeToTopicParticipantsUpdatedEventsUseCase(instance, subscribeToTopicParticipantsUpdatedEventsUseCase());
      App_MembersInjector.injectSubscribeToNewGiftCounterUpdatedEventsUseCase(instance, subscribeToNewGiftCounterUpdatedEventsUseCase());
      App_MembersInjector.injectGetShowOsNotificationEventsUseCase(instance, getShowOsNotificationEventsUseCase());
      App_MembersInjector.injectGetCloudUserMentionsUseCase(instance, getCloudUserMentionsUseCase());
      App_MembersInjector.injectGetUserMentionsOutdatedEventsUseCase(instance, getUserMentionsOutdatedEventsUseCase());
      App_MembersInjector.injectGetShareShowEventsUseCase(instance, getShareShowEventsUseCase());
      App_MembersInjector.injectGetShowAlertEventsUseCase(instance, getShowAlertEventsUseCase());
      App_MembersInjector.injectGetShowToastEventsUseCase(instance, getShowToastEventsUseCase());
      App_MembersInjector.injectGetShowGeneralAlertEventsUseCase(instance, getShowGeneralAlertEventsUseCase());
      App_MembersInjector.injectSendGeolocationUseCase(instance, sendGeolocationUseCase());
      App_MembersInjector.injectGetGiverRequestApprovedEventsUseCase(instance, getGiverRequestApprovedEventsUseCase());
      App_MembersInjector.injectSendAnalyticsUseCase(instance, sendAnalyticsUseCase());
      App_MembersInjector.injectSendAdIdUseCase(instance, sendAdIdUseCase());
      App_MembersInjector.injectSendAppsflyerIdUseCase(instance, sendAppsflyerIdUseCase());
      App_MembersInjector.injectSendAppsflyerDataUseCase(instance, sendAppsflyerDataUseCase());
      App_MembersInjector.injectTalkRequestsManager(instance, provideTalkRequestsManager$app_releaseProvider.get());
      App_MembersInjector.injectSurveyPopupManager(instance, provideSurveyPopupManager$app_releaseProvider.get());
      App_MembersInjector.injectBytesunGameInvitationManager(instance, provideBytesunGameInvitationManager$app_releaseProvider.get());
      App_MembersInjector.injectPaidFeaturesManager(instance, providePaidFeaturesManager$app_releaseProvider.get());
      // Through this same provider field, the FCM service and IncomingCallActionsBroadcastReceiver
      // also get their TalkSessionManager. They see one shared object only if this provider
      // returns one.
      App_MembersInjector.injectTalkSessionManager(instance, provideTalkSessionManager$app_releaseProvider.get());
      App_MembersInjector.injectWsConnection(instance, provideWsConnection$app_releaseProvider.get());
      App_MembersInjector.injectAppInBackgroundObserver(instance, provideAppInBackgroundObserver$app_releaseProvider.get());
      App_MembersInjector.injectUpdateDarkModeStateUseCase(instance, updateDarkModeStateUseCase());
      App_MembersInjector.injectCallLogSender(instance, callLogSenderProvider.get());
      App_MembersInjector.injectCallStatsSender(instance, callStatsSenderProvider.get());
      App_MembersInjector.injectCancelGiverRequestUseCase(instance, cancelGiverRequestUseCase());
      App_MembersInjector.injectUnsentMessageStatCollector(instance, unsentMessageStatCollectorProvider.get());
      App_MembersInjector.injectGetProfileUpdatedEventsUseCase(instance, getProfileUpdatedEventsUseCase());
      // The field holds a Provider<AuthTokenProvider>, so get() is needed to obtain the
      // AuthTokenProvider itself.
      App_MembersInjector.injectAuthTokenProvider(instance, authTokenProvider.get());
      App_MembersInjector.injectGetWsConnectionFailuresUseCase(instance, getWsConnectionFailuresUseCase());
      App_MembersInjector.injectGetBackendDomainsUseCase(instance, getBackendDomainsUseCase());
      App_MembersInjector.injectNetworkSettings(instance, provideNetworkSettings$app_releaseProvider.get());
      App_MembersInjector.injectMinimizeStateSender(instance, provideMinimizeStateSender$app_releaseProvider.get());
      App_MembersInjector.injectGetBytesunGameCreatedEventsUseCase(instance, getBytesunGameCreatedEventsUseCase());
      App_MembersInjector.injectGetCheckIntegrityEventsUseCase(instance, getCheckIntegrityEventsUseCase());
      App_MembersInjector.injectSendIntegrityTokenUseCase(instance, sendIntegrityTokenUseCase());
      // Returning the argument lets a caller inject and use the object in one expression.
      return instance;
    }

    /**
     * TalkService receives only the NotificationHelper. Anything else it needs is not supplied
     * here.
     */
    private TalkService injectTalkService(TalkService instance) {
      TalkService_MembersInjector.injectNotificationHelper(instance, notificationHelperProvider.get());
      return instance;
    }

    /**
     * Like App, the FCM service reads the Gson, NotificationHelper, AuthTokenProvider,
     * TalkSessionManager and AudioSwitch members from shared provider fields. Any sharing of those
     * objects with the rest of the app therefore goes through these fields.
     */
    private FcmMessageListenerService injectFcmMessageListenerService(
        FcmMessageListenerService instance) {
      FcmMessageListenerService_MembersInjector.injectGson(instance, provideGson$app_releaseProvider.get());
      FcmMessageListenerService_MembersInjector.injectNotificationHelper(instance, notificationHelperProvider.get());
      FcmMessageListenerService_MembersInjector.injectAuthTokenProvider(instance, authTokenProvider.get());
      // The same factory method also supplies IncomingCallActionsBroadcastReceiver.
      FcmMessageListenerService_MembersInjector.injectUpdateTalkStageHttpUseCase(instance, updateTalkStageHttpUseCase());
      FcmMessageListenerService_MembersInjector.injectTalkSessionManager(instance, provideTalkSessionManager$app_releaseProvider.get());
      FcmMessageListenerService_MembersInjector.injectUpdateZendeskDataUseCase(instance, updateZendeskDataUseCase());
      FcmMessageListenerService_MembersInjector.injectAudioSwitch(instance, provideAudioSwitch$app_releaseProvider.get());
      return instance;
    }

    /**
     * Receives the same three dependencies as DeepLinkHandlerActivity, in a different order. Each
     * call sets a separate member, so the order does not change the result.
     */
    private LinkHandlerActivity injectLinkHandlerActivity(LinkHandlerActivity instance) {
      LinkHandlerActivity_MembersInjector.injectAuthTokenProvider(instance, authTokenProvider.get());
      LinkHandlerActivity_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
      LinkHandlerActivity_MembersInjector.injectSendAnalyticsUseCase(instance, sendAnalyticsUseCase());
      return instance;
    }

    /**
     * Keep this list in step with LinkHandlerActivity. Both activities read the auth token,
     * preferences and analytics use case.
     */
    private DeepLinkHandlerActivity injectDeepLinkHandlerActivity(
        DeepLinkHandlerActivity instance) {
      DeepLinkHandlerActivity_MembersInjector.injectAuthTokenProvider(instance, authTokenProvider.get());
      DeepLinkHandlerActivity_MembersInjector.injectSendAnalyticsUseCase(instance, sendAnalyticsUseCase());
      DeepLinkHandlerActivity_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
      return instance;
    }

    /**
     * Every use case here comes from a factory method call, while the auth token provider and
     * AppPreferences come from stored providers.
     */
    private RouterActivity injectRouterActivity(RouterActivity instance) {
      RouterActivity_MembersInjector.injectAuthTokenProvider(instance, authTokenProvider.get());
      RouterActivity_MembersInjector.injectGetLocalTakeoffStatusUseCase(instance, getLocalTakeoffStatusUseCase());
      RouterActivity_MembersInjector.injectGetLocalProfileUseCase(instance, getGetLocalProfileUseCase());
      RouterActivity_MembersInjector.injectGetLocalPaidFeaturesUseCase(instance, getLocalPaidFeaturesUseCase());
      // The same factory method also supplies FcmMessageListenerService.
      RouterActivity_MembersInjector.injectUpdateZendeskDataUseCase(instance, updateZendeskDataUseCase());
      RouterActivity_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
      return instance;
    }

    /**
     * The three message and comment views all obtain their Vibrator through getVibrator(). Any
     * change to how that value is built affects each of them.
     */
    private BaseUserMessageItemView injectBaseUserMessageItemView(
        BaseUserMessageItemView instance) {
      BaseUserMessageItemView_MembersInjector.injectVibrator(instance, getVibrator());
      return instance;
    }

    private BaseTextClubMessageItemView injectBaseTextClubMessageItemView(
        BaseTextClubMessageItemView instance) {
      BaseTextClubMessageItemView_MembersInjector.injectVibrator(instance, getVibrator());
      return instance;
    }

    /**
     * BaseCommentView is injected in the same way as the two message item views above.
     */
    private BaseCommentView injectBaseCommentView(BaseCommentView instance) {
      BaseCommentView_MembersInjector.injectVibrator(instance, getVibrator());
      return instance;
    }

    /**
     * Injected with the same TalkSessionManager and AudioSwitch providers as
     * FcmMessageListenerService. The TalkSessionManager goes into a member named manager.
     */
    private IncomingCallActionsBroadcastReceiver injectIncomingCallActionsBroadcastReceiver(
        IncomingCallActionsBroadcastReceiver instance) {
      IncomingCallActionsBroadcastReceiver_MembersInjector.injectUpdateTalkStageHttpUseCase(instance, updateTalkStageHttpUseCase());
      IncomingCallActionsBroadcastReceiver_MembersInjector.injectNotificationHelper(instance, notificationHelperProvider.get());
      IncomingCallActionsBroadcastReceiver_MembersInjector.injectManager(instance, provideTalkSessionManager$app_releaseProvider.get());
      IncomingCallActionsBroadcastReceiver_MembersInjector.injectAudioSwitch(instance, provideAudioSwitch$app_releaseProvider.get());
      return instance;
    }
  }
}
