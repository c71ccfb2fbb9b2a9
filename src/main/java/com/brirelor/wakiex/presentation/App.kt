/*
 * onCreate builds and injects the Dagger component, then sets up listeners for connection state,
 * connection error codes, failures and server events, and only after that asks the socket to
 * connect and starts WsService. Each CONNECTED state runs a takeoff, and a successful takeoff
 * starts the request, survey, game and paid-feature managers. Connection states also drive a
 * BehaviorSubject that the banner screens observe: CONNECTING, then CONNECTION_TIMEOUT after 7 s,
 * then JUST_CONNECTED for 1 s, then NORMAL. ActivityTracker's counters decide foreground and
 * background and keep currentActivity. Popups, alerts and deferred talk ratings read that state.
 */
package com.brirelor.wakiex.presentation

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.presentation.analytics.BrirelorAnalytics
import com.brirelor.wakiex.presentation.ui.activity.auth.AuthByWeb2WaveActivity
import com.brirelor.wakiex.presentation.ui.activity.auth.SplashActivity
import com.brirelor.wakiex.data.socket.WsConnection
import com.brirelor.wakiex.data.storage.AuthTokenProvider
import com.brirelor.wakiex.domain.NetworkSettings
import com.brirelor.wakiex.domain.interactor.CheckBackendStatusUseCase
import com.brirelor.wakiex.domain.interactor.GetBackendDomainsUseCase
import com.brirelor.wakiex.domain.interactor.event.ActivityCounterUpdatesSubscriberUseCase
import com.brirelor.wakiex.domain.interactor.activity.GetActivityCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.analytics.SendAdIdUseCase
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.analytics.SendAppsflyerDataUseCase
import com.brirelor.wakiex.domain.interactor.analytics.SendAppsflyerIdUseCase
import com.brirelor.wakiex.domain.interactor.app_rate.GetShowAppRateEventsUseCase
import com.brirelor.wakiex.domain.interactor.app_rate.GetShowRateEventsUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetCheckIntegrityEventsUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetConnectionErrorCodesUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetConnectionUpdatesUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetTakeoffUpdatesUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetWsConnectionFailuresUseCase
import com.brirelor.wakiex.domain.interactor.auth.SendIntegrityTokenUseCase
import com.brirelor.wakiex.domain.interactor.auth.TakeoffUseCase
import com.brirelor.wakiex.domain.interactor.bytesun.GetBytesunGameCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.ChatCounterUpdatesSubscriberUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetMessageCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.event.ClubCounterUpdatesSubscriberUseCase
import com.brirelor.wakiex.domain.interactor.clubs.ClubRequestCounterUpdatedSubscriberUseCase
import com.brirelor.wakiex.domain.interactor.clubs.SubscribeToClubWaveUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.SubscribeToCarouselUserCounterUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.SubscribeToPersonalFeedCounterUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.moderation.GetModerationActionDictionaryUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetShowGiftPromoPopupEventsUseCase
import com.brirelor.wakiex.domain.interactor.pay.SubscribeToNewGiftCounterUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.pusher.SendPushDeliveredEventUseCase
import com.brirelor.wakiex.domain.interactor.share.GetShareShowEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.CancelGiverRequestUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetGiverRequestApprovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.SubscribeToTalkRequestCounterUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.tools.GetShowAlertEventsUseCase
import com.brirelor.wakiex.domain.interactor.tools.GetShowGeneralAlertEventsUseCase
import com.brirelor.wakiex.domain.interactor.event.GetShowOsNotificationEventsUseCase
import com.brirelor.wakiex.domain.interactor.tools.GetShowToastEventsUseCase
import com.brirelor.wakiex.domain.interactor.tools.SendDevicePermissionsUseCase
import com.brirelor.wakiex.domain.interactor.topic.SubscribeToTopicParticipantsUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetCloudUserMentionsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetUserMentionsOutdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.SendGeolocationUseCase
import com.brirelor.wakiex.domain.interactor.users.UpdateDarkModeStateUseCase
import com.brirelor.wakiex.domain.interactor.visitor.VisitorCounterUpdatedSubscriberUseCase
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.connection.ConnectionState
import com.brirelor.wakiex.domain.model.push.PushStatus
import com.brirelor.wakiex.domain.model.talk.TalkContentType
import com.brirelor.wakiex.domain.model.talk.TalkRole
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.visitors.VisitorsInfo
import com.brirelor.wakiex.presentation.bytesun.BytesunGameInvitationManager
import com.brirelor.wakiex.presentation.dagger.component.AppComponent
import com.brirelor.wakiex.presentation.dagger.component.DaggerAppComponent
import com.brirelor.wakiex.presentation.dagger.module.AppModule
import com.brirelor.wakiex.presentation.foundation.ConnectivityState
import com.brirelor.wakiex.presentation.foundation.IntercomUtils
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.helper.AppInBackgroundObserver
import com.brirelor.wakiex.presentation.helper.CallLogSender
import com.brirelor.wakiex.presentation.helper.CallStatsSender
import com.brirelor.wakiex.presentation.helper.UnsentMessageStatCollector
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.model.GameQuizState
import com.brirelor.wakiex.presentation.model.Talk
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.popup.SurveyPopupManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.push.NotificationHelper
import com.brirelor.wakiex.presentation.requests.ITalkRequestNotificationManager
import com.brirelor.wakiex.presentation.service.TalkService
import com.brirelor.wakiex.presentation.service.WsService
import com.brirelor.wakiex.presentation.talk.MinimizeStateSender
import com.brirelor.wakiex.presentation.talk.TalkSessionManager
import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import com.brirelor.wakiex.presentation.ui.activity.auth.MaintenanceActivity
import com.brirelor.wakiex.presentation.ui.activity.bytesun.BytesunGameActivity
import com.brirelor.wakiex.presentation.ui.activity.gifts.GiftPromoPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.popups.AppRateActivity
import com.brirelor.wakiex.presentation.ui.activity.popups.AppRatePopupActivity
import com.brirelor.wakiex.presentation.ui.activity.popups.GeneralPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.popups.ShareLinkPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.talk.CallCountdownActivity
import com.brirelor.wakiex.presentation.ui.activity.talk.TalkRatingActivity
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityTokenRequest
import me.leolin.shortcutbadger.ShortcutBadger
import okhttp3.OkHttpClient
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.subjects.BehaviorSubject
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions
import org.json.JSONObject
import timber.log.Timber
import unnamed.AttributionListener
import java.util.concurrent.TimeUnit

/**
 * The Application. It builds the Dagger graph, keeps the WebSocket connected with a takeoff
 * (auth.login) after each connect, tracks the activity in front, and turns server events into
 * toasts, popups and notifications.
 */
class App : Application() {

    /**
     * The static accessors below read app and component, which are lateinit. Calling them before
     * Application.onCreate has run throws UninitializedPropertyAccessException.
     */
    companion object {
        private const val LOG_TAG = "App"

        // Server errors in this range make the app ask the status host whether it is in maintenance.
        private const val HTTP_ERROR_MIN = 400
        /**
         * The range is inclusive, since onConnectionErrorCode tests 400..599: 400 and 599 start a
         * status check, while 399 and 600 do not.
         */
        private const val HTTP_ERROR_MAX = 599

        /**
         * This is how long a connect may take before the banner switches to CONNECTION_TIMEOUT.
         */
        private const val CONNECTION_TIMEOUT_MS = 7000L
        /**
         * This is how long JUST_CONNECTED stays before the banner returns to NORMAL.
         */
        private const val JUST_CONNECTED_MS = 1000L

        /**
         * Assigned first thing in onCreate, so anything that runs later in the process can reach
         * the instance.
         */
        private lateinit var app: App

        /**
         * get and getInstance return the same object.
         */
        @JvmStatic
        fun get(): App = app

        @JvmStatic
        fun getInstance(): App = app

        /**
         * Reads component on every access, so it is valid only once onCreate has built the graph.
         */
        @JvmStatic
        val appComponent: AppComponent
            get() = app.component

        @JvmStatic
        fun getAppContext(): Context = app.applicationContext

        /**
         * Does not touch app or component, so it can be called before onCreate has finished.
         */
        @JvmStatic
        fun logToCrashlytics(message: String) = CrashlyticsUtils.log(message)
    }

    /**
     * Built and injected once in onCreate. The private setter means only App assigns it.
     */
    lateinit var component: AppComponent
        private set

    //region ===================== Injected ========================================

    lateinit var takeoffUseCase: TakeoffUseCase
    /**
     * component.inject(this) in onCreate fills every lateinit field in this region. Reading any of
     * them earlier throws.
     */
    lateinit var appPreferences: AppPreferences
    lateinit var getMessageCreatedEventsUseCase: GetMessageCreatedEventsUseCase
    lateinit var getConnectionUpdatesUseCase: GetConnectionUpdatesUseCase
    lateinit var getConnectionErrorCodesUseCase: GetConnectionErrorCodesUseCase
    lateinit var visitorCounterUpdatedSubscriberUseCase: VisitorCounterUpdatedSubscriberUseCase
    lateinit var activityCounterUpdatesSubscriberUseCase: ActivityCounterUpdatesSubscriberUseCase
    lateinit var clubCounterUpdatesSubscriberUseCase: ClubCounterUpdatesSubscriberUseCase
    lateinit var chatCounterUpdatesSubscriberUseCase: ChatCounterUpdatesSubscriberUseCase
    lateinit var subscribeToPersonalFeedCounterUpdatedEventsUseCase: SubscribeToPersonalFeedCounterUpdatedEventsUseCase
    lateinit var subscribeToTalkRequestCounterUpdatedEventsUseCase: SubscribeToTalkRequestCounterUpdatedEventsUseCase
    lateinit var subscribeToClubWaveUpdatedEventsUseCase: SubscribeToClubWaveUpdatedEventsUseCase
    lateinit var subscribeToCarouselUserCounterUpdatedEventsUseCase: SubscribeToCarouselUserCounterUpdatedEventsUseCase
    lateinit var getShowRateEventsUseCase: GetShowRateEventsUseCase
    lateinit var getShowAppRateEventsUseCase: GetShowAppRateEventsUseCase
    lateinit var getShowGiftPromoPopupEventsUseCase: GetShowGiftPromoPopupEventsUseCase
    lateinit var getTakeoffUpdatesUseCase: GetTakeoffUpdatesUseCase
    lateinit var getModerationActionDictionaryUseCase: GetModerationActionDictionaryUseCase
    lateinit var notificationHelper: NotificationHelper
    lateinit var okHttpClient: OkHttpClient
    lateinit var checkBackendStatusUseCase: CheckBackendStatusUseCase
    lateinit var navigationManager: INavigationManager
    lateinit var sendPushDeliveredEventUseCase: SendPushDeliveredEventUseCase
    lateinit var clubRequestCounterUpdatedSubscriberUseCase: ClubRequestCounterUpdatedSubscriberUseCase
    lateinit var getActivityCreatedEventsUseCase: GetActivityCreatedEventsUseCase
    lateinit var sendDevicePermissionsUseCase: SendDevicePermissionsUseCase
    lateinit var subscribeToTopicParticipantsUpdatedEventsUseCase: SubscribeToTopicParticipantsUpdatedEventsUseCase
    lateinit var subscribeToNewGiftCounterUpdatedEventsUseCase: SubscribeToNewGiftCounterUpdatedEventsUseCase
    lateinit var getShowOsNotificationEventsUseCase: GetShowOsNotificationEventsUseCase
    lateinit var getCloudUserMentionsUseCase: GetCloudUserMentionsUseCase
    lateinit var getUserMentionsOutdatedEventsUseCase: GetUserMentionsOutdatedEventsUseCase
    lateinit var getShareShowEventsUseCase: GetShareShowEventsUseCase
    lateinit var getShowAlertEventsUseCase: GetShowAlertEventsUseCase
    lateinit var getShowToastEventsUseCase: GetShowToastEventsUseCase
    lateinit var getShowGeneralAlertEventsUseCase: GetShowGeneralAlertEventsUseCase
    lateinit var sendGeolocationUseCase: SendGeolocationUseCase
    lateinit var getGiverRequestApprovedEventsUseCase: GetGiverRequestApprovedEventsUseCase
    lateinit var sendAnalyticsUseCase: SendAnalyticsUseCase
    lateinit var sendAdIdUseCase: SendAdIdUseCase
    lateinit var sendAppsflyerIdUseCase: SendAppsflyerIdUseCase
    lateinit var sendAppsflyerDataUseCase: SendAppsflyerDataUseCase
    /**
     * Not injected and left null here. sendAppsflyerData sends nothing until a caller has stored a
     * map in it.
     */
    var appsflyerData: MutableMap<String, Any>? = null
    lateinit var talkRequestsManager: ITalkRequestNotificationManager
    lateinit var surveyPopupManager: SurveyPopupManager
    lateinit var bytesunGameInvitationManager: BytesunGameInvitationManager
    lateinit var paidFeaturesManager: IPaidFeaturesManager
    lateinit var talkSessionManager: TalkSessionManager
    lateinit var wsConnection: WsConnection
    lateinit var appInBackgroundObserver: AppInBackgroundObserver
    lateinit var updateDarkModeStateUseCase: UpdateDarkModeStateUseCase
    lateinit var callLogSender: CallLogSender
    lateinit var callStatsSender: CallStatsSender
    lateinit var cancelGiverRequestUseCase: CancelGiverRequestUseCase
    lateinit var unsentMessageStatCollector: UnsentMessageStatCollector
    lateinit var getProfileUpdatedEventsUseCase: GetProfileUpdatedEventsUseCase
    lateinit var authTokenProvider: AuthTokenProvider
    lateinit var getWsConnectionFailuresUseCase: GetWsConnectionFailuresUseCase
    lateinit var getBackendDomainsUseCase: GetBackendDomainsUseCase
    /**
     * Its saveDomainIfNeeded is called on every connect.
     */
    lateinit var networkSettings: NetworkSettings
    lateinit var minimizeStateSender: MinimizeStateSender
    lateinit var getBytesunGameCreatedEventsUseCase: GetBytesunGameCreatedEventsUseCase
    lateinit var getCheckIntegrityEventsUseCase: GetCheckIntegrityEventsUseCase
    lateinit var sendIntegrityTokenUseCase: SendIntegrityTokenUseCase

    //endregion

    //region ===================== State ========================================

    /**
     * The resumed activity, or null while none is in front.
     */
    var currentActivity: Activity? = null
        /**
         * Set in onActivityResumed and not cleared on pause. It is cleared when the app goes to
         * background or when that same activity is destroyed, so it may briefly point to an
         * activity that is pausing.
         */
        private set

    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped. A change from 0 to 1
     * means foreground, and a change from 1 to 0 means background.
     */
    private var startedActivities = 0
    /**
     * Incremented on resume and decremented on pause. isResumed reads it.
     */
    private var resumedActivities = 0

    /**
     * True at process start, before any activity has started, because the counter begins at 0.
     */
    val isInBackground: Boolean get() = startedActivities == 0
    val isResumed: Boolean get() = resumedActivities > 0

    /**
     * Set while the app is in background: a talk rating asked for then waits for the next
     * foreground, and pushes are shown as notifications.
     */
    var isRateScreenDeferred: Boolean = false
        /**
         * Starts false, so a rating asked for before the first activity starts opens at once.
         */
        private set

    /**
     * Holds only one request. A second rating asked for while deferred replaces the first.
     */
    var pendingTalkRate: PendingTalkRate? = null

    var visitorsInfo: VisitorsInfo? = null
        /**
         * The latest value from visitor counter events, replaced on each event. It stays null
         * until the first one arrives.
         */
        private set

    /**
     * Set by the screen in front: whether it lets the mini dialer show.
     */
    var dialerEnabled: Boolean = true

    /**
     * Written only by setOnAuthenticatedScreen. canShowPopup refuses every popup while it is
     * false.
     */
    private var isOnAuthenticatedScreen = false

    /**
     * Starts at NORMAL and replays the latest state to each new subscriber of
     * subscribeToConnectivityStateUpdates.
     */
    private val connectivityStateSubject = BehaviorSubject.create(ConnectivityState.NORMAL)
    /**
     * Must start unsubscribed, because startConnectionTimeout starts a timer only when
     * isUnsubscribed is true. Subscriptions.empty() reports false until unsubscribed, so it would
     * block the first timeout.
     */
    private var connectionTimeoutSubscription: Subscription = Subscriptions.unsubscribed()
    /**
     * Replaced each time JUST_CONNECTED is shown. Unsubscribing the old one first restarts the 1 s
     * window.
     */
    private var justConnectedSubscription: Subscription = Subscriptions.empty()

    /**
     * Kept so that a new takeoff can cancel one still in flight. Without that, two answers could
     * both run onTakeoff.
     */
    private var takeoffSubscription: Subscription = Subscriptions.empty()
    /**
     * Set on CONNECTED when the maintenance screen is in front. onActivityResumed consumes it once
     * the splash is resumed.
     */
    private var isTakeoffOnSplash = false
    /**
     * Allows one backend status check until onConnected or retryConnect clears it, so repeated
     * error codes do not open the maintenance screen over and over.
     */
    private var isStatusCheckStarted = false

    /**
     * Collects the subscriptions made in subscribeToServerEvents.
     */
    private val eventSubscriptions = CompositeSubscription()

    //endregion

    override fun onCreate() {
        super.onCreate()
        // Assigned before the rest of onCreate, so App.get() and appComponent work in code called
        // from the steps below.
        app = this
        Fresco.initialize(this)

        component = DaggerAppComponent.builder()
                .appModule(AppModule(this))
                .build()
        // Must come before the subscribe calls and before the deep link listener can fire, because
        // they all read injected lateinit fields.
        component.inject(this)

        IntercomUtils.initIntercom(this)
        // The deep link listener routes to onAppsFlyerDeepLink, which reads authTokenProvider and
        // appPreferences, both filled at injection above.
        BrirelorAnalytics.init(this, AttributionListener(this), DeepLinkListener { onAppsFlyerDeepLink(it) })
        // Registered before any activity starts, so both counters begin at 0 in step with the real
        // lifecycle.
        registerActivityLifecycleCallbacks(ActivityTracker())

        // The listeners are attached before ensureConnectivity below starts connecting.
        subscribeToConnection()
        subscribeToServerEvents()

        wsConnection.ensureConnectivity()
        // WsService holds the connection: WsService.restart (as at logout) closes it by stopping the
        // service and opens it again by starting it, which leads to a new takeoff
        startWsService()
    }

    /**
     * An AppsFlyer deep link is acted on only while the user is not authorized and the link carries a
     * value: its user id is saved first (so it is kept when the splash is current), then any other screen
     * is replaced by the web2wave sign-in.
     */
    private fun onAppsFlyerDeepLink(deepLinkResult: DeepLinkResult) {
        Timber.tag(LOG_TAG).d("DeepLinkResult : %s", deepLinkResult)
        // With no deep link, or with no value in it, this is null and the link is ignored.
        val unparsedJson = deepLinkResult.deepLink?.deepLinkValue
        // Logged-in users ignore the link completely.
        if (!authTokenProvider.isLoggedIn() && unparsedJson != null) {
            try {
                // Malformed JSON or a missing user_id key throws here. The catch below only logs
                // it, so nothing is saved and no screen changes. For example, a value of
                // {"user_id":"42"} saves 42 and opens the web2wave sign-in with USER_ID 42.
                val userId = JSONObject(unparsedJson).getString("user_id")
                Timber.tag(LOG_TAG).d("user id from deep link : %s", userId)
                appPreferences.setWeb2WaveUserId(userId)
                // With the splash in front, no activity is started, and the saved preference alone
                // carries the id.
                if (currentActivity !is SplashActivity) {
                    // NEW_TASK together with CLEAR_TASK drops the existing task, so back does not
                    // return to the screens that were open.
                    startActivity(Intent(this, AuthByWeb2WaveActivity::class.java)
                            .putExtra("USER_ID", userId)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                }
            } catch (e: Exception) {
                Timber.tag(LOG_TAG).d("Failed to parse user_id: deepLinkValue = %s", unparsedJson)
            }
        }
    }

    //region ===================== Connection ========================================

    private fun subscribeToConnection() {
        // The three streams below run without a progress indicator. They are started once, from
        // onCreate.
        getConnectionUpdatesUseCase.executeBy(
                onNext = { state -> onConnectionStateChanged(state) },
                onError = { Timber.tag(LOG_TAG).e(it, "connection updates") },
                withProgress = false
        )
        // Error codes feed the maintenance check in onConnectionErrorCode.
        getConnectionErrorCodesUseCase.executeBy(
                onNext = { code -> onConnectionErrorCode(code) },
                onError = { Timber.tag(LOG_TAG).e(it, "connection error codes") },
                withProgress = false
        )
        // A socket failure is handled like DISCONNECTED: the call log and call stats senders are
        // told the socket is gone.
        getWsConnectionFailuresUseCase.executeBy(
                onNext = { onConnectionLost() },
                onError = { Timber.tag(LOG_TAG).e(it, "connection failures") },
                withProgress = false
        )
    }

    private fun onConnectionStateChanged(state: ConnectionState) {
        Timber.tag(LOG_TAG).d("connection state: %s", state)
        when (state) {
            // If a timeout timer is already running, this call does nothing.
            ConnectionState.CONNECTING -> startConnectionTimeout()
            ConnectionState.CONNECTED -> {
                // onConnected runs before the takeoff, so senders and the banner are updated
                // first.
                onConnected()
                // Connected again while the maintenance screen is up: the app starts over from the splash,
                // which takes off once it is in front (it would miss an answer given before it listens).
                isTakeoffOnSplash = currentActivity is MaintenanceActivity
                if (isTakeoffOnSplash) SplashActivity.start(this) else takeoff()
            }
            // Only the senders are told. The banner state is not changed here.
            ConnectionState.DISCONNECTED -> onConnectionLost()
        }
    }

    /**
     * Every connect opens the gate for the other requests with auth.login.
     */
    private fun takeoff() {
        // Cancels a previous takeoff still in flight, so only the newest one can reach onTakeoff.
        takeoffSubscription.unsubscribe()
        // The same use case instance is reused, so it is set up again before each run.
        takeoffUseCase.init(false, null)
        takeoffSubscription = takeoffUseCase.executeBy(
                onNext = { onTakeoff() },
                onError = { Timber.tag(LOG_TAG).e(it, "takeoff failed") },
                withProgress = false
        )
    }

    /**
     * Runs after every successful takeoff, so each reconnect calls these start methods again.
     */
    private fun onTakeoff() {
        talkRequestsManager.start()
        surveyPopupManager.start()
        bytesunGameInvitationManager.start()
        paidFeaturesManager.start()

        // The moderation dictionary and cloud mentions are fetched again after each takeoff.
        getModerationActionDictionaryUseCase.executeSilently()
        getCloudUserMentionsUseCase.executeSilently()
    }

    private fun onConnected() {
        // Cleared on every connect, so a later error code in the 400..599 range can start a new
        // status check.
        isStatusCheckStarted = false
        networkSettings.saveDomainIfNeeded()
        callLogSender.onSocketConnected()
        callStatsSender.onSocketConnected()
        unsentMessageStatCollector.onSocketConnected()

        // Cancels a pending timeout, so a connect within 7 s never shows CONNECTION_TIMEOUT.
        connectionTimeoutSubscription.unsubscribe()
        val state = connectivityStateSubject.value
        // JUST_CONNECTED shows only when the banner was in a connecting or timed-out state. A
        // connect while NORMAL changes nothing. For example, CONNECTING set at t=0 and CONNECTED
        // at t=9 s gives CONNECTION_TIMEOUT at 7 s, JUST_CONNECTED at 9 s and NORMAL at 10 s.
        if (state == ConnectivityState.CONNECTION_TIMEOUT || state == ConnectivityState.CONNECTING) {
            connectivityStateSubject.onNext(ConnectivityState.JUST_CONNECTED)
            justConnectedSubscription.unsubscribe()
            // Emits on the main thread. The empty error handler drops timer errors.
            justConnectedSubscription = Observable.timer(JUST_CONNECTED_MS, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ connectivityStateSubject.onNext(ConnectivityState.NORMAL) }, {})
        }
    }

    /**
     * Called both for the DISCONNECTED state and for each reported socket failure.
     */
    private fun onConnectionLost() {
        callLogSender.onSocketDisconnected()
        callStatsSender.onSocketDisconnected()
    }

    /**
     * The banner turns to "connection timeout" when a connect takes longer than 7 s. A timer
     * already running is kept, so repeated connecting states do not push the deadline back.
     */
    private fun startConnectionTimeout() {
        // Example: CONNECTING at t=0 and again at t=5 s gives a single timer that fires at t=7 s.
        // Once the timer has emitted and completed, its subscription reports unsubscribed, so the
        // next CONNECTING starts a fresh one.
        if (!connectionTimeoutSubscription.isUnsubscribed) return
        connectionTimeoutSubscription = Observable.timer(CONNECTION_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ connectivityStateSubject.onNext(ConnectivityState.CONNECTION_TIMEOUT) }, {})
    }

    private fun onConnectionErrorCode(code: Int) {
        // Example: a 503 with no check running starts one. A following 502 is ignored until the
        // flag is cleared, and a 302 or 600 is always ignored.
        if (code !in HTTP_ERROR_MIN..HTTP_ERROR_MAX || isStatusCheckStarted) return
        isStatusCheckStarted = true
        // Any status emitted opens the maintenance screen and clears the task. On error the flag
        // stays set, so no new check starts until onConnected or retryConnect.
        checkBackendStatusUseCase.executeBy(
                onNext = { status ->
                    val intent = Intent(this, MaintenanceActivity::class.java)
                            .putExtra(MaintenanceActivity.statusExtraKey, status)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                },
                onError = { Timber.tag(LOG_TAG).w(it, "status check failed") },
                withProgress = false
        )
    }

    /**
     * The caller owns the returned subscription and must unsubscribe it. The callback first gets
     * the current state at once, then every change, on the main thread.
     */
    fun subscribeToConnectivityStateUpdates(callback: (ConnectivityState) -> Unit): Subscription =
            connectivityStateSubject
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { callback(it) }

    /**
     * The user asked to reconnect from the connectivity banner.
     */
    fun sendAppsflyerData() {
        // Sends nothing while appsflyerData is null.
        val data = appsflyerData ?: return
        // The use case is shared, so it is given the data right before each run.
        sendAppsflyerDataUseCase.init(data)
        sendAppsflyerDataUseCase.executeSilently()
    }

    fun setConnectivityStateConnecting() {
        // Setting CONNECTING first is what lets onConnected show JUST_CONNECTED when the
        // connection comes back.
        connectivityStateSubject.onNext(ConnectivityState.CONNECTING)
        wsConnection.ensureConnectivity()
    }

    /**
     * From the maintenance screen: the status is checked again on the next failure.
     */
    fun retryConnect() {
        // Cleared before reconnecting, so an error code during the new attempt can start a status
        // check again.
        isStatusCheckStarted = false
        wsConnection.reconnect()
    }

    fun restartWsConnection() {
        // Unlike retryConnect, this keeps isStatusCheckStarted as it is.
        wsConnection.reconnect()
    }

    private fun startWsService() {
        // Starting a service can be refused, e.g. from the background; the connection is open without it.
        try {
            // If WsService does not start, the failure is logged and onCreate goes on.
            WsService.startService(this)
        } catch (e: Throwable) {
            Timber.tag(LOG_TAG).w(e, "WsService not started")
        }
    }

    //endregion

    //region ===================== Server events ========================================

    private fun subscribeToServerEvents() {
        // Counter and list events update the repositories' own subjects as they pass.
        eventSubscriptions.add(activityCounterUpdatesSubscriberUseCase.executeSilently())
        eventSubscriptions.add(clubCounterUpdatesSubscriberUseCase.executeSilently())
        eventSubscriptions.add(chatCounterUpdatesSubscriberUseCase.executeSilently())
        eventSubscriptions.add(clubRequestCounterUpdatedSubscriberUseCase.executeSilently())
        eventSubscriptions.add(subscribeToPersonalFeedCounterUpdatedEventsUseCase.executeSilently())
        eventSubscriptions.add(subscribeToTalkRequestCounterUpdatedEventsUseCase.executeSilently())
        eventSubscriptions.add(subscribeToClubWaveUpdatedEventsUseCase.executeSilently())
        eventSubscriptions.add(subscribeToCarouselUserCounterUpdatedEventsUseCase.executeSilently())
        eventSubscriptions.add(subscribeToNewGiftCounterUpdatedEventsUseCase.executeSilently())
        eventSubscriptions.add(subscribeToTopicParticipantsUpdatedEventsUseCase.executeSilently())
        eventSubscriptions.add(getActivityCreatedEventsUseCase.executeSilently())
        eventSubscriptions.add(getMessageCreatedEventsUseCase.executeSilently())
        eventSubscriptions.add(getProfileUpdatedEventsUseCase.executeSilently())

        // visitorsInfo is replaced by each event.
        eventSubscriptions.add(visitorCounterUpdatedSubscriberUseCase.executeBy(
                onNext = { visitorsInfo = it }, onError = {}, withProgress = false))

        // Each outdated-mentions event fetches the cloud mentions again.
        eventSubscriptions.add(getUserMentionsOutdatedEventsUseCase.executeBy(
                onNext = { getCloudUserMentionsUseCase.executeSilently() }, onError = {}, withProgress = false))

        eventSubscriptions.add(getShowToastEventsUseCase.executeBy(
                onNext = { Toast.makeText(this, it.text, Toast.LENGTH_LONG).show() },
                onError = {}, withProgress = false))

        // An alert is shown only when the resumed activity is a BaseActivity. With any other
        // activity, or none, the alert is dropped.
        eventSubscriptions.add(getShowAlertEventsUseCase.executeBy(
                onNext = { (currentActivity as? BaseActivity<*, *>)?.showAlertDialog(it) },
                onError = {}, withProgress = false))

        // startPopup drops a popup that cannot show right now. It is not queued for later.
        eventSubscriptions.add(getShowGeneralAlertEventsUseCase.executeBy(
                onNext = { content ->
                    startPopup(Intent(this, GeneralPopupActivity::class.java).putExtra("ARG_ALERT_CONTENT", content))
                },
                onError = {}, withProgress = false))

        eventSubscriptions.add(getShareShowEventsUseCase.executeBy(
                onNext = { content ->
                    startPopup(Intent(this, ShareLinkPopupActivity::class.java).putExtra("ARG_CONTENT", content))
                },
                onError = {}, withProgress = false))

        eventSubscriptions.add(getShowAppRateEventsUseCase.executeBy(
                onNext = { data ->
                    startPopup(Intent(this, AppRateActivity::class.java).putExtra("ARG_APP_RATE_DATA", data))
                },
                onError = {}, withProgress = false))

        eventSubscriptions.add(getShowRateEventsUseCase.executeBy(
                onNext = { startPopup(Intent(this, AppRatePopupActivity::class.java)) },
                onError = {}, withProgress = false))

        // Checks canShowPopup itself and starts the popup through GiftPromoPopupActivity's own
        // starter, not through startPopup.
        eventSubscriptions.add(getShowGiftPromoPopupEventsUseCase.executeBy(
                onNext = { data -> if (canShowPopup()) GiftPromoPopupActivity.startActivity(this, data) },
                onError = {}, withProgress = false))

        // A notification is posted whatever screen is in front.
        eventSubscriptions.add(getShowOsNotificationEventsUseCase.executeBy(
                onNext = { payload -> notificationHelper.notifyText(payload) },
                onError = {}, withProgress = false))

        // Uses the resumed activity as the context when there is one, otherwise the application.
        eventSubscriptions.add(getBytesunGameCreatedEventsUseCase.executeBy(
                onNext = { data -> BytesunGameActivity.start(currentActivity ?: this, data) },
                onError = {}, withProgress = false))

        eventSubscriptions.add(getGiverRequestApprovedEventsUseCase.executeBy(
                onNext = { event ->
                    // A giver request approved during an active talk is cancelled instead of
                    // opening the countdown.
                    if (talkSessionManager.hasActiveTalk) {
                        // The request is cancelled by its topic id.
                        cancelGiverRequestUseCase.init(event.topic.id)
                        cancelGiverRequestUseCase.executeSilently()
                    } else {
                        val topic = event.topic
                        val talkData = PrivateTalkData(TalkRole.GIVER, TalkContentType.TOPIC, topic.id, topic.author!!, topic.title)
                        // NEW_TASK is required because the activity is started from the
                        // application context, not from an activity.
                        val intent = Intent(this, CallCountdownActivity::class.java)
                                .putExtra("ARG_TALK_DATA", talkData)
                                .putExtra("ARG_START_TALK_RESPONSE", event.call)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }
                },
                onError = {}, withProgress = false))

        // The request hash from the event is used as the Play Integrity nonce.
        eventSubscriptions.add(getCheckIntegrityEventsUseCase.executeBy(
                onNext = { event -> checkIntegrity(event.requestHash) },
                onError = {}, withProgress = false))
    }

    private fun canShowPopup(): Boolean {
        // Returns false when no activity is in front, for example while the app is in background.
        val activity = currentActivity ?: return false
        // A screen that is not a BaseActivity allows popups. A BaseActivity decides through
        // canShowPopups.
        return isOnAuthenticatedScreen && (activity !is BaseActivity<*, *> || activity.canShowPopups)
    }

    private fun startPopup(intent: Intent) {
        if (!canShowPopup()) return
        // SINGLE_TOP reuses the popup if it is already on top instead of stacking another one.
        // NEW_TASK is needed for the application context.
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * user.check_integrity: a Play Integrity token for the server's request hash goes back with
     * user.update_integrity, or the error when none could be had.
     */
    private fun checkIntegrity(requestHash: String) {
        // A new integrity manager is created for each request. The listeners run once, either with
        // the token or with the failure.
        IntegrityManagerFactory.create(this)
                .requestIntegrityToken(IntegrityTokenRequest.builder().setNonce(requestHash).build())
                .addOnSuccessListener { response -> sendIntegrityToken(response.token(), null) }
                .addOnFailureListener { error -> sendIntegrityToken(null, error.message ?: error.javaClass.simpleName) }
    }

    private fun sendIntegrityToken(token: String?, errorCode: String?) {
        // Exactly one of token and errorCode is non-null, depending on which listener ran.
        sendIntegrityTokenUseCase.init(token, errorCode)
        sendIntegrityTokenUseCase.executeSilently()
    }

    //endregion

    //region ===================== Screens ========================================

    fun setOnAuthenticatedScreen(isAuthenticated: Boolean) {
        isOnAuthenticatedScreen = isAuthenticated
    }

    fun openTalkRatingScreen(partner: User, talkId: String, isSkipAvailable: Boolean) {
        // While in background, only the latest request is kept, and onMovedToForeground replays
        // it.
        if (isRateScreenDeferred) {
            pendingTalkRate = PendingTalkRate(partner, talkId, isSkipAvailable)
            return
        }
        // NEW_TASK is required because the activity is started from the application context.
        val intent = Intent(this, TalkRatingActivity::class.java)
                .putExtra("ARG_USER", partner)
                .putExtra("ARG_TALK_ID", talkId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun onMovedToForeground() {
        // The flag is cleared before the replay below; otherwise openTalkRatingScreen would store
        // the request again instead of opening it.
        isRateScreenDeferred = false
        appInBackgroundObserver.notifyToForeground()
        pendingTalkRate?.let {
            // Cleared before reopening, so the same rating cannot be replayed twice.
            pendingTalkRate = null
            openTalkRatingScreen(it.user, it.talkId, it.isSkipAvailable)
        }
    }

    private fun onMovedToBackground() {
        // Cleared so that alerts and popups are not sent to a screen that has stopped.
        currentActivity = null
        isRateScreenDeferred = true
        appInBackgroundObserver.notifyToBackground()
    }

    //endregion

    //region ===================== Talk service ========================================

    fun startTalkService(privateTalkData: PrivateTalkData) {
        // The talk data travels to TalkService as an intent extra.
        startTalkService(Intent(this, TalkService::class.java).putExtra(TalkService.ARG_TALK, privateTalkData))
    }

    /**
     * The ongoing-call service shows the partner; a talk without one gets no service.
     */
    fun startTalkService(talk: Talk) {
        val partner = talk.partner ?: return
        // Copies the talk's role, content, partner, title and icon into the data TalkService
        // receives.
        startTalkService(PrivateTalkData(talk.role, talk.contentType, talk.contentId, partner, talk.title, talk.icon))
    }

    fun startTalkService(club: ClubItem) {
        startTalkService(Intent(this, TalkService::class.java).putExtra(TalkService.ARG_CLUB, club))
    }

    private fun startTalkService(intent: Intent) {
        // Starting a service can be refused, e.g. from the background; the talk goes on without it.
        try {
            // If the service does not start, the failure is logged and the talk goes on.
            startService(intent)
        } catch (e: Throwable) {
            Timber.tag(LOG_TAG).w(e, "TalkService not started")
        }
    }

    fun stopTalkService() {
        // Stops the service by its class, whichever of the three extras it was started with.
        stopService(Intent(this, TalkService::class.java))
    }

    /**
     * The ongoing-call notification shows no game-quiz state, so the running service has nothing
     * to update.
     */
    @Suppress("UNUSED_PARAMETER")
    fun updateTalkServiceGameQuizState(gameQuizState: GameQuizState) {
    }

    //endregion

    //region ===================== Push ========================================

    fun sendPushDelivered(pushId: String) = sendPushDelivered(pushId, null)

    fun sendPushDelivered(pushId: String, clientReceived: String?) {
        // The use case is shared, so it is initialised right before each send. The clientReceived
        // value is passed through unchanged.
        sendPushDeliveredEventUseCase.init(pushId, PushStatus.DELIVERED, clientReceived)
        sendPushDeliveredEventUseCase.executeSilently()
    }

    fun sendPushOpened(pushId: String) {
        // Same call as the delivered report, but with the OPENED status and no clientReceived
        // value.
        sendPushDeliveredEventUseCase.init(pushId, PushStatus.OPENED, null)
        sendPushDeliveredEventUseCase.executeSilently()
    }

    fun resetBadgesCount() {
        // Removes the launcher badge count through ShortcutBadger.
        ShortcutBadger.removeCount(this)
    }

    //endregion

    /**
     * A talk rating asked for while the app was in background.
     */
    class PendingTalkRate(val user: User, val talkId: String, val isSkipAvailable: Boolean)

    /**
     * The app counts as foreground when started activities go from 0 to 1, and as background when
     * they go from 1 to 0. Moving from A to B starts B before A stops, so the count goes 1, 2, 1
     * and no background switch happens.
     */
    private inner class ActivityTracker : ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {
            // Only the first started activity triggers onMovedToForeground.
            startedActivities++
            if (startedActivities == 1) onMovedToForeground()
        }

        override fun onActivityResumed(activity: Activity) {
            resumedActivities++
            currentActivity = activity
            // The splash was opened by a reconnect behind the maintenance screen. The flag is
            // cleared before the takeoff, so a second resume does not take off again.
            if (activity is SplashActivity && isTakeoffOnSplash) {
                isTakeoffOnSplash = false
                takeoff()
            }
        }

        override fun onActivityPaused(activity: Activity) {
            // Lowering this count does not clear currentActivity.
            resumedActivities--
        }

        override fun onActivityStopped(activity: Activity) {
            // Only the last stopped activity triggers onMovedToBackground.
            startedActivities--
            if (startedActivities == 0) onMovedToBackground()
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            // Compared by identity, so destroying an older activity leaves the current one in
            // place.
            if (currentActivity === activity) currentActivity = null
        }
    }
}
