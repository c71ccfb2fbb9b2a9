/*
 * Supplies the application's shared objects: platform system services looked up from a Context,
 * storage directories, audio and proximity helpers, and the managers for navigation, talk
 * requests, Bytesun game invitations, survey popups and call recordings. Each provider takes its
 * dependencies as parameters whose types match other providers' results. For example, a Context
 * feeds the service lookups, AudioManager and PowerManager feed ProximityManager, and that feeds
 * the voice player. The module itself holds only the App it was built with, and no provider here
 * caches what it returns. Services fetched by name go through the private generic extension at the
 * bottom, which casts the untyped result to the requested type.
 */
package com.brirelor.wakiex.presentation.dagger.module

import android.accounts.AccountManager
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Context
import android.content.res.AssetManager
import android.hardware.SensorManager
import android.media.AudioManager
import android.media.MediaRecorder
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.PowerManager
import android.os.Vibrator
import android.telephony.TelephonyManager

import com.google.gson.Gson
import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetTakeoffUpdatesUseCase
import com.brirelor.wakiex.domain.interactor.bytesun.AcceptBytesunGameInvitationUseCase
import com.brirelor.wakiex.domain.interactor.bytesun.DeclineBytesunGameInvitationUseCase
import com.brirelor.wakiex.domain.interactor.bytesun.GetBytesunGameInvitationCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.navigation.UpdateNavigationStackUseCase
import com.brirelor.wakiex.domain.interactor.talk.ApproveTalkRequestUseCase
import com.brirelor.wakiex.domain.interactor.talk.CloseSurveyPopupUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetSurveyPopupEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestGiverUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestNotificationEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.IgnoreSurveyPopupUseCase
import com.brirelor.wakiex.domain.interactor.talk.SelectSurveyPopupButtonUseCase
import com.brirelor.wakiex.domain.interactor.talk.SkipTalkRequestNotificationUseCase
import com.brirelor.wakiex.domain.interactor.talk.SubscribeToTalkRequestUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.audio.IVoiceMessagePlayer
import com.brirelor.wakiex.presentation.audio.VoiceMessagePlayer
import com.brirelor.wakiex.presentation.bytesun.BytesunGameInvitationManager
import com.brirelor.wakiex.presentation.bytesun.BytesunGameInvitationManagerImpl
import com.brirelor.wakiex.presentation.bytesun.BytesunGameStatusManager
import com.brirelor.wakiex.presentation.bytesun.BytesunGameStatusManagerImpl
import com.brirelor.wakiex.presentation.executor.UiThread
import com.brirelor.wakiex.presentation.executor.WsExecutor
import com.brirelor.wakiex.presentation.helper.AppInBackgroundObserver
import com.brirelor.wakiex.presentation.helper.NewFeedCardBrakes
import com.brirelor.wakiex.presentation.helper.ProximityManager
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.navigation.NavigationManager
import com.brirelor.wakiex.presentation.popup.SurveyPopupManager
import com.brirelor.wakiex.presentation.popup.SurveyPopupManagerImpl
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.push.NotificationHelper
import com.brirelor.wakiex.presentation.requests.ITalkRequestNotificationManager
import com.brirelor.wakiex.presentation.requests.TalkRequestManager
import com.brirelor.wakiex.presentation.requests.TalkRequestNotificationManager
import com.brirelor.wakiex.presentation.talk.TalkSessionManager

import java.io.File
import android.content.pm.PackageManager
import com.brirelor.wakiex.domain.interactor.remotefiles.DownloadFileUseCase
import com.brirelor.wakiex.domain.interactor.remotefiles.GetDownloadFileProgressUpdatesUseCase
import com.brirelor.wakiex.presentation.audio.FakeCallRecordManager
import com.brirelor.wakiex.presentation.audio.IFakeCallRecordManager

/**
 * Keeps the App only so that provideAppContext can reach its application context; every other
 * provider works from its parameters.
 */
class AppModule(private val app: App) {

    /**
     * Returns the application-wide context rather than an activity context, so the managers and
     * helpers that receive it can keep it for as long as the process lives.
     */
    internal fun provideAppContext(): Context {
        return app.applicationContext
    }

    /**
     * The explicit type argument routes this call to the private extension at the bottom, because
     * Context's own getSystemService(String) takes no type argument. The same holds for every
     * by-name lookup in this module.
     */
    internal fun provideAudioManager(context: Context): AudioManager =
            context.getSystemService<AudioManager>(Context.AUDIO_SERVICE)

    internal fun provideTelephonyManager(context: Context): TelephonyManager =
            context.getSystemService<TelephonyManager>(Context.TELEPHONY_SERVICE)

    internal fun provideConnectivityManager(context: Context): ConnectivityManager =
            context.getSystemService<ConnectivityManager>(Context.CONNECTIVITY_SERVICE)

    internal fun provideWifiManager(context: Context): WifiManager =
            context.getSystemService<WifiManager>(Context.WIFI_SERVICE)

    internal fun provideNotificationManager(context: Context): NotificationManager =
            context.getSystemService<NotificationManager>(Context.NOTIFICATION_SERVICE)

    internal fun provideSensorManager(context: Context): SensorManager =
            context.getSystemService<SensorManager>(Context.SENSOR_SERVICE)

    internal fun providePowerManager(context: Context): PowerManager =
            context.getSystemService<PowerManager>(Context.POWER_SERVICE)

    internal fun provideVibrator(context: Context): Vibrator =
            context.getSystemService<Vibrator>(Context.VIBRATOR_SERVICE)

    internal fun provideAssetManager(context: Context): AssetManager = context.assets

    /**
     * AccountManager is obtained through its static factory instead of a service name, so it does
     * not go through the casting extension.
     */
    internal fun provideAccountManager(context: Context): AccountManager =
            AccountManager.get(context)

    internal fun provideClipboardManager(context: Context): ClipboardManager =
            context.getSystemService<ClipboardManager>(Context.CLIPBOARD_SERVICE)

    internal fun provideInternalFilesDir(context: Context): File = context.filesDir

    /**
     * Resolves a fixed "VoiceMessages" subfolder and makes sure it exists before returning it.
     * getExternalFilesDir returns null when shared storage is not available; in that case the
     * elvis branch puts the same folder name under internal filesDir.
     */
    internal fun provideVoiceMessagesDir(context: Context): File {
        // Falls back to internal storage when external storage is unavailable
        val dir = context.getExternalFilesDir("VoiceMessages")
                ?: File(context.filesDir, "VoiceMessages")
        // mkdir creates only the last path element. That is enough here because the parent is
        // either the app's external files directory or filesDir, not a deeper tree.
        if (!dir.exists()) dir.mkdir()
        return dir
    }

    /**
     * Builds a fresh MediaRecorder on each call, so callers never share recorder state from this
     * provider.
     */
    internal fun provideMediaRecorder(): MediaRecorder = MediaRecorder()

    /**
     * Combines the power and audio services into one helper; its instance is then passed into
     * provideVoiceMessagePlayer's parameters.
     */
    internal fun provideProximityManager(
            powerManager: PowerManager, audioManager: AudioManager,
    ): ProximityManager = ProximityManager(powerManager, audioManager)

    /**
     * Exposes the player only through IVoiceMessagePlayer. Callers depend on the interface while
     * VoiceMessagePlayer gets audio routing, proximity handling and the directory to play files
     * from.
     */
    internal fun provideVoiceMessagePlayer(
            audioManager: AudioManager, proximityManager: ProximityManager,
            voiceMessagesDir: File,
    ): IVoiceMessagePlayer = VoiceMessagePlayer(audioManager, proximityManager, voiceMessagesDir)

    /**
     * Binds INavigationManager to NavigationManager, which updates the navigation stack via its
     * use case and also reaches notifications and stored preferences.
     */
    internal fun provideNavigationManager(
            updateNavigationStackUseCase: UpdateNavigationStackUseCase,
            notificationHelper: NotificationHelper,
            appPreferences: AppPreferences,
    ): INavigationManager =
            NavigationManager(updateNavigationStackUseCase, notificationHelper, appPreferences)

    /**
     * Takes no dependencies and returns a new object per call; any sharing of one instance has to
     * come from how this provider is used.
     */
    internal fun provideNewFeedCardBrakes(): NewFeedCardBrakes = NewFeedCardBrakes()

    /**
     * Like the provider above, this creates a new observer on each call, with no arguments.
     */
    internal fun provideAppInBackgroundObserver(): AppInBackgroundObserver = AppInBackgroundObserver()


    //*******************
    //*      TALK
    //*******************

    internal fun provideTalkRequestsManager(
            getLocalProfileUseCase: GetLocalProfileUseCase,
            getTalkRequestNotificationEventsUseCase: GetTalkRequestNotificationEventsUseCase,
            getTalkRequestUpdatedEventsUseCase: GetTalkRequestUpdatedEventsUseCase,
            getTalkRequestGiverUpdatedEventsUseCase: GetTalkRequestGiverUpdatedEventsUseCase,
            approveTalkRequestUseCase: ApproveTalkRequestUseCase,
            sendAnalyticsUseCase: SendAnalyticsUseCase,
            skipTalkRequestNotificationUseCase: SkipTalkRequestNotificationUseCase,
            getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
            subscribeToTalkRequestUseCase: SubscribeToTalkRequestUseCase,
            getTakeoffUpdatesUseCase: GetTakeoffUpdatesUseCase,
            talkRequestManager: TalkRequestManager,
            talkSessionManager: TalkSessionManager,
            gson: Gson,
            context: Context,
            vibrator: Vibrator,
            audioManager: AudioManager
    ): ITalkRequestNotificationManager = TalkRequestNotificationManager(
            getLocalProfileUseCase,
            getTalkRequestNotificationEventsUseCase,
            getTalkRequestUpdatedEventsUseCase,
            getTalkRequestGiverUpdatedEventsUseCase,
            approveTalkRequestUseCase,
            sendAnalyticsUseCase,
            skipTalkRequestNotificationUseCase,
            getLocalTakeoffStatusUseCase,
            subscribeToTalkRequestUseCase,
            getTakeoffUpdatesUseCase,
            talkRequestManager,
            talkSessionManager,
            gson,
            context,
            vibrator,
            audioManager
    )

    /**
     * Gives the invitation manager the accept and decline actions together with the stream of
     * newly created invitation events, all behind the BytesunGameInvitationManager interface.
     */
    internal fun provideBytesunGameInvitationManager(
            acceptBytesunGameInvitationUseCase: AcceptBytesunGameInvitationUseCase,
            declineBytesunGameInvitationUseCase: DeclineBytesunGameInvitationUseCase,
            getBytesunGameInvitationCreatedEventsUseCase: GetBytesunGameInvitationCreatedEventsUseCase,
    ): BytesunGameInvitationManager = BytesunGameInvitationManagerImpl(
            acceptBytesunGameInvitationUseCase, declineBytesunGameInvitationUseCase,
            getBytesunGameInvitationCreatedEventsUseCase
    )

    /**
     * The status manager needs no collaborators, so its implementation is built with no arguments.
     */
    internal fun provideBytesunGameStatusManager(): BytesunGameStatusManager
            = BytesunGameStatusManagerImpl()

    /**
     * Arguments are positional and must follow SurveyPopupManagerImpl's constructor order. Because
     * every use case here has a distinct type, a swap would fail to compile rather than miswire.
     */
    internal fun provideSurveyPopupManager(
            selectSurveyPopupButtonUseCase: SelectSurveyPopupButtonUseCase,
            ignoreSurveyPopupUseCase: IgnoreSurveyPopupUseCase,
            closeSurveyPopupUseCase: CloseSurveyPopupUseCase,
            getSurveyPopupEventsUseCase: GetSurveyPopupEventsUseCase
    ): SurveyPopupManager = SurveyPopupManagerImpl(
            selectSurveyPopupButtonUseCase,
            ignoreSurveyPopupUseCase,
            closeSurveyPopupUseCase,
            getSurveyPopupEventsUseCase
    )

    //******************
    //*  EXECUTOR
    //******************

    internal fun providePostExecutionThread(uiThread: UiThread): PostExecutionThread = uiThread

    /**
     * Like providePostExecutionThread above it, this returns its argument unchanged: the concrete
     * WsExecutor is handed out as the domain-level ThreadExecutor without any wrapping.
     */
    internal fun provideThreadExecutor(wsExecutor: WsExecutor): ThreadExecutor = wsExecutor

    /**
     * Reads the PackageManager straight from the context instead of using the by-name service
     * extension.
     */
    internal fun providePackageManager(context: Context): PackageManager = context.packageManager

    /**
     * Pairs a target directory with the download use case and its progress-update stream, so
     * FakeCallRecordManager can fetch files into that directory and report progress. The result is
     * exposed only through IFakeCallRecordManager.
     */
    internal fun fakeCallRecordManager(
            voiceMessagesDir: File,
            downloadFileUseCase: DownloadFileUseCase,
            getDownloadFileProgressUpdatesUseCase: GetDownloadFileProgressUpdatesUseCase,
    ): IFakeCallRecordManager = FakeCallRecordManager(voiceMessagesDir, downloadFileUseCase, getDownloadFileProgressUpdatesUseCase)

    /**
     * Inside this extension, the unqualified call resolves to Context's member
     * getSystemService(String), because members win over extensions. Its result is cast to T.
     * Since T is erased, the cast is not checked here; a wrong type would surface as a
     * ClassCastException where the caller uses the value as its declared type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Context.getSystemService(name: String): T = getSystemService(name) as T
}
