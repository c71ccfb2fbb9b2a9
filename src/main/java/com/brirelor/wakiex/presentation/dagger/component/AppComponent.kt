/*
 * Gathers the app-wide objects into one interface. Getter methods and properties hand out shared
 * helpers, repositories, managers and Android system services, and the inject overloads take
 * objects that already exist and fill them in. No member takes an argument except the inject
 * overloads, so a caller picks what it gets only by which member it calls. The inject targets are
 * activities, services, broadcast receivers and views, which Android creates itself, so their
 * dependencies arrive after construction rather than through a constructor. Whether a getter
 * returns the same instance on each call is left to whatever implements the interface.
 */
package com.brirelor.wakiex.presentation.dagger.component

import com.brirelor.wakiex.presentation.ui.activity.auth.TutorActivity
import android.accounts.AccountManager
import android.content.ClipboardManager
import android.content.res.AssetManager
import android.hardware.SensorManager
import android.media.AudioManager
import android.media.MediaRecorder
import android.os.Vibrator

import com.google.gson.Gson
import com.twilio.audioswitch.AudioSwitch
import com.brirelor.wakiex.data.foundation.WsSettings
import com.brirelor.wakiex.data.socket.WsMessageHandler
import com.brirelor.wakiex.data.storage.AuthTokenProvider
import com.brirelor.wakiex.data.storage.IMemoryCache
import com.brirelor.wakiex.data.storage.ISavedUserTokensProvider
import com.brirelor.wakiex.data.storage.IVoiceMessageStorage
import com.brirelor.wakiex.domain.NetworkSettings
import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.repository.IActivityRepository
import com.brirelor.wakiex.domain.repository.IAirRepository
import com.brirelor.wakiex.domain.repository.IAlarmsRepository
import com.brirelor.wakiex.domain.repository.IAnalyticsRepository
import com.brirelor.wakiex.domain.repository.IAppRateRepository
import com.brirelor.wakiex.domain.repository.IAttachmentRepository
import com.brirelor.wakiex.domain.repository.IAuthRepository
import com.brirelor.wakiex.domain.repository.IBytesunGamesRepository
import com.brirelor.wakiex.domain.repository.IAiBotRepository
import com.brirelor.wakiex.domain.repository.IChatRepository
import com.brirelor.wakiex.domain.repository.IClubChatRepository
import com.brirelor.wakiex.domain.repository.IClubFeedRepository
import com.brirelor.wakiex.domain.repository.IClubsRepository
import com.brirelor.wakiex.domain.repository.IEventsRepository
import com.brirelor.wakiex.domain.repository.IFavRepository
import com.brirelor.wakiex.domain.repository.IFeaturedFriendRepository
import com.brirelor.wakiex.domain.repository.IFeaturingRepository
import com.brirelor.wakiex.domain.repository.IFeedRepository
import com.brirelor.wakiex.domain.repository.ILanguagesRepository
import com.brirelor.wakiex.domain.repository.ILikeRepository
import com.brirelor.wakiex.domain.repository.IModerationRepository
import com.brirelor.wakiex.domain.repository.INavigationRepository
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository
import com.brirelor.wakiex.domain.repository.IShareRepository
import com.brirelor.wakiex.domain.repository.ISystemQuestionRepository
import com.brirelor.wakiex.domain.repository.ITalkRepository
import com.brirelor.wakiex.domain.repository.IToolsRepository
import com.brirelor.wakiex.domain.repository.ITopicCommentRepository
import com.brirelor.wakiex.domain.repository.ITopicRepository
import com.brirelor.wakiex.domain.repository.IUserRepository
import com.brirelor.wakiex.domain.repository.IVisitorRepository
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.audio.IVoiceMessagePlayer
import com.brirelor.wakiex.presentation.bytesun.BytesunGameInvitationManager
import com.brirelor.wakiex.presentation.bytesun.BytesunGameStatusManager
import com.brirelor.wakiex.presentation.carousel.Carousel
import com.brirelor.wakiex.presentation.clubair.ClubAirManagerProvider
import com.brirelor.wakiex.presentation.helper.NewFeedCardBrakes
import com.brirelor.wakiex.presentation.helper.UnsentMessageStatCollector
import com.brirelor.wakiex.presentation.helper.pay.IBillingManager
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.popup.SurveyPopupManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.push.NotificationHelper
import com.brirelor.wakiex.presentation.push.fcm.FcmMessageListenerService
import com.brirelor.wakiex.presentation.receiver.IncomingCallActionsBroadcastReceiver
import com.brirelor.wakiex.presentation.receiver.IncomingCallDeclineBroadcastReceiver
import com.brirelor.wakiex.presentation.requests.ITalkRequestNotificationManager
import com.brirelor.wakiex.presentation.requests.TalkRequestManager
import com.brirelor.wakiex.presentation.service.IncomingCallService
import com.brirelor.wakiex.presentation.service.TalkService
import com.brirelor.wakiex.presentation.service.WsService
import com.brirelor.wakiex.presentation.talk.MinimizeStateSender
import com.brirelor.wakiex.presentation.talk.TalkSessionManager
import com.brirelor.wakiex.presentation.ui.activity.RouterActivity
import com.brirelor.wakiex.presentation.ui.activity.links.DeepLinkHandlerActivity
import com.brirelor.wakiex.presentation.ui.activity.links.LinkHandlerActivity
import com.brirelor.wakiex.presentation.ui.widget.chat.message.BaseUserMessageItemView
import com.brirelor.wakiex.presentation.ui.widget.club.chat.BaseTextClubMessageItemView
import com.brirelor.wakiex.presentation.ui.widget.comment.BaseCommentView

import java.io.File
import android.content.pm.PackageManager
import com.brirelor.wakiex.presentation.helper.ProximityManager
import com.brirelor.wakiex.presentation.audio.IFakeCallRecordManager
import com.brirelor.wakiex.presentation.voip.VoipApi

interface AppComponent {

    // app components
    fun getWsMessageHandler(): WsMessageHandler
    fun getWsSettings(): WsSettings
    fun getNotificationHelper(): NotificationHelper
    fun getNewFeedCardBrakes(): NewFeedCardBrakes
    fun getThreadExecutor(): ThreadExecutor
    fun getPostExecutionThread(): PostExecutionThread
    fun getNetworkSettings(): NetworkSettings
    /**
     * This is a property rather than a get function. An abstract val in an interface is read
     * through a getter, so callers write component.globalPreferences and an implementation may
     * back it however it likes.
     */
    val globalPreferences: AppPreferences
    fun getNavigationManager(): INavigationManager
    /**
     * This is not the same member as getTalkRequestManager below. This property is typed
     * ITalkRequestNotificationManager, while the getter returns the concrete TalkRequestManager,
     * so the two must not be swapped.
     */
    val talkRequestsManager: ITalkRequestNotificationManager
    fun getTalkRequestManager(): TalkRequestManager
    /**
     * Android framework objects are handed out through the same interface as app classes, so code
     * holding the component need not look them up from a Context itself.
     */
    fun getAccountManager(): AccountManager
    fun getAssetManager(): AssetManager
    fun getVibrator(): Vibrator

    // DAO
    fun getGson(): Gson
    /**
     * It is returned as the IMemoryCache interface, so callers depend only on its declared methods
     * and never on a concrete cache class.
     */
    fun getMemoryCache(): IMemoryCache

    // providers
    fun getAuthTokenProvider(): AuthTokenProvider
    fun getSavedUserTokensProvider(): ISavedUserTokensProvider

    // repositories
    fun getTalkRepository(): ITalkRepository
    /**
     * Repository getters like this one return interfaces from the domain repository package, so
     * presentation code calls them without knowing the data-layer classes behind them.
     */
    fun getAnalyticsRepository(): IAnalyticsRepository
    fun getActivityRepository(): IActivityRepository
    fun getLanguagesRepository(): ILanguagesRepository
    fun getNavigationRepository(): INavigationRepository
    /**
     * Android's MediaRecorder is stateful and must be reset or released after recording. Nothing
     * here says whether the instance is shared, so a caller that releases it could affect other
     * holders.
     */
    fun getMediaRecorder(): MediaRecorder
    fun getVoiceMessagePlayer(): IVoiceMessagePlayer
    fun getVoiceMessageStorage(): IVoiceMessageStorage
    /**
     * It is one of two getters typed File, the other being getInternalFilesDir. Because both share
     * a return type, a caller must pick by method name.
     */
    fun getVoiceMessagesDir(): File
    fun getUnsentMessageStatCollector(): UnsentMessageStatCollector
    fun getAttachmentRepository(): IAttachmentRepository
    fun getTopicRepository(): ITopicRepository
    fun getTopicCommentRepository(): ITopicCommentRepository
    /**
     * It returns IUserRepository even though the getter says Profile. Search for this name, not
     * getUserRepository, when tracing user data access.
     */
    fun getProfileRepository(): IUserRepository
    fun getFavRepository(): IFavRepository
    fun getAuthRepository(): IAuthRepository
    fun getChatRepository(): IChatRepository
    fun getFeedRepository(): IFeedRepository
    fun getVisitorRepository(): IVisitorRepository
    fun getLikeRepository(): ILikeRepository
    fun getShareRepository(): IShareRepository
    fun getSystemQuestionRepository(): ISystemQuestionRepository
    fun getClubChatRepository(): IClubChatRepository
    fun getClubsRepository(): IClubsRepository
    fun getFeaturedFriendRepository(): IFeaturedFriendRepository
    fun getClubFeedRepository(): IClubFeedRepository
    fun getAirRepository(): IAirRepository
    fun getEventsRepository(): IEventsRepository
    fun getAlarmsRepository(): IAlarmsRepository
    fun getFeaturingRepository(): IFeaturingRepository
    fun getAppRateRepository(): IAppRateRepository
    fun getToolsRepository(): IToolsRepository
    /**
     * The paid-features repository and getPaidFeaturesManager further down are separate members
     * with different types, and holding one does not give the other.
     */
    fun getPaidFeaturesRepository(): IPaidFeaturesRepository
    fun getBytesunGamesRepository(): IBytesunGamesRepository
    fun getAiBotRepository(): IAiBotRepository
    fun getModerationRepository(): IModerationRepository

    // managers, pickers
    fun getCarousel(): Carousel
    val talkSessionManager: TalkSessionManager
    fun getMinimizeStateSender(): MinimizeStateSender
    val surveyPopupManager: SurveyPopupManager
    fun getClubAirManagerProvider(): ClubAirManagerProvider
    fun getBillingManager(): IBillingManager
    fun getPaidFeaturesManager(): IPaidFeaturesManager
    /**
     * Bytesun invitation handling is exposed as a property, while its status manager uses a get
     * function. Both are concrete classes, unlike the IBytesunGamesRepository interface above.
     */
    val bytesunGameInvitationManager: BytesunGameInvitationManager
    fun getBytesunGameStatusManager(): BytesunGameStatusManager

    // interactors
    fun getGetLocalProfileUseCase(): GetLocalProfileUseCase

    // system services
    fun getAudioManager(): AudioManager
    fun getSensorManager(): SensorManager
    fun getPackageManager(): PackageManager
    fun getProximityManager(): ProximityManager
    fun getFakeCallRecordManager(): IFakeCallRecordManager
    fun getVoipApi(): VoipApi
    fun getInternalFilesDir(): File
    fun getClipboardManager(): ClipboardManager
    /**
     * AudioSwitch, from Twilio's audioswitch library, selects the audio device, such as earpiece,
     * speaker, wired headset or Bluetooth. It is started before being activated and stopped when
     * no longer needed.
     */
    fun getAudioSwitch(): AudioSwitch
    /**
     * Each inject overload returns nothing, so it can only fill in members of the object it is
     * given and cannot replace that object. The overload is chosen by the argument's declared
     * type.
     */
    fun inject(app: App)
    /**
     * Android instantiates this messaging service and the receivers, activities and services below
     * itself, so their dependencies must arrive through these calls after construction.
     */
    fun inject(fcmMessageListenerService: FcmMessageListenerService)
    fun inject(incomingCallActionsBroadcastReceiver: IncomingCallActionsBroadcastReceiver)
    fun inject(incomingCallDeclineBroadcastReceiver: IncomingCallDeclineBroadcastReceiver)
    fun inject(routerActivity: RouterActivity)
    fun inject(tutorActivity: TutorActivity)
    fun inject(deepLinkHandlerActivity: DeepLinkHandlerActivity)
    fun inject(linkHandlerActivity: LinkHandlerActivity)
    /**
     * Only base view classes are listed. A subclass instance matches the overload for its base
     * type, because overloads resolve on the argument's declared type.
     */
    fun inject(baseUserMessageItemView: BaseUserMessageItemView)
    fun inject(baseTextClubMessageItemView: BaseTextClubMessageItemView)
    fun inject(baseCommentView: BaseCommentView)
    /**
     * A service class that is not listed here, and is not a subclass of one that is, has no inject
     * overload. Supporting one means adding an overload to this interface.
     */
    fun inject(talkService: TalkService)
    fun inject(wsService: WsService)
    fun inject(incomingCallService: IncomingCallService)
}
