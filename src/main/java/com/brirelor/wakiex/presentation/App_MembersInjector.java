/*
 * Sets dependencies on an App by writing straight into its fields, with one static method per
 * field, each storing its argument unchanged. The class keeps no state of its own, and callers
 * pass both the App and the value. Every method writes a different field and reads nothing, so
 * calls can come in any order, and a repeated call just replaces the earlier value. Until its
 * method runs, a field keeps whatever App gave it, which is null for an uninitialised reference
 * field.
 */
package com.brirelor.wakiex.presentation;

import com.brirelor.wakiex.data.socket.WsConnection;
import com.brirelor.wakiex.data.storage.AuthTokenProvider;
import com.brirelor.wakiex.domain.NetworkSettings;
import com.brirelor.wakiex.domain.interactor.CheckBackendStatusUseCase;
import com.brirelor.wakiex.domain.interactor.GetBackendDomainsUseCase;
import com.brirelor.wakiex.domain.interactor.activity.GetActivityCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.analytics.SendAdIdUseCase;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.analytics.SendAppsflyerDataUseCase;
import com.brirelor.wakiex.domain.interactor.analytics.SendAppsflyerIdUseCase;
import com.brirelor.wakiex.domain.interactor.app_rate.GetShowAppRateEventsUseCase;
import com.brirelor.wakiex.domain.interactor.app_rate.GetShowRateEventsUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetCheckIntegrityEventsUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetConnectionErrorCodesUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetConnectionUpdatesUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetTakeoffUpdatesUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetWsConnectionFailuresUseCase;
import com.brirelor.wakiex.domain.interactor.auth.SendIntegrityTokenUseCase;
import com.brirelor.wakiex.domain.interactor.auth.TakeoffUseCase;
import com.brirelor.wakiex.domain.interactor.bytesun.GetBytesunGameCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.ChatCounterUpdatesSubscriberUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetMessageCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.ClubRequestCounterUpdatedSubscriberUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.SubscribeToClubWaveUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.event.ActivityCounterUpdatesSubscriberUseCase;
import com.brirelor.wakiex.domain.interactor.event.ClubCounterUpdatesSubscriberUseCase;
import com.brirelor.wakiex.domain.interactor.event.GetShowOsNotificationEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.SubscribeToCarouselUserCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.SubscribeToPersonalFeedCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.moderation.GetModerationActionDictionaryUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetShowGiftPromoPopupEventsUseCase;
import com.brirelor.wakiex.domain.interactor.pay.SubscribeToNewGiftCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.pusher.SendPushDeliveredEventUseCase;
import com.brirelor.wakiex.domain.interactor.share.GetShareShowEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.CancelGiverRequestUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetGiverRequestApprovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.SubscribeToTalkRequestCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.tools.GetShowAlertEventsUseCase;
import com.brirelor.wakiex.domain.interactor.tools.GetShowGeneralAlertEventsUseCase;
import com.brirelor.wakiex.domain.interactor.tools.GetShowToastEventsUseCase;
import com.brirelor.wakiex.domain.interactor.tools.SendDevicePermissionsUseCase;
import com.brirelor.wakiex.domain.interactor.topic.SubscribeToTopicParticipantsUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetCloudUserMentionsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetUserMentionsOutdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.SendGeolocationUseCase;
import com.brirelor.wakiex.domain.interactor.users.UpdateDarkModeStateUseCase;
import com.brirelor.wakiex.domain.interactor.visitor.VisitorCounterUpdatedSubscriberUseCase;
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
import com.brirelor.wakiex.presentation.requests.ITalkRequestNotificationManager;
import com.brirelor.wakiex.presentation.talk.MinimizeStateSender;
import com.brirelor.wakiex.presentation.talk.TalkSessionManager;


import okhttp3.OkHttpClient;

/**
 * Holds only static methods, used through the class name. Each assignment names an App field
 * directly from another class in the same package, so none of those fields can be made private
 * without breaking this class.
 */
public final class App_MembersInjector {
  /**
   * No null check is made, so passing null leaves takeoffUseCase null, and App code using it would
   * then fail.
   */
  public static void injectTakeoffUseCase(App instance, TakeoffUseCase takeoffUseCase) {
    instance.takeoffUseCase = takeoffUseCase;
  }

  /**
   * AppPreferences is a concrete class, so only it or a subclass fits this parameter.
   */
  public static void injectAppPreferences(App instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  /**
   * Every method takes the App first and the value second; swapping them will not compile because
   * the types differ.
   */
  public static void injectGetMessageCreatedEventsUseCase(App instance,
      GetMessageCreatedEventsUseCase getMessageCreatedEventsUseCase) {
    instance.getMessageCreatedEventsUseCase = getMessageCreatedEventsUseCase;
  }

  /**
   * Connection updates and connection error codes, below, go into separate fields, so setting one
   * leaves the other as it was.
   */
  public static void injectGetConnectionUpdatesUseCase(App instance,
      GetConnectionUpdatesUseCase getConnectionUpdatesUseCase) {
    instance.getConnectionUpdatesUseCase = getConnectionUpdatesUseCase;
  }

  public static void injectGetConnectionErrorCodesUseCase(App instance,
      GetConnectionErrorCodesUseCase getConnectionErrorCodesUseCase) {
    instance.getConnectionErrorCodesUseCase = getConnectionErrorCodesUseCase;
  }

  /**
   * The assignment stores the reference itself, so the caller and App share one object.
   */
  public static void injectVisitorCounterUpdatedSubscriberUseCase(App instance,
      VisitorCounterUpdatedSubscriberUseCase visitorCounterUpdatedSubscriberUseCase) {
    instance.visitorCounterUpdatedSubscriberUseCase = visitorCounterUpdatedSubscriberUseCase;
  }

  /**
   * The activity, club and chat counter subscriber use cases each have their own setter. Nothing
   * here links them, so App can end up with some set and others not.
   */
  public static void injectActivityCounterUpdatesSubscriberUseCase(App instance,
      ActivityCounterUpdatesSubscriberUseCase activityCounterUpdatesSubscriberUseCase) {
    instance.activityCounterUpdatesSubscriberUseCase = activityCounterUpdatesSubscriberUseCase;
  }

  public static void injectClubCounterUpdatesSubscriberUseCase(App instance,
      ClubCounterUpdatesSubscriberUseCase clubCounterUpdatesSubscriberUseCase) {
    instance.clubCounterUpdatesSubscriberUseCase = clubCounterUpdatesSubscriberUseCase;
  }

  public static void injectChatCounterUpdatesSubscriberUseCase(App instance,
      ChatCounterUpdatesSubscriberUseCase chatCounterUpdatesSubscriberUseCase) {
    instance.chatCounterUpdatesSubscriberUseCase = chatCounterUpdatesSubscriberUseCase;
  }

  /**
   * The left side names App's field, so renaming that field means editing this assignment as well
   * as the method.
   */
  public static void injectSubscribeToPersonalFeedCounterUpdatedEventsUseCase(App instance,
      SubscribeToPersonalFeedCounterUpdatedEventsUseCase subscribeToPersonalFeedCounterUpdatedEventsUseCase) {
    instance.subscribeToPersonalFeedCounterUpdatedEventsUseCase = subscribeToPersonalFeedCounterUpdatedEventsUseCase;
  }

  public static void injectSubscribeToTalkRequestCounterUpdatedEventsUseCase(App instance,
      SubscribeToTalkRequestCounterUpdatedEventsUseCase subscribeToTalkRequestCounterUpdatedEventsUseCase) {
    instance.subscribeToTalkRequestCounterUpdatedEventsUseCase = subscribeToTalkRequestCounterUpdatedEventsUseCase;
  }

  /**
   * The club wave use case is a different field from the club counter and club request counter use
   * cases set elsewhere in this class.
   */
  public static void injectSubscribeToClubWaveUpdatedEventsUseCase(App instance,
      SubscribeToClubWaveUpdatedEventsUseCase subscribeToClubWaveUpdatedEventsUseCase) {
    instance.subscribeToClubWaveUpdatedEventsUseCase = subscribeToClubWaveUpdatedEventsUseCase;
  }

  public static void injectSubscribeToCarouselUserCounterUpdatedEventsUseCase(App instance,
      SubscribeToCarouselUserCounterUpdatedEventsUseCase subscribeToCarouselUserCounterUpdatedEventsUseCase) {
    instance.subscribeToCarouselUserCounterUpdatedEventsUseCase = subscribeToCarouselUserCounterUpdatedEventsUseCase;
  }

  /**
   * Two close names go to different fields: this method sets getShowRateEventsUseCase, and the
   * next one sets getShowAppRateEventsUseCase.
   */
  public static void injectGetShowRateEventsUseCase(App instance,
      GetShowRateEventsUseCase getShowRateEventsUseCase) {
    instance.getShowRateEventsUseCase = getShowRateEventsUseCase;
  }

  public static void injectGetShowAppRateEventsUseCase(App instance,
      GetShowAppRateEventsUseCase getShowAppRateEventsUseCase) {
    instance.getShowAppRateEventsUseCase = getShowAppRateEventsUseCase;
  }

  /**
   * The gift promo popup events use case is held apart from the new gift counter subscriber set
   * further down.
   */
  public static void injectGetShowGiftPromoPopupEventsUseCase(App instance,
      GetShowGiftPromoPopupEventsUseCase getShowGiftPromoPopupEventsUseCase) {
    instance.getShowGiftPromoPopupEventsUseCase = getShowGiftPromoPopupEventsUseCase;
  }

  /**
   * This is distinct from injectTakeoffUseCase at the top. That method fills takeoffUseCase, and
   * this one fills getTakeoffUpdatesUseCase.
   */
  public static void injectGetTakeoffUpdatesUseCase(App instance,
      GetTakeoffUpdatesUseCase getTakeoffUpdatesUseCase) {
    instance.getTakeoffUpdatesUseCase = getTakeoffUpdatesUseCase;
  }

  public static void injectGetModerationActionDictionaryUseCase(App instance,
      GetModerationActionDictionaryUseCase getModerationActionDictionaryUseCase) {
    instance.getModerationActionDictionaryUseCase = getModerationActionDictionaryUseCase;
  }

  /**
   * NotificationHelper is a concrete type, so no other implementation can be substituted through
   * this method.
   */
  public static void injectNotificationHelper(App instance, NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }

  /**
   * Only the OkHttp client reference is kept; this method neither builds the client nor changes
   * its settings.
   */
  public static void injectOkHttpClient(App instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }

  public static void injectCheckBackendStatusUseCase(App instance,
      CheckBackendStatusUseCase checkBackendStatusUseCase) {
    instance.checkBackendStatusUseCase = checkBackendStatusUseCase;
  }

  /**
   * The parameter is the INavigationManager interface, so any implementation the caller chose is
   * accepted. The method and field names drop the leading I.
   */
  public static void injectNavigationManager(App instance, INavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  public static void injectSendPushDeliveredEventUseCase(App instance,
      SendPushDeliveredEventUseCase sendPushDeliveredEventUseCase) {
    instance.sendPushDeliveredEventUseCase = sendPushDeliveredEventUseCase;
  }

  /**
   * The club request counter subscriber has its own field, separate from
   * clubCounterUpdatesSubscriberUseCase, so each must be injected on its own.
   */
  public static void injectClubRequestCounterUpdatedSubscriberUseCase(App instance,
      ClubRequestCounterUpdatedSubscriberUseCase clubRequestCounterUpdatedSubscriberUseCase) {
    instance.clubRequestCounterUpdatedSubscriberUseCase = clubRequestCounterUpdatedSubscriberUseCase;
  }

  public static void injectGetActivityCreatedEventsUseCase(App instance,
      GetActivityCreatedEventsUseCase getActivityCreatedEventsUseCase) {
    instance.getActivityCreatedEventsUseCase = getActivityCreatedEventsUseCase;
  }

  public static void injectSendDevicePermissionsUseCase(App instance,
      SendDevicePermissionsUseCase sendDevicePermissionsUseCase) {
    instance.sendDevicePermissionsUseCase = sendDevicePermissionsUseCase;
  }

  /**
   * The topic participants subscriber is typed as a concrete use case class, like most parameters
   * here.
   */
  public static void injectSubscribeToTopicParticipantsUpdatedEventsUseCase(App instance,
      SubscribeToTopicParticipantsUpdatedEventsUseCase subscribeToTopicParticipantsUpdatedEventsUseCase) {
    instance.subscribeToTopicParticipantsUpdatedEventsUseCase = subscribeToTopicParticipantsUpdatedEventsUseCase;
  }

  /**
   * The parameter is named newGiftCounterUpdatedEventsUseCase, but the value lands in
   * subscribeToNewGiftCounterUpdatedEventsUseCase, which is the name App code reads.
   */
  public static void injectSubscribeToNewGiftCounterUpdatedEventsUseCase(App instance,
      SubscribeToNewGiftCounterUpdatedEventsUseCase newGiftCounterUpdatedEventsUseCase) {
    instance.subscribeToNewGiftCounterUpdatedEventsUseCase = newGiftCounterUpdatedEventsUseCase;
  }

  public static void injectGetShowOsNotificationEventsUseCase(App instance,
      GetShowOsNotificationEventsUseCase getShowOsNotificationEventsUseCase) {
    instance.getShowOsNotificationEventsUseCase = getShowOsNotificationEventsUseCase;
  }

  /**
   * The cloud user mentions use case and the mentions outdated events use case, next, are separate
   * fields.
   */
  public static void injectGetCloudUserMentionsUseCase(App instance,
      GetCloudUserMentionsUseCase getCloudUserMentionsUseCase) {
    instance.getCloudUserMentionsUseCase = getCloudUserMentionsUseCase;
  }

  public static void injectGetUserMentionsOutdatedEventsUseCase(App instance,
      GetUserMentionsOutdatedEventsUseCase getUserMentionsOutdatedEventsUseCase) {
    instance.getUserMentionsOutdatedEventsUseCase = getUserMentionsOutdatedEventsUseCase;
  }

  /**
   * The share show events use case is stored as given. The setter does not subscribe to it or
   * start it.
   */
  public static void injectGetShareShowEventsUseCase(App instance,
      GetShareShowEventsUseCase getShareShowEventsUseCase) {
    instance.getShareShowEventsUseCase = getShareShowEventsUseCase;
  }

  /**
   * The alert, toast and general alert event use cases each go into their own field, so none of
   * them stands in for another.
   */
  public static void injectGetShowAlertEventsUseCase(App instance,
      GetShowAlertEventsUseCase getShowAlertEventsUseCase) {
    instance.getShowAlertEventsUseCase = getShowAlertEventsUseCase;
  }

  public static void injectGetShowToastEventsUseCase(App instance,
      GetShowToastEventsUseCase getShowToastEventsUseCase) {
    instance.getShowToastEventsUseCase = getShowToastEventsUseCase;
  }

  public static void injectGetShowGeneralAlertEventsUseCase(App instance,
      GetShowGeneralAlertEventsUseCase getShowGeneralAlertEventsUseCase) {
    instance.getShowGeneralAlertEventsUseCase = getShowGeneralAlertEventsUseCase;
  }

  /**
   * The geolocation sender is only stored here; nothing in this class triggers a send.
   */
  public static void injectSendGeolocationUseCase(App instance,
      SendGeolocationUseCase sendGeolocationUseCase) {
    instance.sendGeolocationUseCase = sendGeolocationUseCase;
  }

  /**
   * The giver request approved events use case sits apart from cancelGiverRequestUseCase, which
   * injectCancelGiverRequestUseCase sets further down.
   */
  public static void injectGetGiverRequestApprovedEventsUseCase(App instance,
      GetGiverRequestApprovedEventsUseCase getGiverRequestApprovedEventsUseCase) {
    instance.getGiverRequestApprovedEventsUseCase = getGiverRequestApprovedEventsUseCase;
  }

  /**
   * The analytics, ad id and the two following analytics senders each take a separate setter, so
   * each must be injected on its own.
   */
  public static void injectSendAnalyticsUseCase(App instance,
      SendAnalyticsUseCase sendAnalyticsUseCase) {
    instance.sendAnalyticsUseCase = sendAnalyticsUseCase;
  }

  public static void injectSendAdIdUseCase(App instance, SendAdIdUseCase sendAdIdUseCase) {
    instance.sendAdIdUseCase = sendAdIdUseCase;
  }

  public static void injectSendAppsflyerIdUseCase(App instance,
      SendAppsflyerIdUseCase sendAppsflyerIdUseCase) {
    instance.sendAppsflyerIdUseCase = sendAppsflyerIdUseCase;
  }

  public static void injectSendAppsflyerDataUseCase(App instance,
      SendAppsflyerDataUseCase sendAppsflyerDataUseCase) {
    instance.sendAppsflyerDataUseCase = sendAppsflyerDataUseCase;
  }

  /**
   * The method name says TalkRequestsManager, while the parameter type is
   * ITalkRequestNotificationManager. The value is stored in talkRequestsManager.
   */
  public static void injectTalkRequestsManager(App instance,
      ITalkRequestNotificationManager talkRequestsManager) {
    instance.talkRequestsManager = talkRequestsManager;
  }

  public static void injectSurveyPopupManager(App instance, SurveyPopupManager surveyPopupManager) {
    instance.surveyPopupManager = surveyPopupManager;
  }

  /**
   * The Bytesun invitation manager is a presentation class, unrelated to the Bytesun game created
   * events use case injected later.
   */
  public static void injectBytesunGameInvitationManager(App instance,
      BytesunGameInvitationManager bytesunGameInvitationManager) {
    instance.bytesunGameInvitationManager = bytesunGameInvitationManager;
  }

  /**
   * Typed as the IPaidFeaturesManager interface, so the stored object is whatever implementation
   * the caller supplies.
   */
  public static void injectPaidFeaturesManager(App instance,
      IPaidFeaturesManager paidFeaturesManager) {
    instance.paidFeaturesManager = paidFeaturesManager;
  }

  /**
   * TalkSessionManager is concrete here, unlike the talk request manager, which is passed as an
   * interface.
   */
  public static void injectTalkSessionManager(App instance,
      TalkSessionManager talkSessionManager) {
    instance.talkSessionManager = talkSessionManager;
  }

  /**
   * Hands App a WsConnection from the data socket package directly, not through a use case.
   */
  public static void injectWsConnection(App instance, WsConnection wsConnection) {
    instance.wsConnection = wsConnection;
  }

  /**
   * AppInBackgroundObserver is stored only. Registering it with anything is left to App.
   */
  public static void injectAppInBackgroundObserver(App instance,
      AppInBackgroundObserver appInBackgroundObserver) {
    instance.appInBackgroundObserver = appInBackgroundObserver;
  }

  /**
   * The dark mode state use case is stored like the others; this method neither reads nor applies
   * any mode.
   */
  public static void injectUpdateDarkModeStateUseCase(App instance,
      UpdateDarkModeStateUseCase updateDarkModeStateUseCase) {
    instance.updateDarkModeStateUseCase = updateDarkModeStateUseCase;
  }

  /**
   * The call log sender and the call stats sender, next, are separate objects in separate fields.
   */
  public static void injectCallLogSender(App instance, CallLogSender callLogSender) {
    instance.callLogSender = callLogSender;
  }

  public static void injectCallStatsSender(App instance, CallStatsSender callStatsSender) {
    instance.callStatsSender = callStatsSender;
  }

  /**
   * The cancel request use case is a different field from the approved events use case, so both
   * must be injected.
   */
  public static void injectCancelGiverRequestUseCase(App instance,
      CancelGiverRequestUseCase cancelGiverRequestUseCase) {
    instance.cancelGiverRequestUseCase = cancelGiverRequestUseCase;
  }

  /**
   * UnsentMessageStatCollector comes from the helper package, as do the call senders and the
   * background observer.
   */
  public static void injectUnsentMessageStatCollector(App instance,
      UnsentMessageStatCollector unsentMessageStatCollector) {
    instance.unsentMessageStatCollector = unsentMessageStatCollector;
  }

  public static void injectGetProfileUpdatedEventsUseCase(App instance,
      GetProfileUpdatedEventsUseCase getProfileUpdatedEventsUseCase) {
    instance.getProfileUpdatedEventsUseCase = getProfileUpdatedEventsUseCase;
  }

  /**
   * AuthTokenProvider comes from the data storage package and is stored as given, with no token
   * read here.
   */
  public static void injectAuthTokenProvider(App instance, AuthTokenProvider authTokenProvider) {
    instance.authTokenProvider = authTokenProvider;
  }

  /**
   * The connection failures use case is a separate field from wsConnection, so setting the
   * connection does not set this.
   */
  public static void injectGetWsConnectionFailuresUseCase(App instance,
      GetWsConnectionFailuresUseCase getWsConnectionFailuresUseCase) {
    instance.getWsConnectionFailuresUseCase = getWsConnectionFailuresUseCase;
  }

  /**
   * The backend domains use case and NetworkSettings, next, are stored independently of each other
   * and of checkBackendStatusUseCase.
   */
  public static void injectGetBackendDomainsUseCase(App instance,
      GetBackendDomainsUseCase getBackendDomainsUseCase) {
    instance.getBackendDomainsUseCase = getBackendDomainsUseCase;
  }

  public static void injectNetworkSettings(App instance, NetworkSettings networkSettings) {
    instance.networkSettings = networkSettings;
  }

  /**
   * MinimizeStateSender sits in the talk package beside TalkSessionManager but has its own field.
   */
  public static void injectMinimizeStateSender(App instance,
      MinimizeStateSender minimizeStateSender) {
    instance.minimizeStateSender = minimizeStateSender;
  }

  /**
   * The Bytesun game created events use case is separate from bytesunGameInvitationManager,
   * injected earlier.
   */
  public static void injectGetBytesunGameCreatedEventsUseCase(App instance,
      GetBytesunGameCreatedEventsUseCase getBytesunGameCreatedEventsUseCase) {
    instance.getBytesunGameCreatedEventsUseCase = getBytesunGameCreatedEventsUseCase;
  }

  /**
   * The integrity check events use case and the integrity token sender, next, are separate fields,
   * so each needs its own call.
   */
  public static void injectGetCheckIntegrityEventsUseCase(App instance,
      GetCheckIntegrityEventsUseCase getCheckIntegrityEventsUseCase) {
    instance.getCheckIntegrityEventsUseCase = getCheckIntegrityEventsUseCase;
  }

  /**
   * The last setter follows the same pattern: one field is written and nothing is returned or
   * checked.
   */
  public static void injectSendIntegrityTokenUseCase(App instance,
      SendIntegrityTokenUseCase sendIntegrityTokenUseCase) {
    instance.sendIntegrityTokenUseCase = sendIntegrityTokenUseCase;
  }
}
