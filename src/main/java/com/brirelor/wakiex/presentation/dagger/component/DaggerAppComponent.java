/*
 * Assembles the application's object graph. A builder collects the module objects, and the
 * component wires them into providers that build repositories, use cases and managers only when
 * they are first asked for. Construction runs three initialization steps in order, and each step
 * stores provider fields that later steps and the getters read. Providers wrapped in DoubleCheck
 * create their object once per component and hand that same instance to every consumer, while the
 * other providers and the private use case methods build a new object on each request. Data flows
 * from the WebSocket connection and the Retrofit services into data stores, then repositories,
 * then use cases, and reaches the App, services, activities, receivers and views through the
 * inject methods and the getters.
 */
package com.brirelor.wakiex.presentation.dagger.component;

import android.accounts.AccountManager;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import com.brirelor.wakiex.data.datastore.IActivityDataStore;
import com.brirelor.wakiex.data.datastore.IAnalyticsDataStore;
import com.brirelor.wakiex.data.datastore.IAppRateDataStore;
import com.brirelor.wakiex.data.datastore.IAuthDataStore;
import com.brirelor.wakiex.data.datastore.IBrirelorServiceDataStore;
import com.brirelor.wakiex.data.datastore.IChatDataStore;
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
import com.brirelor.wakiex.data.foundation.WsSettings;
import com.brirelor.wakiex.data.service.AttachmentService;
import com.brirelor.wakiex.data.service.DomainsService;
import com.brirelor.wakiex.data.service.MaintenanceService;
import com.brirelor.wakiex.data.service.PusherService;
import com.brirelor.wakiex.data.service.RemoteFilesService;
import com.brirelor.wakiex.data.service.RestApiService;
import com.brirelor.wakiex.data.socket.WsConnection;
import com.brirelor.wakiex.data.socket.WsMessageHandler;
import com.brirelor.wakiex.data.socket.WsMessageHandler_Factory;
import com.brirelor.wakiex.data.storage.AuthTokenProvider;
import com.brirelor.wakiex.data.storage.AuthTokenProvider_Factory;
import com.brirelor.wakiex.data.storage.IDataProvider;
import com.brirelor.wakiex.data.storage.IHtmlTemplatesProvider;
import com.brirelor.wakiex.data.storage.IMemoryCache;
import com.brirelor.wakiex.data.storage.ISavedUserTokensProvider;
import com.brirelor.wakiex.data.storage.IVoiceMessageStorage;
import com.brirelor.wakiex.domain.NetworkSettings;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.CheckBackendStatusUseCase;
import com.brirelor.wakiex.domain.interactor.GetBackendDomainsUseCase;
import com.brirelor.wakiex.domain.interactor.activity.GetActivityCreatedEventsUseCase;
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
import com.brirelor.wakiex.domain.interactor.air.UpdateAirMicStatusUseCase;
import com.brirelor.wakiex.domain.interactor.air.UpdateAirMicStatusUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.analytics.SendAdIdUseCase;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.analytics.SendAppsflyerDataUseCase;
import com.brirelor.wakiex.domain.interactor.analytics.SendAppsflyerIdUseCase;
import com.brirelor.wakiex.domain.interactor.app_rate.GetShowAppRateEventsUseCase;
import com.brirelor.wakiex.domain.interactor.app_rate.GetShowRateEventsUseCase;
import com.brirelor.wakiex.domain.interactor.attachment.GetPollUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.attachment.GetPollUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.GetCheckIntegrityEventsUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetConnectionErrorCodesUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetConnectionUpdatesUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.GetTakeoffUpdatesUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetTakeoffUpdatesUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.GetWsConnectionFailuresUseCase;
import com.brirelor.wakiex.domain.interactor.auth.SendIntegrityTokenUseCase;
import com.brirelor.wakiex.domain.interactor.auth.TakeoffUseCase;
import com.brirelor.wakiex.domain.interactor.bytesun.AcceptBytesunGameInvitationUseCase;
import com.brirelor.wakiex.domain.interactor.bytesun.AcceptBytesunGameInvitationUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.bytesun.DeclineBytesunGameInvitationUseCase;
import com.brirelor.wakiex.domain.interactor.bytesun.DeclineBytesunGameInvitationUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.bytesun.GetBytesunGameCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.bytesun.GetBytesunGameInvitationCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.bytesun.GetBytesunGameInvitationCreatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.chat.ChatCounterUpdatesSubscriberUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetMessageCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.ClubRequestCounterUpdatedSubscriberUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubRemovedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.SubscribeToClubWaveUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.event.ActivityCounterUpdatesSubscriberUseCase;
import com.brirelor.wakiex.domain.interactor.event.ClubCounterUpdatesSubscriberUseCase;
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase;
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.event.GetShowOsNotificationEventsUseCase;
import com.brirelor.wakiex.domain.interactor.featuring.NominateFeaturingContentUseCase;
import com.brirelor.wakiex.domain.interactor.featuring.NominateFeaturingContentUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.featuring.StopFeaturingContentUseCase;
import com.brirelor.wakiex.domain.interactor.featuring.StopFeaturingContentUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.featuring.UnnominateFeaturingContentUseCase;
import com.brirelor.wakiex.domain.interactor.featuring.UnnominateFeaturingContentUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.ChooseCarouselBoostTopicUseCase;
import com.brirelor.wakiex.domain.interactor.feed.ChooseCarouselBoostTopicUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.ComplaintToTopicAndMuteUserUseCase;
import com.brirelor.wakiex.domain.interactor.feed.ComplaintToTopicAndMuteUserUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.GetCarouselBoostCardUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetCarouselBoostCardUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.GetCarouselCardRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetCarouselCardRemovedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.GetCarouselCardsCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetCarouselCardsCreatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.GetCarouselCardsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetCarouselCardsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.GetFeedResetEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetFeedResetEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.GetNextCarouselCardUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetNextCarouselCardUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.MuteUserUseCase;
import com.brirelor.wakiex.domain.interactor.feed.MuteUserUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.SendCarouselCardSeenUseCase;
import com.brirelor.wakiex.domain.interactor.feed.SendCarouselCardSeenUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.SubscribeToCarouselUserCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.SubscribeToPersonalFeedCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.moderation.GetModerationActionDictionaryUseCase;
import com.brirelor.wakiex.domain.interactor.moderation.GetModerationReasonsUseCase;
import com.brirelor.wakiex.domain.interactor.moderation.GetModerationReasonsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.moderation.ModerationReactUseCase;
import com.brirelor.wakiex.domain.interactor.moderation.ModerationReactUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.navigation.SendDialerMinimizeUseCase;
import com.brirelor.wakiex.domain.interactor.navigation.SendDialerMinimizeUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.navigation.SendDialerUnminimizeUseCase;
import com.brirelor.wakiex.domain.interactor.navigation.SendDialerUnminimizeUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.navigation.UpdateNavigationStackUseCase;
import com.brirelor.wakiex.domain.interactor.navigation.UpdateNavigationStackUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.pay.GetLocalPaidFeaturesUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetLocalPaidFeaturesUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.pay.GetPaidFeaturesUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetPaidFeaturesUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.pay.GetShowGiftPromoPopupEventsUseCase;
import com.brirelor.wakiex.domain.interactor.pay.SubscribeToNewGiftCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.pusher.SendPushDeliveredEventUseCase;
import com.brirelor.wakiex.domain.interactor.remotefiles.DownloadFileUseCase;
import com.brirelor.wakiex.domain.interactor.remotefiles.DownloadFileUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.remotefiles.GetDownloadFileProgressUpdatesUseCase;
import com.brirelor.wakiex.domain.interactor.remotefiles.GetDownloadFileProgressUpdatesUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.share.GetShareShowEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.ApproveTalkRequestUseCase;
import com.brirelor.wakiex.domain.interactor.talk.ApproveTalkRequestUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.AttachGiftToTalkRequestUseCase;
import com.brirelor.wakiex.domain.interactor.talk.AttachGiftToTalkRequestUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.CancelGiverRequestUseCase;
import com.brirelor.wakiex.domain.interactor.talk.CancelGiverRequestUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.CloseSurveyPopupUseCase;
import com.brirelor.wakiex.domain.interactor.talk.CloseSurveyPopupUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.DeclineTalkRequestUseCase;
import com.brirelor.wakiex.domain.interactor.talk.DeclineTalkRequestUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.GetGiverRequestApprovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetShowTalkRequestPromoEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetShowTalkRequestPromoEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.GetSurveyPopupEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetSurveyPopupEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestAutogiftUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestAutogiftUseCase_Factory;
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
import com.brirelor.wakiex.domain.interactor.talk.IgnoreSurveyPopupUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.SelectSurveyPopupButtonUseCase;
import com.brirelor.wakiex.domain.interactor.talk.SelectSurveyPopupButtonUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.SendCallStatisticsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.SendCallStatisticsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.SendGiverRequestUseCase;
import com.brirelor.wakiex.domain.interactor.talk.SendGiverRequestUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.SkipTalkRequestNotificationUseCase;
import com.brirelor.wakiex.domain.interactor.talk.SkipTalkRequestNotificationUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.StartTalkByTopicUseCase;
import com.brirelor.wakiex.domain.interactor.talk.StartTalkByTopicUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.SubscribeToTalkRequestCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.SubscribeToTalkRequestUseCase;
import com.brirelor.wakiex.domain.interactor.talk.SubscribeToTalkRequestUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.UnsubscribeFromTalkRequestUseCase;
import com.brirelor.wakiex.domain.interactor.talk.UnsubscribeFromTalkRequestUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.UpdateTalkStageHttpUseCase;
import com.brirelor.wakiex.domain.interactor.talk.UpdateTalkStageHttpUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.UpdateTalkStageUseCase;
import com.brirelor.wakiex.domain.interactor.talk.UpdateTalkStageUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.tools.GetShowAlertEventsUseCase;
import com.brirelor.wakiex.domain.interactor.tools.GetShowGeneralAlertEventsUseCase;
import com.brirelor.wakiex.domain.interactor.tools.GetShowToastEventsUseCase;
import com.brirelor.wakiex.domain.interactor.tools.SendDevicePermissionsUseCase;
import com.brirelor.wakiex.domain.interactor.tools.SendLogUseCase;
import com.brirelor.wakiex.domain.interactor.tools.SendLogUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.tools.SendUnsentMessageStatUseCase;
import com.brirelor.wakiex.domain.interactor.tools.SendUnsentMessageStatUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.tools.UpdateZendeskDataUseCase;
import com.brirelor.wakiex.domain.interactor.topic.ComplaintToTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.ComplaintToTopicUseCase_Factory;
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
import com.brirelor.wakiex.domain.interactor.topic.RemoveTopicAsModerUseCase;
import com.brirelor.wakiex.domain.interactor.topic.RemoveTopicAsModerUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.RemoveTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.RemoveTopicUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.SubscribeToTopicParticipantsUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.topic.SubscribeToTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.SubscribeToTopicUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.UnsubscribeFromTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.UnsubscribeFromTopicUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.UpdateTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.UpdateTopicUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.BanUserUseCase;
import com.brirelor.wakiex.domain.interactor.users.BanUserUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.ComplaintToUserUseCase;
import com.brirelor.wakiex.domain.interactor.users.ComplaintToUserUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetCloudUserMentionsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetUserMentionsOutdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.SendGeolocationUseCase;
import com.brirelor.wakiex.domain.interactor.users.UpdateDarkModeStateUseCase;
import com.brirelor.wakiex.domain.interactor.visitor.VisitorCounterUpdatedSubscriberUseCase;
import com.brirelor.wakiex.domain.model.helpers.DeviceMeta;
import com.brirelor.wakiex.domain.repository.IActivityRepository;
import com.brirelor.wakiex.domain.repository.IAirRepository;
import com.brirelor.wakiex.domain.repository.IAlarmsRepository;
import com.brirelor.wakiex.domain.repository.IAnalyticsRepository;
import com.brirelor.wakiex.domain.repository.IAppRateRepository;
import com.brirelor.wakiex.domain.repository.IAttachmentRepository;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.domain.repository.IBrirelorServiceRepository;
import com.brirelor.wakiex.domain.repository.IBytesunGamesRepository;
import com.brirelor.wakiex.domain.repository.IAiBotRepository;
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
import com.brirelor.wakiex.presentation.App;
import com.brirelor.wakiex.presentation.App_MembersInjector;
import com.brirelor.wakiex.presentation.audio.IVoiceMessagePlayer;
import com.brirelor.wakiex.presentation.bytesun.BytesunGameInvitationManager;
import com.brirelor.wakiex.presentation.bytesun.BytesunGameStatusManager;
import com.brirelor.wakiex.presentation.carousel.Carousel;
import com.brirelor.wakiex.presentation.clubair.ClubAirManager;
import com.brirelor.wakiex.presentation.clubair.ClubAirManagerProvider;
import com.brirelor.wakiex.presentation.dagger.module.AppModule;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideAccountManager$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideAppContext$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideAppInBackgroundObserver$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideAssetManager$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideAudioManager$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideBytesunGameInvitationManager$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideBytesunGameStatusManager$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideClipboardManager$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideConnectivityManager$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideInternalFilesDir$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideMediaRecorder$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideNavigationManager$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideNewFeedCardBrakes$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideNotificationManager$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvidePostExecutionThread$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvidePowerManager$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideProximityManager$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideSensorManager$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideSurveyPopupManager$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideTalkRequestsManager$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideTelephonyManager$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideThreadExecutor$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideVibrator$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideVoiceMessagePlayer$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideVoiceMessagesDir$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvideWifiManager$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.CarouselModule;
import com.brirelor.wakiex.presentation.dagger.module.CarouselModule_ProvideCarousel$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideActivityDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideAirDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideAnalyticsDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideAppRateDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideAttachmentDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideAuthDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideBrirelorServiceDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideBytesunGamesDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideAiBotDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideChatDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideCloudAlarmsDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideCloudUserDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideClubChatDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideClubFeedDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideClubsDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideEventsDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideFavDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideFeaturedFriendDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideFeaturingDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideFeedDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideLanguagesDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideLikeDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideLocalUserDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideModerationDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideNavigationDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideNotificationDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvidePaidFeaturesDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvidePusherDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideRemoteFilesDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideShareDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideSystemQuestionDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideTalkDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideToolsDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideTopicCommentDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideTopicDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.DataStoreModule_ProvideVisitorDataStore$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule_ProvideApiRestAdapter$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule_ProvideApiService$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule_ProvideAttachmentService$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule_ProvideAttachmentsRestAdapter$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule_ProvideBillingManager$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule_ProvideBrirelorOkHttpClient$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule_ProvideDeviceMeta$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule_ProvideDomainSelectorInterceptor$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule_ProvideDomainsService$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule_ProvideGson$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule_ProvideHeaders$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule_ProvideMainThreadHandler$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule_ProvideMaintenanceService$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule_ProvideNetworkSettings$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule_ProvidePaidFeaturesManager$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule_ProvidePusherRestAdapter$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule_ProvidePusherService$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule_ProvideRemoteFileService$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule_ProvideServiceStatusRestAdapter$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule_ProvideThirdPartyOkHttpClient$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule_ProvideThirdPartyRestAdapter$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule_ProvideWsConnection$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule_ProvideWsSettings$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.ProviderModule;
import com.brirelor.wakiex.presentation.dagger.module.ProviderModule_ProvideDataProvider$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.ProviderModule_ProvideHtmlTemplatesProvider$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.ProviderModule_ProvideMemoryCache$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.ProviderModule_ProvideSavedUserTokensProvider$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.ProviderModule_ProvideVoiceMessageStorage$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideActivityRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideAirRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideAlarmsRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideAnalyticsRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideAppRateRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideAttachmentRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideAuthRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideBrirelorServiceRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideBytesunGamesRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideAiBotRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideChatRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideClubChatRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideClubFeedRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideClubsRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideEventsRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideFavRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideFeatureFriendRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideFeaturingRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideFeedRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideLanguagesRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideLikeRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideModerationRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideNavigationRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvidePaidFeaturesRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideProfileRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvidePusherRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideRemoteFilesRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideShareRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideSystemQuestionRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideTalkRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideToolsRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideTopicCommentRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideTopicRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.RepositoryModule_ProvideVisitorRepository$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.TalkRequestManagerModule;
import com.brirelor.wakiex.presentation.dagger.module.TalkRequestManagerModule_ProvideTalkRequestManager$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.VoipModule;
import com.brirelor.wakiex.presentation.dagger.module.VoipModule_ProvideAudioSwitch$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.VoipModule_ProvideClubAirManagerFactory$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.VoipModule_ProvideClubAirManagerProvider$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.VoipModule_ProvideClubTalkSessionFactory$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.VoipModule_ProvideMinimizeStateSender$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.VoipModule_ProvideAiBotTalkSessionFactory$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.VoipModule_ProvidePrivateTalkSessionFactory$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.VoipModule_ProvideSipEndpointProvider$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.VoipModule_ProvideTalkSessionManager$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.VoipModule_ProvideVoipCallFactory$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.VoipModule_ProvideVoipCallManager$app_releaseFactory;
import com.brirelor.wakiex.presentation.executor.UiThread_Factory;
import com.brirelor.wakiex.presentation.executor.WsExecutor_Factory;
import com.brirelor.wakiex.presentation.helper.AppInBackgroundObserver;
import com.brirelor.wakiex.presentation.helper.CallLogSender;
import com.brirelor.wakiex.presentation.helper.CallLogSender_Factory;
import com.brirelor.wakiex.presentation.helper.CallStatsSender;
import com.brirelor.wakiex.presentation.helper.CallStatsSender_Factory;
import com.brirelor.wakiex.presentation.helper.NewFeedCardBrakes;
import com.brirelor.wakiex.presentation.helper.ProximityManager;
import com.brirelor.wakiex.presentation.helper.UnsentMessageStatCollector;
import com.brirelor.wakiex.presentation.helper.UnsentMessageStatCollector_Factory;
import com.brirelor.wakiex.presentation.helper.pay.IBillingManager;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.popup.SurveyPopupManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.preferences.AppPreferences_Factory;
import com.brirelor.wakiex.presentation.push.NotificationHelper;
import com.brirelor.wakiex.presentation.push.NotificationHelper_Factory;
import com.brirelor.wakiex.presentation.push.fcm.FcmMessageListenerService;
import com.brirelor.wakiex.presentation.push.fcm.FcmMessageListenerService_MembersInjector;
import com.brirelor.wakiex.presentation.receiver.IncomingCallActionsBroadcastReceiver;
import com.brirelor.wakiex.presentation.receiver.IncomingCallActionsBroadcastReceiver_MembersInjector;
import com.brirelor.wakiex.presentation.receiver.IncomingCallDeclineBroadcastReceiver;
import com.brirelor.wakiex.presentation.receiver.IncomingCallDeclineBroadcastReceiver_MembersInjector;
import com.brirelor.wakiex.presentation.requests.ITalkRequestNotificationManager;
import com.brirelor.wakiex.presentation.requests.TalkRequestManager;
import com.brirelor.wakiex.presentation.service.IncomingCallService;
import com.brirelor.wakiex.presentation.service.IncomingCallService_MembersInjector;
import com.brirelor.wakiex.presentation.service.TalkService;
import com.brirelor.wakiex.presentation.service.TalkService_MembersInjector;
import com.brirelor.wakiex.presentation.service.WsService;
import com.brirelor.wakiex.presentation.service.WsService_MembersInjector;
import com.brirelor.wakiex.presentation.talk.MinimizeStateSender;
import com.brirelor.wakiex.presentation.talk.TalkSessionManager;
import com.brirelor.wakiex.presentation.talk.session.ClubTalkSession;
import com.brirelor.wakiex.presentation.talk.session.AiBotTalkSessionFactory;
import com.brirelor.wakiex.presentation.talk.session.PrivateTalkSession;
import com.brirelor.wakiex.presentation.talk.voip.SipEndpointProvider;
import com.brirelor.wakiex.presentation.talk.voip.VoipCall;
import com.brirelor.wakiex.presentation.talk.voip.VoipCallManager;
import com.brirelor.wakiex.presentation.ui.activity.RouterActivity;
import com.brirelor.wakiex.presentation.ui.activity.RouterActivity_MembersInjector;
import com.brirelor.wakiex.presentation.ui.activity.auth.TutorActivity;
import com.brirelor.wakiex.presentation.ui.activity.auth.TutorActivity_MembersInjector;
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
import com.google.gson.Gson;
import com.twilio.audioswitch.AudioSwitch;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import com.brirelor.wakiex.domain.interactor.air.GetUserAirDisconnectedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetUserAirRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetUserAirUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.IgnoreSurveyPopupUseCase;
import com.brirelor.wakiex.data.datastore.IAirDataStore;
import com.brirelor.wakiex.data.datastore.IAttachmentDataStore;
import com.brirelor.wakiex.data.datastore.IBytesunGamesDataStore;
import com.brirelor.wakiex.data.datastore.IAiBotDataStore;
import com.brirelor.wakiex.data.datastore.IAlarmsDataStore;
import android.content.pm.PackageManager;
import com.brirelor.wakiex.presentation.audio.IFakeCallRecordManager;
import com.brirelor.wakiex.presentation.voip.VoipApi;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_FakeCallRecordManager$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.AppModule_ProvidePackageManager$app_releaseFactory;
import com.brirelor.wakiex.presentation.dagger.module.NetworkModule_ProvideVoipApi$app_releaseFactory;

/**
 * Entry point of the graph. The private constructor blocks instances, so callers go through
 * builder() and receive an AppComponent. The component's own object state lives in the nested
 * AppComponentImpl.
 */
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  /**
   * Returns a fresh Builder on each call. Two components built this way share no DoubleCheck
   * singletons, so a second component would open its own WsConnection, OkHttp clients and
   * managers. Code that expects one of each must keep a single built component.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects one object per module before build(). Only AppModule has to be supplied. A module
   * left unset is replaced in build() by a new instance made with its no-argument constructor.
   */
  public static final class Builder {
    /**
     * Required module. Besides its provide methods, it is the one module that AppComponentImpl
     * keeps after construction, because several getters call its provide methods directly instead
     * of going through a provider field.
     */
    private AppModule appModule;

    /**
     * Optional; supplies Gson, both OkHttp clients, the Retrofit adapters and services,
     * WsConnection and WsSettings. It also supplies DeviceMeta, the paid features manager, the
     * billing manager and VoipApi.
     */
    private NetworkModule networkModule;

    /**
     * Optional; supplies the data provider, the memory cache, the saved user tokens provider, the
     * HTML templates provider and the voice message storage.
     */
    private ProviderModule providerModule;

    /**
     * Optional; supplies every repository that wraps a data store. Each repository provider is
     * built in one of the initialization steps.
     */
    private RepositoryModule repositoryModule;

    /**
     * Optional; supplies the data stores, most of which take the shared WsMessageHandler.
     */
    private DataStoreModule dataStoreModule;

    /**
     * Optional; in this component it supplies only the Carousel.
     */
    private CarouselModule carouselModule;

    /**
     * Optional; in this component it supplies only the TalkRequestManager.
     */
    private TalkRequestManagerModule talkRequestManagerModule;

    /**
     * Optional; supplies the audio switch, the SIP endpoint provider, the VoIP call factory and
     * call manager, the three talk session factories, the talk session manager, the club air
     * manager factory and provider, and the minimize state sender.
     */
    private VoipModule voipModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException on null, so a missing module shows
     * up here rather than later in build(). Calling the method again replaces the earlier value.
     * It returns this so the calls can be chained.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Same null check and chaining as the other setters. Passing a custom NetworkModule is how a
     * caller would swap the network stack, because build() otherwise makes a default one.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Rejects null the same way. If it is never called, build() falls back to new
     * ProviderModule().
     */
    public Builder providerModule(ProviderModule providerModule) {
      this.providerModule = Preconditions.checkNotNull(providerModule);
      return this;
    }

    /**
     * Rejects null. If it is never called, build() supplies a default RepositoryModule.
     */
    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    /**
     * Rejects null. If it is never called, build() supplies a default DataStoreModule.
     */
    public Builder dataStoreModule(DataStoreModule dataStoreModule) {
      this.dataStoreModule = Preconditions.checkNotNull(dataStoreModule);
      return this;
    }

    /**
     * Rejects null. If it is never called, build() creates a default CarouselModule.
     */
    public Builder carouselModule(CarouselModule carouselModule) {
      this.carouselModule = Preconditions.checkNotNull(carouselModule);
      return this;
    }

    /**
     * Rejects null. If it is never called, build() creates a default TalkRequestManagerModule.
     */
    public Builder talkRequestManagerModule(TalkRequestManagerModule talkRequestManagerModule) {
      this.talkRequestManagerModule = Preconditions.checkNotNull(talkRequestManagerModule);
      return this;
    }

    /**
     * Rejects null. If it is never called, build() creates a default VoipModule.
     */
    public Builder voipModule(VoipModule voipModule) {
      this.voipModule = Preconditions.checkNotNull(voipModule);
      return this;
    }

    /**
     * Validates and fills in the builder state, then creates the component. Calling build() twice
     * on one builder yields two components that share the same module objects but hold separate
     * singleton providers.
     */
    public AppComponent build() {
      // Throws IllegalStateException if appModule(...) was never called. This is the builder's
      // single hard requirement, because AppModule provides the application context that nearly
      // every other binding depends on.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // Each remaining module defaults lazily here. The default is written back into the builder
      // field, so a later build() on the same builder reuses this same module object.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (providerModule == null) {
        this.providerModule = new ProviderModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (dataStoreModule == null) {
        this.dataStoreModule = new DataStoreModule();
      }
      if (carouselModule == null) {
        this.carouselModule = new CarouselModule();
      }
      if (talkRequestManagerModule == null) {
        this.talkRequestManagerModule = new TalkRequestManagerModule();
      }
      if (voipModule == null) {
        this.voipModule = new VoipModule();
      }
      // The argument order must match the AppComponentImpl constructor parameters exactly. Every
      // parameter has a distinct module type, so a mix-up would fail to compile rather than
      // silently swap modules.
      return new AppComponentImpl(appModule, networkModule, providerModule, repositoryModule, dataStoreModule, carouselModule, talkRequestManagerModule, voipModule);
    }
  }

  /**
   * Holds one Provider field per binding and implements the AppComponent getters and inject
   * methods. No module provide method runs while this object is being constructed. Objects are
   * created on the first get(), and DoubleCheck-wrapped providers then cache their result for the
   * life of this component.
   */
  private static final class AppComponentImpl implements AppComponent {

    private final AppComponentImpl appComponentImpl = this;

    /**
     * Singleton IUserRepository. It combines the local user data store (backed by the data
     * provider) with the cloud user data store (backed by the WebSocket handler and the attachment
     * service). The auth data store, memory cache and saved tokens are also wired into it.
     */
    private Provider<IUserRepository> provideProfileRepository$app_releaseProvider;

    /**
     * Singleton background executor built around the WsExecutor factory. Nearly every use case in
     * this component receives it as its first constructor argument.
     */
    private Provider<ThreadExecutor> provideThreadExecutor$app_releaseProvider;

    /**
     * Singleton result thread built around the UiThread factory. Use cases receive it alongside
     * the ThreadExecutor, except the local-read use cases that take only a repository.
     */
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
     * Singleton WebSocket connection. WsMessageHandler wraps it, the App and WsService receive it
     * directly, and it is built on the Brirelor OkHttp client, so its requests carry the header
     * and domain-selector interceptors.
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

    /**
     * Typed as the ITalkRequestNotificationManager interface. It is a separate singleton from
     * TalkRequestManager and depends on that one, so fetching this manager first also creates the
     * TalkRequestManager.
     */
    private Provider<ITalkRequestNotificationManager> provideTalkRequestsManager$app_releaseProvider;

    private Provider<UnsubscribeFromTopicUseCase> unsubscribeFromTopicUseCaseProvider;

    private Provider<SubscribeToTopicUseCase> subscribeToTopicUseCaseProvider;

    /**
     * Singleton device metadata built from the app context. In this component only the auth
     * repository consumes it.
     */
    private Provider<DeviceMeta> provideDeviceMeta$app_releaseProvider;

    /**
     * Singleton Gson shared by the WebSocket layer, data stores, repositories, preferences and
     * managers. Replacing it with an unscoped provider would give each consumer its own Gson
     * instance with no shared state.
     */
    private Provider<Gson> provideGson$app_releaseProvider;

    /**
     * One of five Provider<Retrofit> fields. This one is built on the Brirelor client and serves
     * only PusherService, so using the wrong Retrofit field would still compile but would point
     * the service at a different adapter.
     */
    private Provider<Retrofit> providePusherRestAdapter$app_releaseProvider;

    private Provider<PusherService> providePusherService$app_releaseProvider;

    private Provider<IPusherDataStore> providePusherDataStore$app_releaseProvider;

    private Provider<MinimizeStateSender> provideMinimizeStateSender$app_releaseProvider;

    private Provider<SkipTalkRequestNotificationUseCase> skipTalkRequestNotificationUseCaseProvider;

    private Provider<UnsubscribeFromTalkRequestUseCase> unsubscribeFromTalkRequestUseCaseProvider;

    private Provider<SubscribeToTalkRequestUseCase> subscribeToTalkRequestUseCaseProvider;

    private Provider<SendCarouselCardSeenUseCase> sendCarouselCardSeenUseCaseProvider;

    /**
     * Singleton built from AppModule with no dependencies. It is handed out only through
     * getNewFeedCardBrakes().
     */
    private Provider<NewFeedCardBrakes> provideNewFeedCardBrakes$app_releaseProvider;

    private Provider<INavigationManager> provideNavigationManager$app_releaseProvider;

    private Provider<SendDialerMinimizeUseCase> sendDialerMinimizeUseCaseProvider;

    private Provider<SendDialerUnminimizeUseCase> sendDialerUnminimizeUseCaseProvider;

    private Provider<UpdateNavigationStackUseCase> updateNavigationStackUseCaseProvider;

    /**
     * Unscoped provider, so each WsConnection build would ask the module again. Because
     * WsConnection is a singleton, in practice this is read when that connection is first created.
     */
    private Provider<Handler> provideMainThreadHandler$app_releaseProvider;

    /**
     * Unscoped vibrator provider. TalkRequestManager, the talk requests manager, the Carousel and
     * IncomingCallService read it. getVibrator() bypasses it and calls the module method directly.
     */
    private Provider<Vibrator> provideVibrator$app_releaseProvider;

    /**
     * Unscoped provider read by both WsSettings and the VoIP call factory. Each of those
     * singletons captures its own result when it is first built.
     */
    private Provider<TelephonyManager> provideTelephonyManager$app_releaseProvider;

    private Provider<SipEndpointProvider> provideSipEndpointProvider$app_releaseProvider;

    /**
     * Singleton ClubTalkSession.Factory. It is built from the same ClubAirManager.Factory instance
     * that ClubAirManagerProvider uses, plus the shared VoipCallManager and NotificationHelper.
     */
    private Provider<ClubTalkSession.Factory> provideClubTalkSessionFactory$app_releaseProvider;

    private Provider<SurveyPopupManager> provideSurveyPopupManager$app_releaseProvider;

    private Provider<ClubAirManagerProvider> provideClubAirManagerProvider$app_releaseProvider;

    private Provider<UpdateAirMicStatusUseCase> updateAirMicStatusUseCaseProvider;

    /**
     * Singleton VoIP call factory that combines the connectivity, telephony, Wi-Fi and power
     * services with AudioSwitch and the SIP endpoint provider. VoipCallManager is its one consumer
     * here.
     */
    private Provider<VoipCall.Factory> provideVoipCallFactory$app_releaseProvider;

    private Provider<IPaidFeaturesManager> providePaidFeaturesManager$app_releaseProvider;

    /**
     * Singleton call manager shared by the private, club and AI bot session factories. Because all
     * three hold this one manager, calls made from any session type go through the same instance.
     */
    private Provider<VoipCallManager> provideVoipCallManager$app_releaseProvider;

    private Provider<PrivateTalkSession.Factory> providePrivateTalkSessionFactory$app_releaseProvider;

    private Provider<AiBotTalkSessionFactory> provideAiBotTalkSessionFactory$app_releaseProvider;

    /**
     * Singleton that receives the three session factories. It is shared by both talk request
     * managers, the minimize state sender, ClubAirManagerProvider, the App, the FCM service and
     * the incoming call actions receiver.
     */
    private Provider<TalkSessionManager> provideTalkSessionManager$app_releaseProvider;

    private Provider<TalkRequestManager> provideTalkRequestManager$app_releaseProvider;

    /**
     * Unscoped interceptor built from AuthTokenProvider. Both OkHttp clients are wired to it, so
     * each client that asks can receive its own interceptor object reading the same token
     * provider.
     */
    private Provider<Interceptor> provideHeaders$app_releaseProvider;

    /**
     * Unscoped interceptor that reads the shared NetworkSettings. Only the Brirelor OkHttp client
     * is wired to it; the third-party client has headers but no domain selection.
     */
    private Provider<Interceptor> provideDomainSelectorInterceptor$app_releaseProvider;

    /**
     * The Brirelor client and the third-party client below are both Provider<OkHttpClient>. Check
     * which client a service or adapter is wired to before you move either one.
     */
    private Provider<OkHttpClient> provideBrirelorOkHttpClient$app_releaseProvider;

    /**
     * Brirelor-client Retrofit adapter that serves only MaintenanceService, which feeds the
     * Brirelor service data store.
     */
    private Provider<Retrofit> provideServiceStatusRestAdapter$app_releaseProvider;

    private Provider<MaintenanceService> provideMaintenanceService$app_releaseProvider;

    private Provider<IBrirelorServiceDataStore> provideBrirelorServiceDataStore$app_releaseProvider;

    private Provider<PowerManager> providePowerManager$app_releaseProvider;

    private Provider<INotificationDataStore> provideNotificationDataStore$app_releaseProvider;

    private Provider<IBrirelorServiceRepository> provideBrirelorServiceRepository$app_releaseProvider;

    /**
     * Singleton network settings read by the domain-selector interceptor, WsConnection, every
     * Retrofit adapter built here and the App. A change made through this shared object is visible
     * to all of them.
     */
    private Provider<NetworkSettings> provideNetworkSettings$app_releaseProvider;

    /**
     * Retrofit adapter on the third-party OkHttp client. It serves RemoteFilesService and
     * DomainsService, so those requests carry the header interceptor but skip domain selection.
     */
    private Provider<Retrofit> provideThirdPartyRestAdapter$app_releaseProvider;

    private Provider<RemoteFilesService> provideRemoteFileService$app_releaseProvider;

    private Provider<IVoiceMessageStorage> provideVoiceMessageStorage$app_releaseProvider;

    private Provider<IHtmlTemplatesProvider> provideHtmlTemplatesProvider$app_releaseProvider;

    private Provider<ISavedUserTokensProvider> provideSavedUserTokensProvider$app_releaseProvider;

    /**
     * DomainsService on the third-party adapter. Domain lookups therefore do not pass through the
     * domain-selector interceptor that they presumably help configure.
     */
    private Provider<DomainsService> provideDomainsService$app_releaseProvider;

    private Provider<IFeaturingDataStore> provideFeaturingDataStore$app_releaseProvider;

    /**
     * Singleton socket settings built from the context and TelephonyManager. WsConnection, the
     * auth repository and the languages repository read it.
     */
    private Provider<WsSettings> provideWsSettings$app_releaseProvider;

    /**
     * Singleton wrapper over WsConnection that most data stores take. Sharing one handler means
     * every one of those data stores talks through the same connection.
     */
    private Provider<WsMessageHandler> wsMessageHandlerProvider;

    private Provider<IMemoryCache> provideMemoryCache$app_releaseProvider;

    /**
     * Singleton data provider built from the context and Gson. It backs the local user data store,
     * the paid features, auth, moderation and topic repositories.
     */
    private Provider<IDataProvider> provideDataProvider$app_releaseProvider;

    /**
     * Singleton auth repository with the widest dependency list in this component. The first get()
     * also creates the feed, paid features, chat, profile and favourites repositories if they do
     * not exist yet.
     */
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
     * Unscoped File provider. It shares its type with provideVoiceMessagesDir, so swapping the two
     * fields would compile. VoipCallManager and the private session factory read this one.
     */
    private Provider<File> provideInternalFilesDir$app_releaseProvider;

    private Provider<ILanguagesDataStore> provideLanguagesDataStore$app_releaseProvider;

    private Provider<ILikeDataStore> provideLikeDataStore$app_releaseProvider;

    /**
     * The local IUserDataStore. It shares its type with provideCloudUserDataStore, and only the
     * field name tells them apart when they are passed to the profile and auth repositories.
     */
    private Provider<IUserDataStore> provideLocalUserDataStore$app_releaseProvider;

    private Provider<IModerationDataStore> provideModerationDataStore$app_releaseProvider;

    private Provider<INavigationDataStore> provideNavigationDataStore$app_releaseProvider;

    private Provider<NotificationManager> provideNotificationManager$app_releaseProvider;

    private Provider<IPaidFeaturesDataStore> providePaidFeaturesDataStore$app_releaseProvider;

    private Provider<ProximityManager> provideProximityManager$app_releaseProvider;

    private Provider<IRemoteFilesDataStore> provideRemoteFilesDataStore$app_releaseProvider;

    private Provider<IShareDataStore> provideShareDataStore$app_releaseProvider;

    private Provider<ISystemQuestionDataStore> provideSystemQuestionDataStore$app_releaseProvider;

    /**
     * Third-party OkHttp client carrying the header interceptor only. It backs the third-party
     * Retrofit adapter and is also injected into App.
     */
    private Provider<OkHttpClient> provideThirdPartyOkHttpClient$app_releaseProvider;

    private Provider<IToolsDataStore> provideToolsDataStore$app_releaseProvider;

    private Provider<IToolsRepository> provideToolsRepository$app_releaseProvider;

    private Provider<IVisitorDataStore> provideVisitorDataStore$app_releaseProvider;

    /**
     * Unscoped File provider consumed by the voice message storage and the fake call record
     * manager. getVoiceMessagesDir() calls the module method directly instead.
     */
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
     * Singleton built from the same voice messages directory and download use case providers as
     * the voice message storage. The two objects are still separate instances.
     */
    private Provider<IFakeCallRecordManager> fakeCallRecordManager$app_releaseProvider;

    /**
     * Singleton VoipApi from NetworkModule, built from AudioManager and Gson. It is handed out
     * only through getVoipApi().
     */
    private Provider<VoipApi> provideVoipApi$app_releaseProvider;

    private Provider<GetUserAirDisconnectedEventsUseCase> getUserAirDisconnectedEventsUseCaseProvider;

    private Provider<GetUserAirRemovedEventsUseCase> getUserAirRemovedEventsUseCaseProvider;

    private Provider<GetUserAirUpdatedEventsUseCase> getUserAirUpdatedEventsUseCaseProvider;

    private Provider<GetUserClubCreatedEventsUseCase> getUserClubCreatedEventsUseCaseProvider;

    private Provider<GetUserClubRemovedEventsUseCase> getUserClubRemovedEventsUseCaseProvider;

    private Provider<GetUserClubUpdatedEventsUseCase> getUserClubUpdatedEventsUseCaseProvider;

    private Provider<IgnoreSurveyPopupUseCase> ignoreSurveyPopupUseCaseProvider;

    private Provider<IAirDataStore> provideAirDataStore$app_releaseProvider;

    private Provider<IAttachmentDataStore> provideAttachmentDataStore$app_releaseProvider;

    private Provider<AudioManager> provideAudioManager$app_releaseProvider;

    private Provider<IBytesunGamesDataStore> provideBytesunGamesDataStore$app_releaseProvider;

    private Provider<IAiBotDataStore> provideAiBotDataStore$app_releaseProvider;

    private Provider<IAlarmsDataStore> provideCloudAlarmsDataStore$app_releaseProvider;

    /**
     * Kept so that getters such as getAssetManager(), getVibrator() and getVoiceMessagesDir() can
     * call AppModule provide methods on demand. Other modules are used only during initialization
     * and are not retained.
     */
    private final AppModule appModule;

    /**
     * Receives every module from Builder.build() and wires all providers before returning.
     */
    private AppComponentImpl(AppModule appModuleParam, NetworkModule networkModuleParam,
        ProviderModule providerModuleParam, RepositoryModule repositoryModuleParam,
        DataStoreModule dataStoreModuleParam, CarouselModule carouselModuleParam,
        TalkRequestManagerModule talkRequestManagerModuleParam, VoipModule voipModuleParam) {
      // Assigned before the initialize calls, although those calls use their parameters. Only the
      // getters read this field.
      this.appModule = appModuleParam;
      // The three initialization steps must run in this order. initialize2 and initialize3 pass
      // providers assigned earlier. For example, initialize2 hands
      // getLocalTakeoffStatusUseCaseProvider, set in initialize, to VoipCallManager; running it
      // first would pass null into that factory.
      initialize(appModuleParam, networkModuleParam, providerModuleParam, repositoryModuleParam, dataStoreModuleParam, carouselModuleParam, talkRequestManagerModuleParam, voipModuleParam);
      initialize2(appModuleParam, networkModuleParam, providerModuleParam, repositoryModuleParam, dataStoreModuleParam, carouselModuleParam, talkRequestManagerModuleParam, voipModuleParam);
      initialize3(appModuleParam, networkModuleParam, providerModuleParam, repositoryModuleParam, dataStoreModuleParam, carouselModuleParam, talkRequestManagerModuleParam, voipModuleParam);

    }

    /**
     * Builds a new TakeoffUseCase on each call from the two executor singletons and the auth
     * repository. In this component it is used only by injectApp.
     */
    private TakeoffUseCase takeoffUseCase() {
      return new TakeoffUseCase(provideThreadExecutor$app_releaseProvider.get(), providePostExecutionThread$app_releaseProvider.get(), provideAuthRepository$app_releaseProvider.get());
    }

    /**
     * New instance on each call, reading the chat repository. Only injectApp requests it, so the
     * App holds its own copy.
     */
    private GetMessageCreatedEventsUseCase getMessageCreatedEventsUseCase(
        ) {
      return new GetMessageCreatedEventsUseCase(provideThreadExecutor$app_releaseProvider.get(), providePostExecutionThread$app_releaseProvider.get(), provideChatRepository$app_releaseProvider.get());
    }

    /**
     * New use case per call over the auth repository. Because the repository is a singleton,
     * separate copies still observe the same connection state.
     */
    private GetConnectionUpdatesUseCase getConnectionUpdatesUseCase(
        ) {
      return new GetConnectionUpdatesUseCase(provideThreadExecutor$app_releaseProvider.get(), providePostExecutionThread$app_releaseProvider.get(), provideAuthRepository$app_releaseProvider.get());
    }

    /**
     * Same construction pattern over the auth repository as the connection updates use case. It is
     * injected into App only.
     */
    private GetConnectionErrorCodesUseCase getConnectionErrorCodesUseCase(
        ) {
      return new GetConnectionErrorCodesUseCase(provideThreadExecutor$app_releaseProvider.get(), providePostExecutionThread$app_releaseProvider.get(), provideAuthRepository$app_releaseProvider.get());
    }

    /**
     * Singleton activity repository wrapping the activity data store. It is assigned in initialize
     * and read by getActivityCreatedEventsUseCase and getActivityRepository.
     */
    private Provider<IActivityRepository> provideActivityRepository$app_releaseProvider;

    private Provider<IAnalyticsRepository> provideAnalyticsRepository$app_releaseProvider;

    /**
     * Singleton wrapping the app rate data store. It is shared by the two rate event use cases and
     * getAppRateRepository.
     */
    private Provider<IAppRateRepository> provideAppRateRepository$app_releaseProvider;

    /**
     * Singleton over the Bytesun games data store. Used by the invitation use cases, the
     * game-created events use case and its getter.
     */
    private Provider<IBytesunGamesRepository> provideBytesunGamesRepository$app_releaseProvider;

    /**
     * Singleton over the AI bot data store. In this component it is read only by
     * getAiBotRepository(); the AI bot session factory uses the talk and paid features
     * repositories instead.
     */
    private Provider<IAiBotRepository> provideAiBotRepository$app_releaseProvider;

    /**
     * The private methods from here down each build a new use case per call, not cached. They pair
     * the ThreadExecutor and PostExecutionThread singletons with one repository singleton.
     */
    private VisitorCounterUpdatedSubscriberUseCase visitorCounterUpdatedSubscriberUseCase() {
        return new VisitorCounterUpdatedSubscriberUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideVisitorRepository$app_releaseProvider.get());
    }

    private ActivityCounterUpdatesSubscriberUseCase activityCounterUpdatesSubscriberUseCase() {
        return new ActivityCounterUpdatesSubscriberUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideEventsRepository$app_releaseProvider.get());
    }

    /**
     * Club counter updates come from the events repository. Club wave and club request counter
     * updates, by contrast, come from the clubs repository.
     */
    private ClubCounterUpdatesSubscriberUseCase clubCounterUpdatesSubscriberUseCase() {
        return new ClubCounterUpdatesSubscriberUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideEventsRepository$app_releaseProvider.get());
    }

    private ChatCounterUpdatesSubscriberUseCase chatCounterUpdatesSubscriberUseCase() {
        return new ChatCounterUpdatesSubscriberUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideChatRepository$app_releaseProvider.get());
    }

    /**
     * Personal feed counter updates read the feed repository. That repository is also the source
     * for the carousel user counter use case below.
     */
    private SubscribeToPersonalFeedCounterUpdatedEventsUseCase subscribeToPersonalFeedCounterUpdatedEventsUseCase() {
        return new SubscribeToPersonalFeedCounterUpdatedEventsUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideFeedRepository$app_releaseProvider.get());
    }

    private SubscribeToTalkRequestCounterUpdatedEventsUseCase subscribeToTalkRequestCounterUpdatedEventsUseCase() {
        return new SubscribeToTalkRequestCounterUpdatedEventsUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideTalkRepository$app_releaseProvider.get());
    }

    /**
     * Reads the clubs repository, whose data store uses the shared WebSocket handler.
     */
    private SubscribeToClubWaveUpdatedEventsUseCase subscribeToClubWaveUpdatedEventsUseCase() {
        return new SubscribeToClubWaveUpdatedEventsUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideClubsRepository$app_releaseProvider.get());
    }

    private SubscribeToCarouselUserCounterUpdatedEventsUseCase subscribeToCarouselUserCounterUpdatedEventsUseCase() {
        return new SubscribeToCarouselUserCounterUpdatedEventsUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideFeedRepository$app_releaseProvider.get());
    }

    /**
     * Two distinct rate event use cases are built on the same app rate repository singleton. The
     * App receives both.
     */
    private GetShowRateEventsUseCase getShowRateEventsUseCase() {
        return new GetShowRateEventsUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideAppRateRepository$app_releaseProvider.get());
    }

    private GetShowAppRateEventsUseCase getShowAppRateEventsUseCase() {
        return new GetShowAppRateEventsUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideAppRateRepository$app_releaseProvider.get());
    }

    /**
     * Gift promo popup events come from the paid features repository, not the talk repository.
     */
    private GetShowGiftPromoPopupEventsUseCase getShowGiftPromoPopupEventsUseCase() {
        return new GetShowGiftPromoPopupEventsUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.providePaidFeaturesRepository$app_releaseProvider.get());
    }

    /**
     * A new instance on each call, whereas getTakeoffUpdatesUseCaseProvider is an unscoped factory
     * captured by VoipCallManager, the talk requests manager and the Carousel.
     */
    private GetTakeoffUpdatesUseCase getTakeoffUpdatesUseCase() {
        return new GetTakeoffUpdatesUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideAuthRepository$app_releaseProvider.get());
    }

    private GetModerationActionDictionaryUseCase getModerationActionDictionaryUseCase() {
        return new GetModerationActionDictionaryUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideModerationRepository$app_releaseProvider.get());
    }

    /**
     * Reads the Brirelor service repository. Its data store combines MaintenanceService on the
     * Brirelor client with DomainsService on the third-party client.
     */
    private CheckBackendStatusUseCase checkBackendStatusUseCase() {
        return new CheckBackendStatusUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideBrirelorServiceRepository$app_releaseProvider.get());
    }

    /**
     * Goes through the pusher repository to PusherService, which runs on the pusher Retrofit
     * adapter.
     */
    private SendPushDeliveredEventUseCase sendPushDeliveredEventUseCase() {
        return new SendPushDeliveredEventUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.providePusherRepository$app_releaseProvider.get());
    }

    private ClubRequestCounterUpdatedSubscriberUseCase clubRequestCounterUpdatedSubscriberUseCase() {
        return new ClubRequestCounterUpdatedSubscriberUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideClubsRepository$app_releaseProvider.get());
    }

    /**
     * Reads the activity repository singleton, so events created on the activity data store reach
     * this use case.
     */
    private GetActivityCreatedEventsUseCase getActivityCreatedEventsUseCase() {
        return new GetActivityCreatedEventsUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideActivityRepository$app_releaseProvider.get());
    }

    /**
     * Device permission reports go through the tools repository, like the log, alert, toast and
     * Zendesk use cases.
     */
    private SendDevicePermissionsUseCase sendDevicePermissionsUseCase() {
        return new SendDevicePermissionsUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideToolsRepository$app_releaseProvider.get());
    }

    private SubscribeToTopicParticipantsUpdatedEventsUseCase subscribeToTopicParticipantsUpdatedEventsUseCase() {
        return new SubscribeToTopicParticipantsUpdatedEventsUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideTopicRepository$app_releaseProvider.get());
    }

    private SubscribeToNewGiftCounterUpdatedEventsUseCase subscribeToNewGiftCounterUpdatedEventsUseCase() {
        return new SubscribeToNewGiftCounterUpdatedEventsUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.providePaidFeaturesRepository$app_releaseProvider.get());
    }

    private GetShowOsNotificationEventsUseCase getShowOsNotificationEventsUseCase() {
        return new GetShowOsNotificationEventsUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideEventsRepository$app_releaseProvider.get());
    }

    /**
     * The mentions, geolocation, dark mode and profile-updated use cases all share the one profile
     * repository singleton.
     */
    private GetCloudUserMentionsUseCase getCloudUserMentionsUseCase() {
        return new GetCloudUserMentionsUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideProfileRepository$app_releaseProvider.get());
    }

    private GetUserMentionsOutdatedEventsUseCase getUserMentionsOutdatedEventsUseCase() {
        return new GetUserMentionsOutdatedEventsUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideProfileRepository$app_releaseProvider.get());
    }

    private GetShareShowEventsUseCase getShareShowEventsUseCase() {
        return new GetShareShowEventsUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideShareRepository$app_releaseProvider.get());
    }

    private GetShowAlertEventsUseCase getShowAlertEventsUseCase() {
        return new GetShowAlertEventsUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideToolsRepository$app_releaseProvider.get());
    }

    private GetShowToastEventsUseCase getShowToastEventsUseCase() {
        return new GetShowToastEventsUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideToolsRepository$app_releaseProvider.get());
    }

    private GetShowGeneralAlertEventsUseCase getShowGeneralAlertEventsUseCase() {
        return new GetShowGeneralAlertEventsUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideToolsRepository$app_releaseProvider.get());
    }

    private SendGeolocationUseCase sendGeolocationUseCase() {
        return new SendGeolocationUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideProfileRepository$app_releaseProvider.get());
    }

    /**
     * Giver request approvals are read from the talk repository, the same one the giver-cancel use
     * case writes through.
     */
    private GetGiverRequestApprovedEventsUseCase getGiverRequestApprovedEventsUseCase() {
        return new GetGiverRequestApprovedEventsUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideTalkRepository$app_releaseProvider.get());
    }

    /**
     * Returns a fresh SendAnalyticsUseCase. sendAnalyticsUseCaseProvider is an unscoped factory
     * that also yields a fresh one per get(), so both routes give callers separate instances.
     */
    private SendAnalyticsUseCase sendAnalyticsUseCase() {
        return new SendAnalyticsUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideAnalyticsRepository$app_releaseProvider.get());
    }

    /**
     * The ad id, AppsFlyer id and AppsFlyer data use cases share the analytics repository
     * singleton.
     */
    private SendAdIdUseCase sendAdIdUseCase() {
        return new SendAdIdUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideAnalyticsRepository$app_releaseProvider.get());
    }

    private SendAppsflyerIdUseCase sendAppsflyerIdUseCase() {
        return new SendAppsflyerIdUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideAnalyticsRepository$app_releaseProvider.get());
    }

    private SendAppsflyerDataUseCase sendAppsflyerDataUseCase() {
        return new SendAppsflyerDataUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideAnalyticsRepository$app_releaseProvider.get());
    }

    private UpdateDarkModeStateUseCase updateDarkModeStateUseCase() {
        return new UpdateDarkModeStateUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideProfileRepository$app_releaseProvider.get());
    }

    private CancelGiverRequestUseCase cancelGiverRequestUseCase() {
        return new CancelGiverRequestUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideTalkRepository$app_releaseProvider.get());
    }

    private GetProfileUpdatedEventsUseCase getProfileUpdatedEventsUseCase() {
        return new GetProfileUpdatedEventsUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideProfileRepository$app_releaseProvider.get());
    }

    /**
     * WebSocket failures surface through the auth repository, which is built over the auth data
     * store on the shared message handler.
     */
    private GetWsConnectionFailuresUseCase getWsConnectionFailuresUseCase() {
        return new GetWsConnectionFailuresUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideAuthRepository$app_releaseProvider.get());
    }

    /**
     * Shares the Brirelor service repository with the backend status check, so both see the same
     * maintenance and domains services.
     */
    private GetBackendDomainsUseCase getBackendDomainsUseCase() {
        return new GetBackendDomainsUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideBrirelorServiceRepository$app_releaseProvider.get());
    }

    private GetBytesunGameCreatedEventsUseCase getBytesunGameCreatedEventsUseCase() {
        return new GetBytesunGameCreatedEventsUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideBytesunGamesRepository$app_releaseProvider.get());
    }

    /**
     * Both integrity use cases, the check-events one and the token-sending one, go through the
     * auth repository.
     */
    private GetCheckIntegrityEventsUseCase getCheckIntegrityEventsUseCase() {
        return new GetCheckIntegrityEventsUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideAuthRepository$app_releaseProvider.get());
    }

    private SendIntegrityTokenUseCase sendIntegrityTokenUseCase() {
        return new SendIntegrityTokenUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideAuthRepository$app_releaseProvider.get());
    }

    /**
     * Builds a new instance on each call. The FCM service, both incoming call receivers and
     * IncomingCallService each receive their own copy, while updateTalkStageHttpUseCaseProvider
     * feeds the private talk session factory.
     */
    private UpdateTalkStageHttpUseCase updateTalkStageHttpUseCase() {
        return new UpdateTalkStageHttpUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideTalkRepository$app_releaseProvider.get());
    }

    /**
     * Used by both the FCM service and RouterActivity, each getting a separate instance over the
     * tools repository.
     */
    private UpdateZendeskDataUseCase updateZendeskDataUseCase() {
        return new UpdateZendeskDataUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideToolsRepository$app_releaseProvider.get());
    }

    /**
     * Takes only the auth repository, with no executor or result thread, so this use case is
     * handed no thread to schedule work on.
     */
    private GetLocalTakeoffStatusUseCase getLocalTakeoffStatusUseCase() {
        return new GetLocalTakeoffStatusUseCase(this.provideAuthRepository$app_releaseProvider.get());
    }

    /**
     * Like the local takeoff status use case, it takes only its repository, here the paid features
     * repository.
     */
    private GetLocalPaidFeaturesUseCase getLocalPaidFeaturesUseCase() {
        return new GetLocalPaidFeaturesUseCase(this.providePaidFeaturesRepository$app_releaseProvider.get());
    }

    /**
     * Singleton preferences built from the context and Gson. The navigation manager,
     * TalkRequestManager, Carousel, App and three activities share it.
     */
    private Provider<AppPreferences> appPreferencesProvider;

    private Provider<ApproveTalkRequestUseCase> approveTalkRequestUseCaseProvider;

    /**
     * Singleton token store built from the context alone. The header interceptor reads it, so
     * token changes affect both OkHttp clients.
     */
    private Provider<AuthTokenProvider> authTokenProvider;

    private Provider<DeclineTalkRequestUseCase> declineTalkRequestUseCaseProvider;

    private Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider;

    private Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider;

    private Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

    /**
     * Unscoped factory over the auth repository. VoipCallManager, the talk requests manager and
     * the Carousel each capture it and obtain a new use case per get().
     */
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

    /**
     * Singleton built from the context and NotificationManager, and shared by the navigation
     * manager, the session factories and several services.
     */
    private Provider<NotificationHelper> notificationHelperProvider;

    private Provider<IActivityDataStore> provideActivityDataStore$app_releaseProvider;

    private Provider<IAnalyticsDataStore> provideAnalyticsDataStore$app_releaseProvider;

    /**
     * Brirelor-client Retrofit adapter. RestApiService is built on it, and in this component the
     * talk data store is that service's one consumer.
     */
    private Provider<Retrofit> provideApiRestAdapter$app_releaseProvider;

    private Provider<RestApiService> provideApiService$app_releaseProvider;

    /**
     * Singleton application context from AppModule. It is the first dependency resolved for system
     * services, preferences, token storage and most managers.
     */
    private Provider<Context> provideAppContext$app_releaseProvider;

    /**
     * Singleton observer from AppModule with no dependencies. It is shared by the private and AI
     * bot session factories and the App.
     */
    private Provider<AppInBackgroundObserver> provideAppInBackgroundObserver$app_releaseProvider;

    private Provider<IAppRateDataStore> provideAppRateDataStore$app_releaseProvider;

    private Provider<AttachmentService> provideAttachmentService$app_releaseProvider;

    /**
     * Brirelor-client adapter serving AttachmentService. The cloud user data store and the
     * attachment data store both use that service.
     */
    private Provider<Retrofit> provideAttachmentsRestAdapter$app_releaseProvider;

    private Provider<IAuthDataStore> provideAuthDataStore$app_releaseProvider;

    private Provider<IChatDataStore> provideChatDataStore$app_releaseProvider;

    /**
     * The cloud IUserDataStore, same type as provideLocalUserDataStore. Its dependencies are Gson,
     * the WebSocket handler and AttachmentService.
     */
    private Provider<IUserDataStore> provideCloudUserDataStore$app_releaseProvider;

    /**
     * First initialization step. It sets up the executors, context, networking, WebSocket layer
     * and most data store and repository pairs, plus the talk and auth use case factories that
     * later steps pass on.
     */
    @SuppressWarnings("unchecked")
    private void initialize(AppModule appModule, NetworkModule networkModule, ProviderModule providerModule,
        RepositoryModule repositoryModule, DataStoreModule dataStoreModule, CarouselModule carouselModule,
        TalkRequestManagerModule talkRequestManagerModule, VoipModule voipModule) {
      // Wrapping the module factory in DoubleCheck makes this executor one instance per component.
      // The WsExecutor and UiThread factories supply the implementations passed to the module.
      this.provideThreadExecutor$app_releaseProvider = DoubleCheck.provider(AppModule_ProvideThreadExecutor$app_releaseFactory.create(appModule, WsExecutor_Factory.create()));
      this.providePostExecutionThread$app_releaseProvider = DoubleCheck.provider(AppModule_ProvidePostExecutionThread$app_releaseFactory.create(appModule, UiThread_Factory.create()));
      // Assigned before anything that needs the context. Lines below pass this field by value into
      // create(), so it must already be set.
      this.provideAppContext$app_releaseProvider = DoubleCheck.provider(AppModule_ProvideAppContext$app_releaseFactory.create(appModule));
      // The token store comes before the header interceptor, because that interceptor is created
      // from this provider.
      this.authTokenProvider = DoubleCheck.provider(AuthTokenProvider_Factory.create(provideAppContext$app_releaseProvider));
      this.provideGson$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideGson$app_releaseFactory.create(networkModule));
      // The data provider needs both the context and Gson, which are assigned just above.
      this.provideDataProvider$app_releaseProvider = DoubleCheck.provider(ProviderModule_ProvideDataProvider$app_releaseFactory.create(providerModule, provideAppContext$app_releaseProvider, provideGson$app_releaseProvider));
      this.provideLocalUserDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideLocalUserDataStore$app_releaseFactory.create(dataStoreModule, provideDataProvider$app_releaseProvider));
      // Left unscoped, so no interceptor is cached here. It is read when each OkHttp client
      // singleton is first built.
      this.provideHeaders$app_releaseProvider = NetworkModule_ProvideHeaders$app_releaseFactory.create(networkModule, authTokenProvider);
      // Network settings must exist before the domain selector, the WebSocket connection and every
      // Retrofit adapter, since all of them take this provider.
      this.provideNetworkSettings$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideNetworkSettings$app_releaseFactory.create(networkModule, provideAppContext$app_releaseProvider));
      this.provideDomainSelectorInterceptor$app_releaseProvider = NetworkModule_ProvideDomainSelectorInterceptor$app_releaseFactory.create(networkModule, provideNetworkSettings$app_releaseProvider);
      // The Brirelor client takes the header and domain-selector interceptors. Both must be
      // assigned above or this factory would capture null.
      this.provideBrirelorOkHttpClient$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideBrirelorOkHttpClient$app_releaseFactory.create(networkModule, provideHeaders$app_releaseProvider, provideDomainSelectorInterceptor$app_releaseProvider));
      // Created here, unscoped, because WsSettings on the next line needs it.
      this.provideTelephonyManager$app_releaseProvider = AppModule_ProvideTelephonyManager$app_releaseFactory.create(appModule, provideAppContext$app_releaseProvider);
      this.provideWsSettings$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideWsSettings$app_releaseFactory.create(networkModule, provideAppContext$app_releaseProvider, provideTelephonyManager$app_releaseProvider));
      this.provideMainThreadHandler$app_releaseProvider = NetworkModule_ProvideMainThreadHandler$app_releaseFactory.create(networkModule);
      // The WebSocket connection needs Gson, the Brirelor client, the executor, WsSettings,
      // NetworkSettings and the main-thread handler. This is why those six are assigned first.
      this.provideWsConnection$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideWsConnection$app_releaseFactory.create(networkModule, provideGson$app_releaseProvider, provideBrirelorOkHttpClient$app_releaseProvider, provideThreadExecutor$app_releaseProvider, provideWsSettings$app_releaseProvider, provideNetworkSettings$app_releaseProvider, provideMainThreadHandler$app_releaseProvider));
      // One shared handler over the single connection. The data stores below take this provider
      // rather than WsConnection directly.
      this.wsMessageHandlerProvider = DoubleCheck.provider(WsMessageHandler_Factory.create(provideGson$app_releaseProvider, provideWsConnection$app_releaseProvider));
      this.provideAuthDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideAuthDataStore$app_releaseFactory.create(dataStoreModule, wsMessageHandlerProvider));
      // Attachment adapter on the Brirelor client. Its service is built next and feeds the cloud
      // user data store.
      this.provideAttachmentsRestAdapter$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideAttachmentsRestAdapter$app_releaseFactory.create(networkModule, provideGson$app_releaseProvider, provideBrirelorOkHttpClient$app_releaseProvider, provideNetworkSettings$app_releaseProvider));
      this.provideAttachmentService$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideAttachmentService$app_releaseFactory.create(networkModule, provideAttachmentsRestAdapter$app_releaseProvider));
      // Cloud user store assembled from Gson, the message handler and the attachment service.
      this.provideCloudUserDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideCloudUserDataStore$app_releaseFactory.create(dataStoreModule, provideGson$app_releaseProvider, wsMessageHandlerProvider, provideAttachmentService$app_releaseProvider));
      this.provideMemoryCache$app_releaseProvider = DoubleCheck.provider(ProviderModule_ProvideMemoryCache$app_releaseFactory.create(providerModule));
      this.provideFeedDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideFeedDataStore$app_releaseFactory.create(dataStoreModule, wsMessageHandlerProvider));
      this.provideSavedUserTokensProvider$app_releaseProvider = DoubleCheck.provider(ProviderModule_ProvideSavedUserTokensProvider$app_releaseFactory.create(providerModule, provideAppContext$app_releaseProvider, provideGson$app_releaseProvider));
      // The profile repository depends on both user data stores, the auth data store, the memory
      // cache and saved tokens. All of these are assigned above, which is why the cache and tokens
      // are created just before it.
      this.provideProfileRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideProfileRepository$app_releaseFactory.create(repositoryModule, provideGson$app_releaseProvider, provideLocalUserDataStore$app_releaseProvider, provideCloudUserDataStore$app_releaseProvider, provideAuthDataStore$app_releaseProvider, provideMemoryCache$app_releaseProvider, provideSavedUserTokensProvider$app_releaseProvider));
      this.provideFavDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideFavDataStore$app_releaseFactory.create(dataStoreModule, wsMessageHandlerProvider));
      // The favourites repository must exist before the feed repository, which takes it as a
      // dependency.
      this.provideFavRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideFavRepository$app_releaseFactory.create(repositoryModule, provideGson$app_releaseProvider, provideFavDataStore$app_releaseProvider));
      this.provideTopicDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideTopicDataStore$app_releaseFactory.create(dataStoreModule, wsMessageHandlerProvider));
      // The feed repository is built from Gson, the cache, the feed data store, the profile and
      // favourites repositories and the topic data store, in that parameter order.
      this.provideFeedRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideFeedRepository$app_releaseFactory.create(repositoryModule, provideGson$app_releaseProvider, provideMemoryCache$app_releaseProvider, provideFeedDataStore$app_releaseProvider, provideProfileRepository$app_releaseProvider, provideFavRepository$app_releaseProvider, provideTopicDataStore$app_releaseProvider));
      // The third-party client reuses the header interceptor but not the domain selector, so these
      // requests keep the auth headers while using a fixed host setup.
      this.provideThirdPartyOkHttpClient$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideThirdPartyOkHttpClient$app_releaseFactory.create(networkModule, provideHeaders$app_releaseProvider));
      // The third-party adapter still reads NetworkSettings, even though its client skips the
      // domain-selector interceptor.
      this.provideThirdPartyRestAdapter$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideThirdPartyRestAdapter$app_releaseFactory.create(networkModule, provideGson$app_releaseProvider, provideThirdPartyOkHttpClient$app_releaseProvider, provideNetworkSettings$app_releaseProvider));
      this.provideRemoteFileService$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideRemoteFileService$app_releaseFactory.create(networkModule, provideThirdPartyRestAdapter$app_releaseProvider));
      // The paid features data store reads remote files through the third-party RemoteFileService,
      // and reads socket messages through the shared handler.
      this.providePaidFeaturesDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvidePaidFeaturesDataStore$app_releaseFactory.create(dataStoreModule, wsMessageHandlerProvider, provideRemoteFileService$app_releaseProvider, provideGson$app_releaseProvider));
      this.provideHtmlTemplatesProvider$app_releaseProvider = DoubleCheck.provider(ProviderModule_ProvideHtmlTemplatesProvider$app_releaseFactory.create(providerModule, provideAppContext$app_releaseProvider, provideGson$app_releaseProvider));
      this.provideChatDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideChatDataStore$app_releaseFactory.create(dataStoreModule, wsMessageHandlerProvider));
      this.provideChatRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideChatRepository$app_releaseFactory.create(repositoryModule, provideChatDataStore$app_releaseProvider, provideProfileRepository$app_releaseProvider));
      // The paid features repository depends on the chat repository, so chat is assigned on the
      // line above.
      this.providePaidFeaturesRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvidePaidFeaturesRepository$app_releaseFactory.create(repositoryModule, provideDataProvider$app_releaseProvider, providePaidFeaturesDataStore$app_releaseProvider, provideHtmlTemplatesProvider$app_releaseProvider, provideChatRepository$app_releaseProvider, provideGson$app_releaseProvider));
      this.provideDeviceMeta$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideDeviceMeta$app_releaseFactory.create(networkModule, provideAppContext$app_releaseProvider));
      // The auth repository needs the feed, paid features, saved tokens and DeviceMeta providers.
      // That is why DeviceMeta is created just above and paid features earlier.
      this.provideAuthRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideAuthRepository$app_releaseFactory.create(repositoryModule, provideAppContext$app_releaseProvider, authTokenProvider, provideLocalUserDataStore$app_releaseProvider, provideAuthDataStore$app_releaseProvider, provideCloudUserDataStore$app_releaseProvider, provideDataProvider$app_releaseProvider, provideWsSettings$app_releaseProvider, provideFeedRepository$app_releaseProvider, providePaidFeaturesRepository$app_releaseProvider, provideSavedUserTokensProvider$app_releaseProvider, provideDeviceMeta$app_releaseProvider));
      this.appPreferencesProvider = DoubleCheck.provider(AppPreferences_Factory.create(provideAppContext$app_releaseProvider, provideGson$app_releaseProvider));
      this.provideVisitorDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideVisitorDataStore$app_releaseFactory.create(dataStoreModule, wsMessageHandlerProvider));
      this.provideVisitorRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideVisitorRepository$app_releaseFactory.create(repositoryModule, provideVisitorDataStore$app_releaseProvider));
      this.provideEventsDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideEventsDataStore$app_releaseFactory.create(dataStoreModule, wsMessageHandlerProvider));
      this.provideEventsRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideEventsRepository$app_releaseFactory.create(repositoryModule, provideEventsDataStore$app_releaseProvider));
      this.provideApiRestAdapter$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideApiRestAdapter$app_releaseFactory.create(networkModule, provideGson$app_releaseProvider, provideBrirelorOkHttpClient$app_releaseProvider, provideNetworkSettings$app_releaseProvider));
      // RestApiService is built on the API adapter above. Its one consumer in this component is
      // the talk data store on the next line.
      this.provideApiService$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideApiService$app_releaseFactory.create(networkModule, provideApiRestAdapter$app_releaseProvider));
      this.provideTalkDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideTalkDataStore$app_releaseFactory.create(dataStoreModule, wsMessageHandlerProvider, provideApiService$app_releaseProvider, provideGson$app_releaseProvider));
      // The talk repository wraps only the talk data store. It is the source for most of the talk
      // request use case factories later in this method.
      this.provideTalkRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideTalkRepository$app_releaseFactory.create(repositoryModule, provideTalkDataStore$app_releaseProvider));
      this.provideClubsDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideClubsDataStore$app_releaseFactory.create(dataStoreModule, wsMessageHandlerProvider));
      this.provideClubsRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideClubsRepository$app_releaseFactory.create(repositoryModule, provideClubsDataStore$app_releaseProvider, provideMemoryCache$app_releaseProvider, provideGson$app_releaseProvider));
      this.provideAppRateDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideAppRateDataStore$app_releaseFactory.create(dataStoreModule, wsMessageHandlerProvider));
      this.provideAppRateRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideAppRateRepository$app_releaseFactory.create(repositoryModule, provideAppRateDataStore$app_releaseProvider));
      this.provideModerationDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideModerationDataStore$app_releaseFactory.create(dataStoreModule, wsMessageHandlerProvider));
      // The moderation repository combines its socket data store with the data provider, which
      // serves locally stored data.
      this.provideModerationRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideModerationRepository$app_releaseFactory.create(repositoryModule, provideModerationDataStore$app_releaseProvider, provideDataProvider$app_releaseProvider));
      // Unscoped notification service. NotificationHelper captures it, and IncomingCallService
      // reads it again through get().
      this.provideNotificationManager$app_releaseProvider = AppModule_ProvideNotificationManager$app_releaseFactory.create(appModule, provideAppContext$app_releaseProvider);
      this.notificationHelperProvider = DoubleCheck.provider(NotificationHelper_Factory.create(provideAppContext$app_releaseProvider, provideNotificationManager$app_releaseProvider));
      // Service status adapter on the Brirelor client. MaintenanceService is built from it on the
      // next line.
      this.provideServiceStatusRestAdapter$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideServiceStatusRestAdapter$app_releaseFactory.create(networkModule, provideGson$app_releaseProvider, provideBrirelorOkHttpClient$app_releaseProvider, provideNetworkSettings$app_releaseProvider));
      this.provideMaintenanceService$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideMaintenanceService$app_releaseFactory.create(networkModule, provideServiceStatusRestAdapter$app_releaseProvider));
      this.provideDomainsService$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideDomainsService$app_releaseFactory.create(networkModule, provideThirdPartyRestAdapter$app_releaseProvider));
      // Combines the maintenance service (Brirelor client) and the domains service (third-party
      // client) into the Brirelor service data store.
      this.provideBrirelorServiceDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideBrirelorServiceDataStore$app_releaseFactory.create(dataStoreModule, provideMaintenanceService$app_releaseProvider, provideDomainsService$app_releaseProvider));
      this.provideBrirelorServiceRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideBrirelorServiceRepository$app_releaseFactory.create(repositoryModule, provideBrirelorServiceDataStore$app_releaseProvider));
      this.provideNavigationDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideNavigationDataStore$app_releaseFactory.create(dataStoreModule, wsMessageHandlerProvider));
      this.provideNavigationRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideNavigationRepository$app_releaseFactory.create(repositoryModule, provideNavigationDataStore$app_releaseProvider));
      // This use case factory is unscoped. The singleton navigation manager captures the provider
      // itself, so it can obtain a new use case on each get().
      this.updateNavigationStackUseCaseProvider = UpdateNavigationStackUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideNavigationRepository$app_releaseProvider);
      // The navigation manager depends on NotificationHelper and AppPreferences, both assigned
      // earlier in this method.
      this.provideNavigationManager$app_releaseProvider = DoubleCheck.provider(AppModule_ProvideNavigationManager$app_releaseFactory.create(appModule, updateNavigationStackUseCaseProvider, notificationHelperProvider, appPreferencesProvider));
      // The pusher chain runs adapter, then service, then data store, then repository, and each
      // link must be assigned before the next.
      this.providePusherRestAdapter$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvidePusherRestAdapter$app_releaseFactory.create(networkModule, provideGson$app_releaseProvider, provideBrirelorOkHttpClient$app_releaseProvider, provideNetworkSettings$app_releaseProvider));
      this.providePusherService$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvidePusherService$app_releaseFactory.create(networkModule, providePusherRestAdapter$app_releaseProvider));
      this.providePusherDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvidePusherDataStore$app_releaseFactory.create(dataStoreModule, providePusherService$app_releaseProvider, provideGson$app_releaseProvider));
      this.providePusherRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvidePusherRepository$app_releaseFactory.create(repositoryModule, providePusherDataStore$app_releaseProvider));
      this.provideActivityDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideActivityDataStore$app_releaseFactory.create(dataStoreModule, wsMessageHandlerProvider));
      this.provideActivityRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideActivityRepository$app_releaseFactory.create(repositoryModule, provideActivityDataStore$app_releaseProvider));
      this.provideToolsDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideToolsDataStore$app_releaseFactory.create(dataStoreModule, wsMessageHandlerProvider));
      this.provideToolsRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideToolsRepository$app_releaseFactory.create(repositoryModule, provideToolsDataStore$app_releaseProvider));
      // In this component the notification data store is consumed only by the topic repository on
      // the next line.
      this.provideNotificationDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideNotificationDataStore$app_releaseFactory.create(dataStoreModule, wsMessageHandlerProvider));
      // The topic repository combines the topic data store, already used by the feed repository,
      // with the notification data store, the memory cache and the data provider.
      this.provideTopicRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideTopicRepository$app_releaseFactory.create(repositoryModule, provideGson$app_releaseProvider, provideTopicDataStore$app_releaseProvider, provideNotificationDataStore$app_releaseProvider, provideMemoryCache$app_releaseProvider, provideDataProvider$app_releaseProvider));
      this.provideShareDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideShareDataStore$app_releaseFactory.create(dataStoreModule, wsMessageHandlerProvider));
      this.provideShareRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideShareRepository$app_releaseFactory.create(repositoryModule, provideShareDataStore$app_releaseProvider));
      this.provideAnalyticsDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideAnalyticsDataStore$app_releaseFactory.create(dataStoreModule, wsMessageHandlerProvider));
      this.provideAnalyticsRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideAnalyticsRepository$app_releaseFactory.create(repositoryModule, provideAnalyticsDataStore$app_releaseProvider));
      // Unscoped factory over the profile repository, captured by the session factories, both talk
      // request managers, the club air manager factory and the Carousel.
      this.getLocalProfileUseCaseProvider = GetLocalProfileUseCase_Factory.create(provideProfileRepository$app_releaseProvider);
      // The talk use case factories from here down are unscoped and share the talk repository
      // singleton. They are set here because initialize2 passes them to TalkRequestManager and the
      // session factories.
      this.getTalkRequestNotificationEventsUseCaseProvider = GetTalkRequestNotificationEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      this.getTalkRequestUpdatedEventsUseCaseProvider = GetTalkRequestUpdatedEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      this.getTalkRequestGiverUpdatedEventsUseCaseProvider = GetTalkRequestGiverUpdatedEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      this.approveTalkRequestUseCaseProvider = ApproveTalkRequestUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      this.sendAnalyticsUseCaseProvider = SendAnalyticsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideAnalyticsRepository$app_releaseProvider);
      this.skipTalkRequestNotificationUseCaseProvider = SkipTalkRequestNotificationUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      // Must exist before initialize2, where VoipCallManager and the talk requests manager capture
      // it.
      this.getLocalTakeoffStatusUseCaseProvider = GetLocalTakeoffStatusUseCase_Factory.create(provideAuthRepository$app_releaseProvider);
      this.subscribeToTalkRequestUseCaseProvider = SubscribeToTalkRequestUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      this.getTakeoffUpdatesUseCaseProvider = GetTakeoffUpdatesUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideAuthRepository$app_releaseProvider);
      this.getTalkRequestsUseCaseProvider = GetTalkRequestsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      this.declineTalkRequestUseCaseProvider = DeclineTalkRequestUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      this.unsubscribeFromTalkRequestUseCaseProvider = UnsubscribeFromTalkRequestUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      this.getAuthorUpdatedEventsUseCaseProvider = GetAuthorUpdatedEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideFeedRepository$app_releaseProvider);
      // Connection-reset events come from the events repository. initialize2 and initialize3 pass
      // this factory to the club air manager factory, TalkRequestManager and the Carousel.
      this.getConnectionResetEventsUseCaseProvider = GetConnectionResetEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideEventsRepository$app_releaseProvider);
      this.getTalkRequestCreatedEventsUseCaseProvider = GetTalkRequestCreatedEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      this.getTalkRequestRemovedEventsUseCaseProvider = GetTalkRequestRemovedEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      // The socket and HTTP variants of the talk stage update both feed the private talk session
      // factory in initialize2.
      this.updateTalkStageUseCaseProvider = UpdateTalkStageUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      this.updateTalkStageHttpUseCaseProvider = UpdateTalkStageHttpUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      this.getTalkStartedEventsUseCaseProvider = GetTalkStartedEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      this.getTalkRequestCancelledEventsUseCaseProvider = GetTalkRequestCancelledEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      // Assigned last in this step. initialize2 passes it to the private and AI bot session
      // factories.
      this.provideAppInBackgroundObserver$app_releaseProvider = DoubleCheck.provider(AppModule_ProvideAppInBackgroundObserver$app_releaseFactory.create(appModule));
    }

    private Provider<AcceptBytesunGameInvitationUseCase> acceptBytesunGameInvitationUseCaseProvider;

    private Provider<BanUserUseCase> banUserUseCaseProvider;

    private Provider<CallLogSender> callLogSenderProvider;

    private Provider<CallStatsSender> callStatsSenderProvider;

    private Provider<CloseSurveyPopupUseCase> closeSurveyPopupUseCaseProvider;

    private Provider<ComplaintToTopicUseCase> complaintToTopicUseCaseProvider;

    private Provider<DeclineBytesunGameInvitationUseCase> declineBytesunGameInvitationUseCaseProvider;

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

    private Provider<GetBytesunGameInvitationCreatedEventsUseCase> getBytesunGameInvitationCreatedEventsUseCaseProvider;

    private Provider<GetCarouselCardsUseCase> getCarouselCardsUseCaseProvider;

    private Provider<GetClubAirUpdatedEventsUseCase> getClubAirUpdatedEventsUseCaseProvider;

    private Provider<GetClubAirUseCase> getClubAirUseCaseProvider;

    private Provider<GetClubItemUpdatedEventsUseCase> getClubItemUpdatedEventsUseCaseProvider;

    private Provider<GetDownloadFileProgressUpdatesUseCase> getDownloadFileProgressUpdatesUseCaseProvider;

    private Provider<GetLocalPaidFeaturesUseCase> getLocalPaidFeaturesUseCaseProvider;

    private Provider<GetModerationReasonsUseCase> getModerationReasonsUseCaseProvider;

    private Provider<GetNextCarouselCardUseCase> getNextCarouselCardUseCaseProvider;

    private Provider<GetPaidFeaturesUpdatedEventsUseCase> getPaidFeaturesUpdatedEventsUseCaseProvider;

    private Provider<GetSurveyPopupEventsUseCase> getSurveyPopupEventsUseCaseProvider;

    private Provider<GetUserAirConnectedEventsUseCase> getUserAirConnectedEventsUseCaseProvider;

    private Provider<GetUserAirCreatedEventsUseCase> getUserAirCreatedEventsUseCaseProvider;

    /**
     * Second initialization step. It builds the call stack from system services through VoIP calls
     * to the session factories, then the managers and the remaining data store and repository
     * pairs.
     */
    private void initialize2(final AppModule appModuleParam,
        final NetworkModule networkModuleParam, final ProviderModule providerModuleParam,
        final RepositoryModule repositoryModuleParam, final DataStoreModule dataStoreModuleParam,
        final CarouselModule carouselModuleParam,
        final TalkRequestManagerModule talkRequestManagerModuleParam,
        final VoipModule voipModuleParam) {
      // Power and audio services stay unscoped. The proximity manager singleton on the next lines
      // captures both.
      this.providePowerManager$app_releaseProvider = AppModule_ProvidePowerManager$app_releaseFactory.create(appModuleParam, provideAppContext$app_releaseProvider);
      this.provideAudioManager$app_releaseProvider = AppModule_ProvideAudioManager$app_releaseFactory.create(appModuleParam, provideAppContext$app_releaseProvider);
      this.provideProximityManager$app_releaseProvider = DoubleCheck.provider(AppModule_ProvideProximityManager$app_releaseFactory.create(appModuleParam, providePowerManager$app_releaseProvider, provideAudioManager$app_releaseProvider));
      // The log use case factory is unscoped. CallLogSender is a singleton, so it keeps the
      // provider and can obtain a new use case on each get().
      this.sendLogUseCaseProvider = SendLogUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideToolsRepository$app_releaseProvider);
      this.callLogSenderProvider = DoubleCheck.provider(CallLogSender_Factory.create(sendLogUseCaseProvider));
      // Call statistics go through the talk repository, and the singleton CallStatsSender wraps
      // this factory.
      this.sendCallStatisticsUseCaseProvider = SendCallStatisticsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      this.callStatsSenderProvider = DoubleCheck.provider(CallStatsSender_Factory.create(sendCallStatisticsUseCaseProvider));
      // The files directory and the connectivity and Wi-Fi services are unscoped. The call factory
      // and call manager below capture them.
      this.provideInternalFilesDir$app_releaseProvider = AppModule_ProvideInternalFilesDir$app_releaseFactory.create(appModuleParam, provideAppContext$app_releaseProvider);
      this.provideConnectivityManager$app_releaseProvider = AppModule_ProvideConnectivityManager$app_releaseFactory.create(appModuleParam, provideAppContext$app_releaseProvider);
      this.provideWifiManager$app_releaseProvider = AppModule_ProvideWifiManager$app_releaseFactory.create(appModuleParam, provideAppContext$app_releaseProvider);
      // Singleton AudioSwitch. The same object reaches the VoIP call factory, the FCM service, the
      // incoming call actions receiver and getAudioSwitch().
      this.provideAudioSwitch$app_releaseProvider = DoubleCheck.provider(VoipModule_ProvideAudioSwitch$app_releaseFactory.create(voipModuleParam, provideAppContext$app_releaseProvider));
      // The SIP endpoint provider needs only AudioManager.
      this.provideSipEndpointProvider$app_releaseProvider = DoubleCheck.provider(VoipModule_ProvideSipEndpointProvider$app_releaseFactory.create(voipModuleParam, provideAudioManager$app_releaseProvider));
      // The call factory captures six providers, so all six must be assigned before this line.
      this.provideVoipCallFactory$app_releaseProvider = DoubleCheck.provider(VoipModule_ProvideVoipCallFactory$app_releaseFactory.create(voipModuleParam, provideConnectivityManager$app_releaseProvider, provideTelephonyManager$app_releaseProvider, provideWifiManager$app_releaseProvider, providePowerManager$app_releaseProvider, provideAudioSwitch$app_releaseProvider, provideSipEndpointProvider$app_releaseProvider));
      // The call manager uses the takeoff status and takeoff update factories from initialize,
      // which is why that step must run first.
      this.provideVoipCallManager$app_releaseProvider = DoubleCheck.provider(VoipModule_ProvideVoipCallManager$app_releaseFactory.create(voipModuleParam, provideVoipCallFactory$app_releaseProvider, provideInternalFilesDir$app_releaseProvider, getLocalTakeoffStatusUseCaseProvider, getTakeoffUpdatesUseCaseProvider));
      // The private session factory depends on VoipCallManager, the senders, the proximity manager
      // and the talk use cases, all set earlier. The VoipCallManager it holds is the same
      // singleton the club and AI bot factories receive.
      this.providePrivateTalkSessionFactory$app_releaseProvider = DoubleCheck.provider(VoipModule_ProvidePrivateTalkSessionFactory$app_releaseFactory.create(voipModuleParam, getLocalProfileUseCaseProvider, updateTalkStageUseCaseProvider, updateTalkStageHttpUseCaseProvider, sendAnalyticsUseCaseProvider, getTalkStartedEventsUseCaseProvider, getTalkRequestCancelledEventsUseCaseProvider, notificationHelperProvider, provideAppInBackgroundObserver$app_releaseProvider, provideProximityManager$app_releaseProvider, callLogSenderProvider, callStatsSenderProvider, provideInternalFilesDir$app_releaseProvider, provideVoipCallManager$app_releaseProvider));
      this.provideAirDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideAirDataStore$app_releaseFactory.create(dataStoreModuleParam, wsMessageHandlerProvider));
      // The air repository must precede the air use case factories below, which all take it.
      this.provideAirRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideAirRepository$app_releaseFactory.create(repositoryModuleParam, provideAirDataStore$app_releaseProvider));
      // These air use case factories are unscoped and share the air repository. The club air
      // manager factory on the following lines captures all of them.
      this.disconnectFromAirUseCaseProvider = DisconnectFromAirUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideAirRepository$app_releaseProvider);
      this.getAirConnectionUseCaseProvider = GetAirConnectionUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideAirRepository$app_releaseProvider);
      this.getAirSpeakersUseCaseProvider = GetAirSpeakersUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideAirRepository$app_releaseProvider);
      this.getClubAirUseCaseProvider = GetClubAirUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideAirRepository$app_releaseProvider);
      this.updateAirMicStatusUseCaseProvider = UpdateAirMicStatusUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideAirRepository$app_releaseProvider);
      // Club item and user club events come from the clubs repository, while the surrounding air
      // events come from the air repository.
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
      // The club air manager factory takes the air, club and connection-reset use case factories
      // plus Gson. Every one of them is assigned above in this step or in initialize.
      this.provideClubAirManagerFactory$app_releaseProvider = DoubleCheck.provider(VoipModule_ProvideClubAirManagerFactory$app_releaseFactory.create(voipModuleParam, getLocalProfileUseCaseProvider, disconnectFromAirUseCaseProvider, getAirConnectionUseCaseProvider, getAirSpeakersUseCaseProvider, getClubAirUseCaseProvider, updateAirMicStatusUseCaseProvider, sendAnalyticsUseCaseProvider, getClubItemUpdatedEventsUseCaseProvider, getUserClubCreatedEventsUseCaseProvider, getUserClubUpdatedEventsUseCaseProvider, getUserClubRemovedEventsUseCaseProvider, getAirCreatedEventsUseCaseProvider, getAirUpdatedEventsUseCaseProvider, getAirRemovedEventsUseCaseProvider, getUserAirCreatedEventsUseCaseProvider, getUserAirUpdatedEventsUseCaseProvider, getUserAirRemovedEventsUseCaseProvider, getAirSpeakerCreatedEventsUseCaseProvider, getAirSpeakerUpdatedEventsUseCaseProvider, getAirSpeakerRemovedEventsUseCaseProvider, getClubAirUpdatedEventsUseCaseProvider, getUserAirConnectedEventsUseCaseProvider, getUserAirDisconnectedEventsUseCaseProvider, getConnectionResetEventsUseCaseProvider, provideGson$app_releaseProvider));
      // The club session factory shares the club air manager factory with ClubAirManagerProvider,
      // which initialize3 builds from the same provider.
      this.provideClubTalkSessionFactory$app_releaseProvider = DoubleCheck.provider(VoipModule_ProvideClubTalkSessionFactory$app_releaseFactory.create(voipModuleParam, provideClubAirManagerFactory$app_releaseProvider, provideVoipCallManager$app_releaseProvider, notificationHelperProvider));
      // The AI bot session factory is built from the talk and paid features repositories and the
      // shared call manager, not from the AI bot repository.
      this.provideAiBotTalkSessionFactory$app_releaseProvider = DoubleCheck.provider(VoipModule_ProvideAiBotTalkSessionFactory$app_releaseFactory.create(voipModuleParam, provideAppContext$app_releaseProvider, provideTalkRepository$app_releaseProvider, notificationHelperProvider, provideAppInBackgroundObserver$app_releaseProvider, provideProximityManager$app_releaseProvider, provideVoipCallManager$app_releaseProvider, providePaidFeaturesRepository$app_releaseProvider));
      // All three session factories must exist before this line. The talk session manager in turn
      // must exist before both talk request managers and the minimize state sender.
      this.provideTalkSessionManager$app_releaseProvider = DoubleCheck.provider(VoipModule_ProvideTalkSessionManager$app_releaseFactory.create(voipModuleParam, provideAppContext$app_releaseProvider, providePrivateTalkSessionFactory$app_releaseProvider, provideClubTalkSessionFactory$app_releaseProvider, provideAiBotTalkSessionFactory$app_releaseProvider));
      // Vibrator is assigned just before the two talk request managers, which both capture it.
      this.provideVibrator$app_releaseProvider = AppModule_ProvideVibrator$app_releaseFactory.create(appModuleParam, provideAppContext$app_releaseProvider);
      // TalkRequestManager is built before the talk requests manager, because that manager takes
      // this provider.
      this.provideTalkRequestManager$app_releaseProvider = DoubleCheck.provider(TalkRequestManagerModule_ProvideTalkRequestManager$app_releaseFactory.create(talkRequestManagerModuleParam, getLocalProfileUseCaseProvider, getTalkRequestsUseCaseProvider, declineTalkRequestUseCaseProvider, approveTalkRequestUseCaseProvider, subscribeToTalkRequestUseCaseProvider, unsubscribeFromTalkRequestUseCaseProvider, getAuthorUpdatedEventsUseCaseProvider, getConnectionResetEventsUseCaseProvider, getTalkRequestCreatedEventsUseCaseProvider, getTalkRequestUpdatedEventsUseCaseProvider, getTalkRequestRemovedEventsUseCaseProvider, getTalkRequestGiverUpdatedEventsUseCaseProvider, provideTalkSessionManager$app_releaseProvider, provideVibrator$app_releaseProvider, provideGson$app_releaseProvider, appPreferencesProvider));
      // The notification-facing talk requests manager depends on TalkRequestManager and
      // TalkSessionManager. Its first get() therefore creates both, along with the call stack
      // beneath them.
      this.provideTalkRequestsManager$app_releaseProvider = DoubleCheck.provider(AppModule_ProvideTalkRequestsManager$app_releaseFactory.create(appModuleParam, getLocalProfileUseCaseProvider, getTalkRequestNotificationEventsUseCaseProvider, getTalkRequestUpdatedEventsUseCaseProvider, getTalkRequestGiverUpdatedEventsUseCaseProvider, approveTalkRequestUseCaseProvider, sendAnalyticsUseCaseProvider, skipTalkRequestNotificationUseCaseProvider, getLocalTakeoffStatusUseCaseProvider, subscribeToTalkRequestUseCaseProvider, getTakeoffUpdatesUseCaseProvider, provideTalkRequestManager$app_releaseProvider, provideTalkSessionManager$app_releaseProvider, provideGson$app_releaseProvider, provideAppContext$app_releaseProvider, provideVibrator$app_releaseProvider, provideAudioManager$app_releaseProvider));
      // The four survey use case factories share the talk repository. The survey popup manager
      // singleton below captures them.
      this.selectSurveyPopupButtonUseCaseProvider = SelectSurveyPopupButtonUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      this.ignoreSurveyPopupUseCaseProvider = IgnoreSurveyPopupUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      this.closeSurveyPopupUseCaseProvider = CloseSurveyPopupUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      this.getSurveyPopupEventsUseCaseProvider = GetSurveyPopupEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      this.provideSurveyPopupManager$app_releaseProvider = DoubleCheck.provider(AppModule_ProvideSurveyPopupManager$app_releaseFactory.create(appModuleParam, selectSurveyPopupButtonUseCaseProvider, ignoreSurveyPopupUseCaseProvider, closeSurveyPopupUseCaseProvider, getSurveyPopupEventsUseCaseProvider));
      // Bytesun and AI bot data stores read through the shared socket handler. Their repositories
      // are built right after.
      this.provideBytesunGamesDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideBytesunGamesDataStore$app_releaseFactory.create(dataStoreModuleParam, wsMessageHandlerProvider));
      this.provideBytesunGamesRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideBytesunGamesRepository$app_releaseFactory.create(repositoryModuleParam, provideBytesunGamesDataStore$app_releaseProvider));
      this.provideAiBotDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideAiBotDataStore$app_releaseFactory.create(dataStoreModuleParam, wsMessageHandlerProvider));
      this.provideAiBotRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideAiBotRepository$app_releaseFactory.create(repositoryModuleParam, provideAiBotDataStore$app_releaseProvider));
      // The invitation use case factories are set here and then captured by the invitation manager
      // singleton below.
      this.acceptBytesunGameInvitationUseCaseProvider = AcceptBytesunGameInvitationUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideBytesunGamesRepository$app_releaseProvider);
      this.declineBytesunGameInvitationUseCaseProvider = DeclineBytesunGameInvitationUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideBytesunGamesRepository$app_releaseProvider);
      this.getBytesunGameInvitationCreatedEventsUseCaseProvider = GetBytesunGameInvitationCreatedEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideBytesunGamesRepository$app_releaseProvider);
      this.provideBytesunGameInvitationManager$app_releaseProvider = DoubleCheck.provider(AppModule_ProvideBytesunGameInvitationManager$app_releaseFactory.create(appModuleParam, acceptBytesunGameInvitationUseCaseProvider, declineBytesunGameInvitationUseCaseProvider, getBytesunGameInvitationCreatedEventsUseCaseProvider));
      // The paid features manager comes from NetworkModule. It is built on the local paid features
      // read and the update events, both over the paid features repository.
      this.getLocalPaidFeaturesUseCaseProvider = GetLocalPaidFeaturesUseCase_Factory.create(providePaidFeaturesRepository$app_releaseProvider);
      this.getPaidFeaturesUpdatedEventsUseCaseProvider = GetPaidFeaturesUpdatedEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, providePaidFeaturesRepository$app_releaseProvider);
      this.providePaidFeaturesManager$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvidePaidFeaturesManager$app_releaseFactory.create(networkModuleParam, getLocalPaidFeaturesUseCaseProvider, getPaidFeaturesUpdatedEventsUseCaseProvider));
      this.sendUnsentMessageStatUseCaseProvider = SendUnsentMessageStatUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideToolsRepository$app_releaseProvider);
      // The unsent message collector captures the context, Gson and the unscoped stat-sending use
      // case factory.
      this.unsentMessageStatCollectorProvider = DoubleCheck.provider(UnsentMessageStatCollector_Factory.create(provideAppContext$app_releaseProvider, provideGson$app_releaseProvider, sendUnsentMessageStatUseCaseProvider));
      this.sendDialerMinimizeUseCaseProvider = SendDialerMinimizeUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideNavigationRepository$app_releaseProvider);
      this.sendDialerUnminimizeUseCaseProvider = SendDialerUnminimizeUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideNavigationRepository$app_releaseProvider);
      // The minimize state sender captures both dialer minimize factories and the talk session
      // manager, which is assigned earlier in this step.
      this.provideMinimizeStateSender$app_releaseProvider = DoubleCheck.provider(VoipModule_ProvideMinimizeStateSender$app_releaseFactory.create(voipModuleParam, sendDialerMinimizeUseCaseProvider, sendDialerUnminimizeUseCaseProvider, provideTalkSessionManager$app_releaseProvider));
      this.provideCloudAlarmsDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideCloudAlarmsDataStore$app_releaseFactory.create(dataStoreModuleParam, wsMessageHandlerProvider));
      // The alarms repository is exposed only through getAlarmsRepository().
      this.provideAlarmsRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideAlarmsRepository$app_releaseFactory.create(repositoryModuleParam, provideCloudAlarmsDataStore$app_releaseProvider));
      this.provideTopicCommentDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideTopicCommentDataStore$app_releaseFactory.create(dataStoreModuleParam, wsMessageHandlerProvider));
      this.provideTopicCommentRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideTopicCommentRepository$app_releaseFactory.create(repositoryModuleParam, provideTopicCommentDataStore$app_releaseProvider));
      this.provideLanguagesDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideLanguagesDataStore$app_releaseFactory.create(dataStoreModuleParam, wsMessageHandlerProvider));
      // Unlike the other simple repositories, the languages repository also receives WsSettings.
      this.provideLanguagesRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideLanguagesRepository$app_releaseFactory.create(repositoryModuleParam, provideLanguagesDataStore$app_releaseProvider, provideWsSettings$app_releaseProvider));
      // The attachment data store takes Gson and AttachmentService as well as the socket handler.
      // initialize3 wires its repository into the poll update use case.
      this.provideAttachmentDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideAttachmentDataStore$app_releaseFactory.create(dataStoreModuleParam, provideGson$app_releaseProvider, provideAttachmentService$app_releaseProvider, wsMessageHandlerProvider));
      this.provideAttachmentRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideAttachmentRepository$app_releaseFactory.create(repositoryModuleParam, provideAttachmentDataStore$app_releaseProvider));
      this.provideLikeDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideLikeDataStore$app_releaseFactory.create(dataStoreModuleParam, wsMessageHandlerProvider));
      this.provideLikeRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideLikeRepository$app_releaseFactory.create(repositoryModuleParam, provideLikeDataStore$app_releaseProvider));
      this.provideSystemQuestionDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideSystemQuestionDataStore$app_releaseFactory.create(dataStoreModuleParam, wsMessageHandlerProvider));
      this.provideSystemQuestionRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideSystemQuestionRepository$app_releaseFactory.create(repositoryModuleParam, provideSystemQuestionDataStore$app_releaseProvider));
      this.provideFeaturingDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideFeaturingDataStore$app_releaseFactory.create(dataStoreModuleParam, wsMessageHandlerProvider));
      this.provideFeaturingRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideFeaturingRepository$app_releaseFactory.create(repositoryModuleParam, provideFeaturingDataStore$app_releaseProvider));
      // The remote files data store reads through the third-party RemoteFileService.
      this.provideRemoteFilesDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideRemoteFilesDataStore$app_releaseFactory.create(dataStoreModuleParam, provideRemoteFileService$app_releaseProvider));
      this.provideRemoteFilesRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideRemoteFilesRepository$app_releaseFactory.create(repositoryModuleParam, provideRemoteFilesDataStore$app_releaseProvider));
      // The voice directory must be assigned before the voice message storage and the fake call
      // record manager, which both capture it.
      this.provideVoiceMessagesDir$app_releaseProvider = AppModule_ProvideVoiceMessagesDir$app_releaseFactory.create(appModuleParam, provideAppContext$app_releaseProvider);
      this.downloadFileUseCaseProvider = DownloadFileUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideRemoteFilesRepository$app_releaseProvider);
      // The progress use case takes only the result thread and the repository, with no
      // ThreadExecutor.
      this.getDownloadFileProgressUpdatesUseCaseProvider = GetDownloadFileProgressUpdatesUseCase_Factory.create(providePostExecutionThread$app_releaseProvider, provideRemoteFilesRepository$app_releaseProvider);
      // The voice message storage captures the directory, the download factory and the progress
      // factory, all assigned on the three lines above.
      this.provideVoiceMessageStorage$app_releaseProvider = DoubleCheck.provider(ProviderModule_ProvideVoiceMessageStorage$app_releaseFactory.create(providerModuleParam, provideVoiceMessagesDir$app_releaseProvider, downloadFileUseCaseProvider, getDownloadFileProgressUpdatesUseCaseProvider));
      this.provideClubChatDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideClubChatDataStore$app_releaseFactory.create(dataStoreModuleParam, wsMessageHandlerProvider));
      this.provideClubChatRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideClubChatRepository$app_releaseFactory.create(repositoryModuleParam, provideClubChatDataStore$app_releaseProvider));
      this.provideClubFeedDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideClubFeedDataStore$app_releaseFactory.create(dataStoreModuleParam, wsMessageHandlerProvider));
      this.provideClubFeedRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideClubFeedRepository$app_releaseFactory.create(repositoryModuleParam, provideClubFeedDataStore$app_releaseProvider));
      this.provideFeaturedFriendDataStore$app_releaseProvider = DoubleCheck.provider(DataStoreModule_ProvideFeaturedFriendDataStore$app_releaseFactory.create(dataStoreModuleParam, wsMessageHandlerProvider));
      // The featured friend repository field is named provideFeatureFriendRepository, which is the
      // name getFeaturedFriendRepository() reads.
      this.provideFeatureFriendRepository$app_releaseProvider = DoubleCheck.provider(RepositoryModule_ProvideFeatureFriendRepository$app_releaseFactory.create(repositoryModuleParam, provideFeaturedFriendDataStore$app_releaseProvider));
      // The billing manager comes from NetworkModule and needs only the context.
      this.provideBillingManager$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideBillingManager$app_releaseFactory.create(networkModuleParam, provideAppContext$app_releaseProvider));
      this.provideNewFeedCardBrakes$app_releaseProvider = DoubleCheck.provider(AppModule_ProvideNewFeedCardBrakes$app_releaseFactory.create(appModuleParam));
      // The carousel use case factories start here and continue in initialize3, where the Carousel
      // provider captures them.
      this.getCarouselCardsUseCaseProvider = GetCarouselCardsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideFeedRepository$app_releaseProvider);
      this.getNextCarouselCardUseCaseProvider = GetNextCarouselCardUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideFeedRepository$app_releaseProvider);
      this.removeTopicUseCaseProvider = RemoveTopicUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTopicRepository$app_releaseProvider);
      this.removeTopicAsModerUseCaseProvider = RemoveTopicAsModerUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTopicRepository$app_releaseProvider);
      this.subscribeToTopicUseCaseProvider = SubscribeToTopicUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTopicRepository$app_releaseProvider);
      this.unsubscribeFromTopicUseCaseProvider = UnsubscribeFromTopicUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTopicRepository$app_releaseProvider);
      this.complaintToTopicUseCaseProvider = ComplaintToTopicUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTopicRepository$app_releaseProvider);
      this.banUserUseCaseProvider = BanUserUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideProfileRepository$app_releaseProvider);
      // The moderation reasons use case takes only the moderation repository, so no executor is
      // involved.
      this.getModerationReasonsUseCaseProvider = GetModerationReasonsUseCase_Factory.create(provideModerationRepository$app_releaseProvider);
    }

    private Provider<AttachGiftToTalkRequestUseCase> attachGiftToTalkRequestUseCaseProvider;

    private Provider<CancelGiverRequestUseCase> cancelGiverRequestUseCaseProvider;

    private Provider<ChooseCarouselBoostTopicUseCase> chooseCarouselBoostTopicUseCaseProvider;

    private Provider<ComplaintToTopicAndMuteUserUseCase> complaintToTopicAndMuteUserUseCaseProvider;

    private Provider<ComplaintToUserUseCase> complaintToUserUseCaseProvider;

    private Provider<CreateTopicFromPresetOneUseCase> createTopicFromPresetOneUseCaseProvider;

    private Provider<GetBoostingTopicForUserUseCase> getBoostingTopicForUserUseCaseProvider;

    private Provider<GetCarouselBoostCardUseCase> getCarouselBoostCardUseCaseProvider;

    private Provider<GetCarouselCardRemovedEventsUseCase> getCarouselCardRemovedEventsUseCaseProvider;

    private Provider<GetCarouselCardsCreatedEventsUseCase> getCarouselCardsCreatedEventsUseCaseProvider;

    private Provider<GetFeedResetEventsUseCase> getFeedResetEventsUseCaseProvider;

    private Provider<GetPollUpdatedEventsUseCase> getPollUpdatedEventsUseCaseProvider;

    private Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider;

    private Provider<GetShowTalkRequestPromoEventsUseCase> getShowTalkRequestPromoEventsUseCaseProvider;

    private Provider<GetTalkRequestAutogiftUseCase> getTalkRequestAutogiftUseCaseProvider;

    private Provider<GetTopicUpdatedEventsUseCase> getTopicUpdatedEventsUseCaseProvider;

    private Provider<GetTopicUpdatesUseCase> getTopicUpdatesUseCaseProvider;

    private Provider<GetUserTopicUpdatedEventsUseCase> getUserTopicUpdatedEventsUseCaseProvider;

    private Provider<ModerationReactUseCase> moderationReactUseCaseProvider;

    private Provider<MuteUserUseCase> muteUserUseCaseProvider;

    private Provider<NominateFeaturingContentUseCase> nominateFeaturingContentUseCaseProvider;

    private Provider<IAttachmentRepository> provideAttachmentRepository$app_releaseProvider;

    private Provider<BytesunGameStatusManager> provideBytesunGameStatusManager$app_releaseProvider;

    private Provider<Carousel> provideCarousel$app_releaseProvider;

    private Provider<ClipboardManager> provideClipboardManager$app_releaseProvider;

    private Provider<ClubAirManager.Factory> provideClubAirManagerFactory$app_releaseProvider;

    // Third initialization step: wires the carousel use cases and the singleton managers.
    private void initialize3(final AppModule appModuleParam, final NetworkModule networkModuleParam, final ProviderModule providerModuleParam, final RepositoryModule repositoryModuleParam, final DataStoreModule dataStoreModuleParam, final CarouselModule carouselModuleParam, final TalkRequestManagerModule talkRequestManagerModuleParam, final VoipModule voipModuleParam) {
      // The fake call record manager reuses the voice directory and download factories from
      // initialize2, so this step must follow that one.
      this.fakeCallRecordManager$app_releaseProvider = DoubleCheck.provider(AppModule_FakeCallRecordManager$app_releaseFactory.create(appModuleParam, provideVoiceMessagesDir$app_releaseProvider, downloadFileUseCaseProvider, getDownloadFileProgressUpdatesUseCaseProvider));
      // VoipApi receives the unscoped AudioManager provider and the shared Gson.
      this.provideVoipApi$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideVoipApi$app_releaseFactory.create(networkModuleParam, provideAudioManager$app_releaseProvider, provideGson$app_releaseProvider));
      // The use case factories from here down are unscoped and are all passed to the Carousel near
      // the end of this method.
      this.moderationReactUseCaseProvider = ModerationReactUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideModerationRepository$app_releaseProvider);
      this.nominateFeaturingContentUseCaseProvider = NominateFeaturingContentUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideFeaturingRepository$app_releaseProvider);
      this.unnominateFeaturingContentUseCaseProvider = UnnominateFeaturingContentUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideFeaturingRepository$app_releaseProvider);
      this.stopFeaturingContentUseCaseProvider = StopFeaturingContentUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideFeaturingRepository$app_releaseProvider);
      this.updateTopicUseCaseProvider = UpdateTopicUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTopicRepository$app_releaseProvider);
      this.sendGiverRequestUseCaseProvider = SendGiverRequestUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      this.cancelGiverRequestUseCaseProvider = CancelGiverRequestUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      this.getTopicUpdatedEventsUseCaseProvider = GetTopicUpdatedEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTopicRepository$app_releaseProvider);
      this.getUserTopicUpdatedEventsUseCaseProvider = GetUserTopicUpdatedEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTopicRepository$app_releaseProvider);
      this.getTopicUpdatesUseCaseProvider = GetTopicUpdatesUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTopicRepository$app_releaseProvider);
      this.getFeedResetEventsUseCaseProvider = GetFeedResetEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideFeedRepository$app_releaseProvider);
      this.getCarouselCardsCreatedEventsUseCaseProvider = GetCarouselCardsCreatedEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideFeedRepository$app_releaseProvider);
      this.getCarouselCardRemovedEventsUseCaseProvider = GetCarouselCardRemovedEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideFeedRepository$app_releaseProvider);
      this.startTalkByTopicUseCaseProvider = StartTalkByTopicUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      this.createTopicFromPresetOneUseCaseProvider = CreateTopicFromPresetOneUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTopicRepository$app_releaseProvider);
      // The poll update events use the attachment repository set in initialize2.
      this.getPollUpdatedEventsUseCaseProvider = GetPollUpdatedEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideAttachmentRepository$app_releaseProvider);
      this.sendCarouselCardSeenUseCaseProvider = SendCarouselCardSeenUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideFeedRepository$app_releaseProvider);
      this.muteUserUseCaseProvider = MuteUserUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideFeedRepository$app_releaseProvider);
      this.complaintToTopicAndMuteUserUseCaseProvider = ComplaintToTopicAndMuteUserUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideFeedRepository$app_releaseProvider);
      this.getProfileUpdatedEventsUseCaseProvider = GetProfileUpdatedEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideProfileRepository$app_releaseProvider);
      this.getBoostingTopicForUserUseCaseProvider = GetBoostingTopicForUserUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTopicRepository$app_releaseProvider);
      this.chooseCarouselBoostTopicUseCaseProvider = ChooseCarouselBoostTopicUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideFeedRepository$app_releaseProvider);
      this.getCarouselBoostCardUseCaseProvider = GetCarouselBoostCardUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideFeedRepository$app_releaseProvider);
      this.complaintToUserUseCaseProvider = ComplaintToUserUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideProfileRepository$app_releaseProvider);
      this.attachGiftToTalkRequestUseCaseProvider = AttachGiftToTalkRequestUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      this.getTalkRequestAutogiftUseCaseProvider = GetTalkRequestAutogiftUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      this.getShowTalkRequestPromoEventsUseCaseProvider = GetShowTalkRequestPromoEventsUseCase_Factory.create(provideThreadExecutor$app_releaseProvider, providePostExecutionThread$app_releaseProvider, provideTalkRepository$app_releaseProvider);
      // The clipboard provider here is unscoped and reaches the Carousel only.
      // getClipboardManager() calls the module directly instead.
      this.provideClipboardManager$app_releaseProvider = AppModule_ProvideClipboardManager$app_releaseFactory.create(appModuleParam, provideAppContext$app_releaseProvider);
      // The Carousel provider captures the widest dependency list in this component, including the
      // paid features manager and the talk requests manager singletons from initialize2. Every
      // argument must be assigned before this line.
      this.provideCarousel$app_releaseProvider = DoubleCheck.provider(CarouselModule_ProvideCarousel$app_releaseFactory.create(carouselModuleParam, getLocalTakeoffStatusUseCaseProvider, getLocalProfileUseCaseProvider, getCarouselCardsUseCaseProvider, getNextCarouselCardUseCaseProvider, removeTopicUseCaseProvider, removeTopicAsModerUseCaseProvider, subscribeToTopicUseCaseProvider, unsubscribeFromTopicUseCaseProvider, complaintToTopicUseCaseProvider, banUserUseCaseProvider, getModerationReasonsUseCaseProvider, moderationReactUseCaseProvider, nominateFeaturingContentUseCaseProvider, unnominateFeaturingContentUseCaseProvider, stopFeaturingContentUseCaseProvider, updateTopicUseCaseProvider, sendGiverRequestUseCaseProvider, cancelGiverRequestUseCaseProvider, getAuthorUpdatedEventsUseCaseProvider, getTopicUpdatedEventsUseCaseProvider, getUserTopicUpdatedEventsUseCaseProvider, getTopicUpdatesUseCaseProvider, getConnectionResetEventsUseCaseProvider, getFeedResetEventsUseCaseProvider, getCarouselCardsCreatedEventsUseCaseProvider, getCarouselCardRemovedEventsUseCaseProvider, startTalkByTopicUseCaseProvider, createTopicFromPresetOneUseCaseProvider, getPollUpdatedEventsUseCaseProvider, sendCarouselCardSeenUseCaseProvider, muteUserUseCaseProvider, complaintToTopicAndMuteUserUseCaseProvider, getProfileUpdatedEventsUseCaseProvider, getTakeoffUpdatesUseCaseProvider, getBoostingTopicForUserUseCaseProvider, chooseCarouselBoostTopicUseCaseProvider, getCarouselBoostCardUseCaseProvider, complaintToUserUseCaseProvider, sendAnalyticsUseCaseProvider, attachGiftToTalkRequestUseCaseProvider, getTalkRequestAutogiftUseCaseProvider, getShowTalkRequestPromoEventsUseCaseProvider, provideGson$app_releaseProvider, appPreferencesProvider, provideClipboardManager$app_releaseProvider, providePaidFeaturesManager$app_releaseProvider, provideTalkRequestsManager$app_releaseProvider, provideVibrator$app_releaseProvider));
      // Built from the talk session manager and the same ClubAirManager.Factory given to the club
      // session factory.
      this.provideClubAirManagerProvider$app_releaseProvider = DoubleCheck.provider(VoipModule_ProvideClubAirManagerProvider$app_releaseFactory.create(voipModuleParam, provideTalkSessionManager$app_releaseProvider, provideClubAirManagerFactory$app_releaseProvider));
      // A dependency-free singleton from AppModule, exposed only through its getter.
      this.provideBytesunGameStatusManager$app_releaseProvider = DoubleCheck.provider(AppModule_ProvideBytesunGameStatusManager$app_releaseFactory.create(appModuleParam));
    }

    private Provider<IAlarmsRepository> provideAlarmsRepository$app_releaseProvider;

    /**
     * Singleton AudioSwitch assigned in initialize2. The component returns the same instance from
     * getAudioSwitch() and injects it into the FCM service and the incoming call actions receiver.
     */
    private Provider<AudioSwitch> provideAudioSwitch$app_releaseProvider;

    private Provider<IAirRepository> provideAirRepository$app_releaseProvider;

    private Provider<BytesunGameInvitationManager> provideBytesunGameInvitationManager$app_releaseProvider;

    private Provider<IBillingManager> provideBillingManager$app_releaseProvider;

    /**
     * The inject overloads each forward to a private helper that sets fields on an instance the
     * platform created. The helper returns that same instance.
     */
    @Override
    public void inject(App app) {
      injectApp(app);
    }

    /**
     * TalkService receives only NotificationHelper.
     */
    @Override
    public void inject(TalkService service) {
      injectTalkService(service);
    }

    /**
     * The FCM service receives Gson, NotificationHelper, the token store, the talk session
     * manager, AudioSwitch and two use cases built fresh per call.
     */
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

    @Override
    public void inject(TutorActivity activity) {
      injectTutorActivity(activity);
    }

    /**
     * The three view types receive only a vibrator, taken through getVibrator().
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
     * WsService receives the singleton WsConnection, which is the same object injected into App.
     */
    @Override
    public void inject(WsService service) {
      injectWsService(service);
    }

    @Override
    public void inject(IncomingCallDeclineBroadcastReceiver receiver) {
      injectIncomingCallDeclineBroadcastReceiver(receiver);
    }

    @Override
    public void inject(IncomingCallService service) {
      injectIncomingCallService(service);
    }

    /**
     * Getters backed by DoubleCheck providers return the same instance on each call. The first
     * call constructs the object and whatever it depends on.
     */
    @Override
    public ThreadExecutor getThreadExecutor() {
      return provideThreadExecutor$app_releaseProvider.get();
    }

    @Override
    public PostExecutionThread getPostExecutionThread() {
      return providePostExecutionThread$app_releaseProvider.get();
    }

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
     * Calls the AppModule method directly with the current context on each request. The component
     * does not cache an AssetManager.
     */
    @Override
    public AssetManager getAssetManager() {
      return AppModule_ProvideAssetManager$app_releaseFactory.provideAssetManager$app_release(
          appModule, provideAppContext$app_releaseProvider.get());
    }

    /**
     * Same direct module call as the asset manager, with no caching in the component.
     */
    @Override
    public AccountManager getAccountManager() {
      return AppModule_ProvideAccountManager$app_releaseFactory.provideAccountManager$app_release(
          appModule, provideAppContext$app_releaseProvider.get());
    }

    /**
     * Returns the shared preferences singleton that the activities and managers also receive.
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

    /**
     * Bypasses provideVibrator$app_releaseProvider and calls the module method each time. Views
     * and IncomingCallService therefore obtain their vibrator by two different routes.
     */
    @Override
    public Vibrator getVibrator() {
      return AppModule_ProvideVibrator$app_releaseFactory.provideVibrator$app_release(
          appModule, provideAppContext$app_releaseProvider.get());
    }

    @Override
    public NetworkSettings getNetworkSettings() {
      return provideNetworkSettings$app_releaseProvider.get();
    }

    /**
     * A direct module call, also used inside getVoiceMessagePlayer(), separate from the unscoped
     * AudioManager provider that other bindings capture.
     */
    @Override
    public AudioManager getAudioManager() {
      return AppModule_ProvideAudioManager$app_releaseFactory.provideAudioManager$app_release(
          appModule, provideAppContext$app_releaseProvider.get());
    }

    /**
     * No provider field exists for SensorManager, so this getter is the one place the component
     * obtains it.
     */
    @Override
    public SensorManager getSensorManager() {
      return AppModule_ProvideSensorManager$app_releaseFactory.provideSensorManager$app_release(
          appModule, provideAppContext$app_releaseProvider.get());
    }

    /**
     * The module method takes no context. The component calls it anew on each request and caches
     * nothing.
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

    /**
     * A direct module call, separate from the unscoped clipboard provider wired into the Carousel.
     */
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
     * A direct module call that also feeds getVoiceMessagePlayer(). The voice storage and the fake
     * call record manager read the separate provider field instead.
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
     * Assembles a player on each call from getAudioManager(), the proximity manager singleton and
     * getVoiceMessagesDir(). Callers that need one shared player have to keep the returned object.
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
     * Reads provideFeatureFriendRepository, the field set in initialize2 from the featured friend
     * data store.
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
     * Returns the token store singleton that the header interceptor also reads, so a token written
     * through it affects both OkHttp clients.
     */
    @Override
    public AuthTokenProvider getAuthTokenProvider() {
      return authTokenProvider.get();
    }

    /**
     * Builds a new use case over the profile repository on each call. It is also used by
     * injectRouterActivity.
     */
    @Override
    public GetLocalProfileUseCase getGetLocalProfileUseCase() {
      return new GetLocalProfileUseCase(provideProfileRepository$app_releaseProvider.get());
    }

    /**
     * The first call creates TalkRequestManager, TalkSessionManager and the call stack beneath
     * them, if they do not exist yet.
     */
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
     * Returns the handler that most data stores share, so messages sent through it use the single
     * WsConnection.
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

    /**
     * The first call builds the Carousel and any not-yet-created singletons it depends on, such as
     * the paid features and talk requests managers.
     */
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
    public IAiBotRepository getAiBotRepository() {
      return provideAiBotRepository$app_releaseProvider.get();
    }

    @Override
    public BytesunGameStatusManager getBytesunGameStatusManager() {
      return provideBytesunGameStatusManager$app_releaseProvider.get();
    }

    /**
     * Fills the App's fields in one pass. Use cases come from the private methods, each a new
     * instance, while managers, the connection and helpers are the component's singletons.
     */
    private App injectApp(App instance) {
      // The first lines resolve the auth and chat repositories. Later lines then reuse those
      // singletons rather than rebuilding them.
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
      // App receives the third-party OkHttp client, the one without the domain-selector
      // interceptor, and not the Brirelor client.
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
      // These singleton managers are resolved here, so injecting App builds the talk request,
      // survey, invitation and paid features managers on first use.
      App_MembersInjector.injectTalkRequestsManager(instance, provideTalkRequestsManager$app_releaseProvider.get());
      App_MembersInjector.injectSurveyPopupManager(instance, provideSurveyPopupManager$app_releaseProvider.get());
      App_MembersInjector.injectBytesunGameInvitationManager(instance, provideBytesunGameInvitationManager$app_releaseProvider.get());
      App_MembersInjector.injectPaidFeaturesManager(instance, providePaidFeaturesManager$app_releaseProvider.get());
      App_MembersInjector.injectTalkSessionManager(instance, provideTalkSessionManager$app_releaseProvider.get());
      // Injects the same WsConnection instance that WsService receives.
      App_MembersInjector.injectWsConnection(instance, provideWsConnection$app_releaseProvider.get());
      App_MembersInjector.injectAppInBackgroundObserver(instance, provideAppInBackgroundObserver$app_releaseProvider.get());
      App_MembersInjector.injectUpdateDarkModeStateUseCase(instance, updateDarkModeStateUseCase());
      // The call log and stats senders are singletons, so App shares them with the private session
      // factory.
      App_MembersInjector.injectCallLogSender(instance, callLogSenderProvider.get());
      App_MembersInjector.injectCallStatsSender(instance, callStatsSenderProvider.get());
      App_MembersInjector.injectCancelGiverRequestUseCase(instance, cancelGiverRequestUseCase());
      App_MembersInjector.injectUnsentMessageStatCollector(instance, unsentMessageStatCollectorProvider.get());
      App_MembersInjector.injectGetProfileUpdatedEventsUseCase(instance, getProfileUpdatedEventsUseCase());
      App_MembersInjector.injectAuthTokenProvider(instance, authTokenProvider.get());
      App_MembersInjector.injectGetWsConnectionFailuresUseCase(instance, getWsConnectionFailuresUseCase());
      App_MembersInjector.injectGetBackendDomainsUseCase(instance, getBackendDomainsUseCase());
      App_MembersInjector.injectNetworkSettings(instance, provideNetworkSettings$app_releaseProvider.get());
      App_MembersInjector.injectMinimizeStateSender(instance, provideMinimizeStateSender$app_releaseProvider.get());
      App_MembersInjector.injectGetBytesunGameCreatedEventsUseCase(instance, getBytesunGameCreatedEventsUseCase());
      App_MembersInjector.injectGetCheckIntegrityEventsUseCase(instance, getCheckIntegrityEventsUseCase());
      App_MembersInjector.injectSendIntegrityTokenUseCase(instance, sendIntegrityTokenUseCase());
      return instance;
    }

    /**
     * TalkService is given NotificationHelper only.
     */
    private TalkService injectTalkService(TalkService instance) {
      TalkService_MembersInjector.injectNotificationHelper(instance, notificationHelperProvider.get());
      return instance;
    }

    /**
     * The two use cases injected here are built fresh for this service, while the talk session
     * manager and AudioSwitch are the shared singletons.
     */
    private FcmMessageListenerService injectFcmMessageListenerService(
        FcmMessageListenerService instance) {
      FcmMessageListenerService_MembersInjector.injectGson(instance, provideGson$app_releaseProvider.get());
      FcmMessageListenerService_MembersInjector.injectNotificationHelper(instance, notificationHelperProvider.get());
      FcmMessageListenerService_MembersInjector.injectAuthTokenProvider(instance, authTokenProvider.get());
      FcmMessageListenerService_MembersInjector.injectUpdateTalkStageHttpUseCase(instance, updateTalkStageHttpUseCase());
      FcmMessageListenerService_MembersInjector.injectTalkSessionManager(instance, provideTalkSessionManager$app_releaseProvider.get());
      FcmMessageListenerService_MembersInjector.injectUpdateZendeskDataUseCase(instance, updateZendeskDataUseCase());
      FcmMessageListenerService_MembersInjector.injectAudioSwitch(instance, provideAudioSwitch$app_releaseProvider.get());
      return instance;
    }

    /**
     * Receives the token store, the preferences and a new analytics use case.
     */
    private LinkHandlerActivity injectLinkHandlerActivity(LinkHandlerActivity instance) {
      LinkHandlerActivity_MembersInjector.injectAuthTokenProvider(instance, authTokenProvider.get());
      LinkHandlerActivity_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
      LinkHandlerActivity_MembersInjector.injectSendAnalyticsUseCase(instance, sendAnalyticsUseCase());
      return instance;
    }

    /**
     * Same three dependencies as LinkHandlerActivity, set in a different order.
     */
    private DeepLinkHandlerActivity injectDeepLinkHandlerActivity(
        DeepLinkHandlerActivity instance) {
      DeepLinkHandlerActivity_MembersInjector.injectAuthTokenProvider(instance, authTokenProvider.get());
      DeepLinkHandlerActivity_MembersInjector.injectSendAnalyticsUseCase(instance, sendAnalyticsUseCase());
      DeepLinkHandlerActivity_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
      return instance;
    }

    /**
     * RouterActivity receives the two local-read use cases, which take no executor, plus the paid
     * features read, the Zendesk update, the token store and the preferences.
     */
    private RouterActivity injectRouterActivity(RouterActivity instance) {
      RouterActivity_MembersInjector.injectAuthTokenProvider(instance, authTokenProvider.get());
      RouterActivity_MembersInjector.injectGetLocalTakeoffStatusUseCase(instance, getLocalTakeoffStatusUseCase());
      RouterActivity_MembersInjector.injectGetLocalProfileUseCase(instance, getGetLocalProfileUseCase());
      RouterActivity_MembersInjector.injectGetLocalPaidFeaturesUseCase(instance, getLocalPaidFeaturesUseCase());
      RouterActivity_MembersInjector.injectUpdateZendeskDataUseCase(instance, updateZendeskDataUseCase());
      RouterActivity_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
      return instance;
    }

    /**
     * Unlike the link activities, this gets its analytics use case through
     * sendAnalyticsUseCaseProvider. That factory is unscoped, so the result is again a new
     * instance.
     */
    private TutorActivity injectTutorActivity(TutorActivity instance) {
      TutorActivity_MembersInjector.injectSendAnalyticsUseCase(instance, sendAnalyticsUseCaseProvider.get());
      TutorActivity_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
      return instance;
    }

    /**
     * Each message and comment view gets its vibrator from getVibrator(), which calls the module
     * once per injected view.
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

    private BaseCommentView injectBaseCommentView(BaseCommentView instance) {
      BaseCommentView_MembersInjector.injectVibrator(instance, getVibrator());
      return instance;
    }

    /**
     * WsService receives only the shared WsConnection.
     */
    private WsService injectWsService(WsService instance) {
      WsService_MembersInjector.injectConnection(instance, provideWsConnection$app_releaseProvider.get());
      return instance;
    }

    /**
     * Receives its own talk stage HTTP use case built by updateTalkStageHttpUseCase().
     */
    private IncomingCallDeclineBroadcastReceiver injectIncomingCallDeclineBroadcastReceiver(
        IncomingCallDeclineBroadcastReceiver instance) {
      IncomingCallDeclineBroadcastReceiver_MembersInjector.injectUpdateTalkStageHttpUseCase(instance, updateTalkStageHttpUseCase());
      return instance;
    }

    /**
     * Vibrator and NotificationManager come through unscoped providers, so this service obtains
     * them fresh from the module when it is injected.
     */
    private IncomingCallService injectIncomingCallService(IncomingCallService instance) {
      IncomingCallService_MembersInjector.injectVibrator(instance, provideVibrator$app_releaseProvider.get());
      IncomingCallService_MembersInjector.injectNotificationManager(instance, provideNotificationManager$app_releaseProvider.get());
      IncomingCallService_MembersInjector.injectUpdateTalkStageHttpUseCase(instance, updateTalkStageHttpUseCase());
      return instance;
    }

    /**
     * Shares the talk session manager and AudioSwitch singletons with the App and the FCM service.
     */
    private IncomingCallActionsBroadcastReceiver injectIncomingCallActionsBroadcastReceiver(
        IncomingCallActionsBroadcastReceiver instance) {
      IncomingCallActionsBroadcastReceiver_MembersInjector.injectUpdateTalkStageHttpUseCase(instance, updateTalkStageHttpUseCase());
      IncomingCallActionsBroadcastReceiver_MembersInjector.injectNotificationHelper(instance, notificationHelperProvider.get());
      IncomingCallActionsBroadcastReceiver_MembersInjector.injectManager(instance, provideTalkSessionManager$app_releaseProvider.get());
      IncomingCallActionsBroadcastReceiver_MembersInjector.injectAudioSwitch(instance, provideAudioSwitch$app_releaseProvider.get());
      return instance;
    }

    /**
     * Calls the module's proxyProvidePackageManager method with the current context on each
     * request. No provider field holds a PackageManager.
     */
    @Override
    public PackageManager getPackageManager() {
      return AppModule_ProvidePackageManager$app_releaseFactory.proxyProvidePackageManager$app_release(appModule, provideAppContext$app_releaseProvider.get());
    }

    /**
     * Returns the proximity manager singleton that the voice player and the private and AI bot
     * session factories also use.
     */
    @Override
    public ProximityManager getProximityManager() {
      return provideProximityManager$app_releaseProvider.get();
    }

    /**
     * Returns the singleton built in initialize3 from the voice directory and download factories.
     */
    @Override
    public IFakeCallRecordManager getFakeCallRecordManager() {
      return fakeCallRecordManager$app_releaseProvider.get();
    }

    /**
     * Returns the VoipApi singleton built in initialize3.
     */
    @Override
    public VoipApi getVoipApi() {
      return provideVoipApi$app_releaseProvider.get();
    }

    /**
     * Reads the unscoped files directory provider, unlike getVoiceMessagesDir(), which calls the
     * module directly.
     */
    @Override
    public File getInternalFilesDir() {
      return provideInternalFilesDir$app_releaseProvider.get();
    }
  }
}
