/*
 * Dispatches received broadcasts to one of many handlers chosen by kind, casting the target to the
 * object that handler updates. Kind 0 turns event intents into sanitized bundles for EventLogger,
 * and kind 2 follows Bluetooth SCO audio states with a timer. Kind 4 copies a verification code
 * out of a retrieved SMS, and kind 9 forwards airplane mode and connectivity changes to a Handler.
 * Unknown kinds route measurement actions to a worker. For kind 0, finalize unregisters the
 * receiver from LocalBroadcastManager using the stored context, and every kind-0 path stops early
 * when ShareUtils.supportedThemes contains this receiver.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle

import com.facebook.CustomTabActivity
import com.facebook.CustomTabMainActivity
import com.google.android.gms.common.api.Status
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicActivity

import java.util.concurrent.TimeUnit
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class AppBroadcastReceiver : BroadcastReceiver {

    /**
     * Stores the same two fields as the (kind, target) constructor, with the arguments in the
     * other order.
     */
    constructor(target: Any?, kind: Int, z: Boolean) : super() {
        this.kind = kind
        this.target = target
    }

    constructor(context: Context) : super() {
        kind = 0
        // Keeps the application context, which finalize later passes to LocalBroadcastManager.
        target = context.applicationContext
    }

    constructor(kind: Int, target: Any?) : super() {
        this.kind = kind
        this.target = target
    }

    override fun onReceive(receiver: Context, intent: Intent?) {
        when (kind) {
            0 -> if (!ShareUtils.supportedThemes.contains(this)) {
                try {
                    val extras = EventLogger(receiver, null)
                    // A missing event_name yields the name bf_null, because the string template
                    // prints null.
                    val sb = "bf_${intent?.getStringExtra("event_name")}"
                    val bundleExtra = intent?.getBundleExtra("event_args")
                    val openingBundle = Bundle()
                    val keySet = bundleExtra?.keySet()
                    if (keySet != null) {
                        val it = keySet.iterator()
                        while (it.hasNext()) {
                            val key = it.next() as String
                            // Each key is cleaned in three steps. For example, " my.key! " becomes
                            // " my-key- " after disallowed characters are replaced, then "my-key-
                            // " after leading spaces and hyphens are stripped, and finally
                            // "my-key" after trailing ones are stripped.
                            val sanitized = Regex("[^0-9a-zA-Z _-]").replace(key, "-")
                            val trimmedStart = Regex("^[ -]*").replace(sanitized, "")
                            openingBundle.putString(
                                Regex("[ -]*$").replace(trimmedStart, ""),
                                bundleExtra!!.get(key) as String?
                            )
                        }
                    }
                    // The bundle is built every time but is only logged when auto logging is
                    // enabled.
                    if (SdkConfig.isAutoLogEnabled()) {
                        extras.logEvent(openingBundle, sb)
                    }
                } catch (throwable: Throwable) {
                    // Any Throwable is handed to collapseRepeatedFrames instead of escaping
                    // onReceive.
                    ShareUtils.collapseRepeatedFrames(this, throwable)
                }
            }
            1 -> (target as BroadcastListener).onBroadcastReceived()
            2 -> {
                val bluetoothScoController = target as BluetoothScoController
                val dialerLogger = bluetoothScoController.logger
                when (intent!!.getAction()) {
                    "android.media.ACTION_SCO_AUDIO_STATE_UPDATED" -> {
                        // The extra follows the AudioManager SCO values: -1 error, 0 disconnected,
                        // 1 connected, 2 connecting. A missing extra reads as 0 and is logged as
                        // disconnected.
                        val intExtra = intent.getIntExtra("android.media.extra.SCO_AUDIO_STATE", 0)
                        if (intExtra != -1) {
                            if (intExtra != 0) {
                                if (intExtra != 1) {
                                    if (intExtra == 2) {
                                        dialerLogger.log("SCO_AUDIO_STATE = SCO_AUDIO_STATE_CONNECTING")
                                        // The timer is armed only while the controller is in the
                                        // STARTED state.
                                        if (bluetoothScoController.state == ScoState.STARTED) {
                                            // Schedules a single tick 1500 ms later on the
                                            // computation scheduler, delivered on the main thread
                                            // to ActionDispatcher kind 4 through Handler2. The
                                            // disposable is kept so that a later CONNECTED state
                                            // can cancel it.
                                            bluetoothScoController.scoTimerDisposable = Observable.interval(1500, 1500, TimeUnit.MILLISECONDS, Schedulers.computation()).take(1.toLong()).observeOn(AndroidSchedulers.mainThread()).subscribe(Handler2(19, ActionDispatcher(4, bluetoothScoController)))
                                        }
                                    }
                                } else {
                                    dialerLogger.log("SCO_AUDIO_STATE = SCO_AUDIO_STATE_CONNECTED")
                                    // On connect, routes audio over SCO and disposes the pending
                                    // connecting timer so that it no longer fires.
                                    bluetoothScoController.audioRouter.audioManager.setBluetoothScoOn(true)
                                    val disposable = bluetoothScoController.scoTimerDisposable
                                    if (disposable != null) {
                                        disposable.dispose()
                                    }
                                }
                            } else {
                                dialerLogger.log("SCO_AUDIO_STATE = SCO_AUDIO_STATE_DISCONNECTED")
                            }
                        } else {
                            dialerLogger.log("SCO_AUDIO_STATE = SCO_AUDIO_STATE_ERROR")
                        }
                    }
                    "android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED" ->
                        intent.getIntExtra("android.bluetooth.profile.extra.STATE", 10)
                    "android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED" ->
                        intent.getIntExtra("android.bluetooth.profile.extra.STATE", 10)
                }
            }
            // Nothing happens when no BaseClubPresenter is attached, and a missing extra counts as
            // foreground.
            3 -> ((target as FeedView2).getPresenter().presenter as BaseClubPresenter?)?.onAppBackgroundChanged(intent!!.getBooleanExtra("EXTRAS_APP_IN_BACKGROUND", false))
            4 -> {
                val confirmPhoneFragment = target as ConfirmPhoneFragment<*, *>
                if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED" == intent!!.action) {
                    val extras = intent.extras
                    val firstOrNull: Any? = extras?.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS")
                    // The status must be present. statusCode 0 is the success code, and only then
                    // is the message read.
                    val status = firstOrNull as Status
                    if (status.statusCode == 0) {
                        val smsMessage: String? = extras!!.get("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE") as String?
                        if (smsMessage != null) {
                            val matcher = confirmPhoneFragment.codePattern.value.matcher(smsMessage)
                            // Puts the first match of codePattern into the input, or clears the
                            // input when the message holds no match.
                            confirmPhoneFragment.getCodeInput().setText(if (matcher.find()) matcher.group(0) else null)
                        }
                    }
                }
            }
            5 -> {
                val chatPresenter = target as ChatPresenter
                // A state extra of 1 means a headset is plugged in; a missing extra reads as
                // unplugged.
                chatPresenter.isHeadsetPlugged = intent!!.getIntExtra("state", 0) == 1
                chatPresenter.onHeadsetStateChanged()
            }
            6 -> {
                val chatsFragment = target as ChatsFragment
                // Any tab other than CHATS, including a missing extra, collapses search and ends
                // selection mode.
                if (intent!!.getStringExtra("INTENT_ARG_TAB") != "CHATS") {
                    chatsFragment.searchMenuItem?.collapseActionView()
                    chatsFragment.selectionMode?.finish()
                }
            }
            7 -> (target as CustomTabActivity).finish()
            8 -> {
                val customTabMainActivity = target as CustomTabMainActivity
                // Relaunches the same activity with the refresh action, carrying over the URL from
                // the received intent.
                val refreshIntent = Intent(customTabMainActivity, CustomTabMainActivity::class.java)
                refreshIntent.action = "CustomTabMainActivity.action_refresh"
                refreshIntent.putExtra("CustomTabMainActivity.extra_url", intent!!.getStringExtra("CustomTabMainActivity.extra_url"))
                refreshIntent.addFlags(603979776)
                customTabMainActivity.startActivity(refreshIntent)
            }
            9 -> {
                val airplaneReceiverHelper = target as AirplaneReceiverHelper
                if (intent != null) {
                    val action = intent.getAction()
                    if ("android.intent.action.AIRPLANE_MODE" == action) {
                        // The airplane state is sent only when the extra exists, as message 10
                        // with arg1 set to 1 or 0.
                        if (intent.hasExtra("state")) {
                            val handler = airplaneReceiverHelper.handler
                            handler.sendMessage(handler.obtainMessage(10, if (intent.getBooleanExtra("state", false)) 1 else 0, 0))
                        }
                    } else if ("android.net.conn.CONNECTIVITY_CHANGE" == action) {
                        // The active network info goes out as the object of message 9; it is null
                        // when there is no active network.
                        val activeNetworkInfo = (receiver.getSystemService("connectivity") as ConnectivityManager).getActiveNetworkInfo()
                        val handler = airplaneReceiverHelper.handler
                        handler.sendMessage(handler.obtainMessage(9, activeNetworkInfo))
                    }
                }
            }
            10 -> {
                // Reloads the feed, then ends the refreshing indicator. Each step is skipped when
                // no FeedPresenter is attached.
                val chatsFragmentHolder = target as ChatsFragmentHolder
                (chatsFragmentHolder.getPresenter().presenter as FeedPresenter?)?.reload()
                (chatsFragmentHolder.getPresenter().presenter as FeedPresenter?)?.setRefreshing(false)
            }
            11 -> {
                val topicActivity = target as TopicActivity
                // Acts only when the app went to the background: it resets new comments on the
                // current topic, refreshes the activity and logs the step to Crashlytics.
                if (intent!!.getBooleanExtra("EXTRAS_APP_IN_BACKGROUND", false)) {
                    val c = topicActivity.getPresenter().presenter as TopicCommentsPresenter?
                    if (c != null) {
                        val topic = c.topic
                        if (topic != null) {
                            topic.userTopic?.resetNewComments()
                            (c.view as TopicActivity?)?.onTopicChanged()
                            FirebaseCrashlytics.getInstance().log("Topic comments: goneToBackground onTopicChanged()")
                        }
                    }
                }
            }
            else -> {
                val measurementService = target as MeasurementService
                // Null intents, null actions and unknown actions are logged as warnings and
                // otherwise ignored.
                if (intent == null) {
                    val logger = measurementService.logger
                    // checkInitialized is called on the logger or worker right before each use.
                    MeasurementService.checkInitialized(logger)
                    logger.warn.log("App receiver called with null intent")
                } else {
                    val action = intent.getAction()
                    if (action == null) {
                        val logger = measurementService.logger
                        MeasurementService.checkInitialized(logger)
                        logger.warn.log("App receiver called with null action")
                    } else if ("com.google.android.gms.measurement.BATCHES_AVAILABLE" == action) {
                        val logger = measurementService.logger
                        MeasurementService.checkInitialized(logger)
                        logger.verbose.log("[sgtm] App Receiver notified batches are available")
                        val worker = measurementService.worker
                        MeasurementService.checkInitialized(worker)
                        // The follow-up work is posted to the worker rather than done inside
                        // onReceive.
                        worker.post(Runnable2(29, this))
                    } else if ("com.google.android.gms.measurement.TRIGGERS_AVAILABLE" == action) {
                        FeatureFlags.ensureLoaded()
                        // Trigger notices are acted on only when the triggersEnabled flag is on;
                        // otherwise the receiver returns without logging.
                        if (measurementService.config.isEnabled(null, FlagList.triggersEnabled)) {
                            val logger = measurementService.logger
                            MeasurementService.checkInitialized(logger)
                            logger.verbose.log("App receiver notified triggers are available")
                            val worker = measurementService.worker
                            MeasurementService.checkInitialized(worker)
                            worker.post(Runnable3(0, measurementService))
                        } else {
                            return
                        }
                    } else {
                        val logger = measurementService.logger
                        MeasurementService.checkInitialized(logger)
                        logger.warn.log("App receiver called with unknown action")
                    }
                }
            }
        }
    }

    /**
     * Selects the branch in both onReceive and finalize.
     */
    val kind: Int
    /**
     * Cast to a different type in each branch. For kind 0 built by the Context constructor, it is
     * the application context.
     */
    val target: Any?

    @Throws(Throwable::class)
    fun finalize() {
        when (kind) {
            // For kind 0 the receiver unregisters itself from LocalBroadcastManager when collected.
            // Errors are handed to collapseRepeatedFrames, not thrown from finalize.
            0 -> if (!ShareUtils.supportedThemes.contains(this)) {
                try {
                    if (!ShareUtils.supportedThemes.contains(this)) {
                        try {
                            // A non-Context target fails this cast, and the error goes to
                            // collapseRepeatedFrames like any other.
                            val broadcastHelper = LocalBroadcastManager.getInstance(target as Context)
                            broadcastHelper.unregisterReceiver(this)
                        } catch (throwable: Throwable) {
                            ShareUtils.collapseRepeatedFrames(this, throwable)
                        }
                    }
                } catch (throwable: Throwable) {
                    ShareUtils.collapseRepeatedFrames(this, throwable)
                }
            }
            else -> {
                // Object.finalize() does nothing for the other kinds.
            }
        }
    }

    /**
     * instance is a public mutable field. getInstance returns it unless the class itself is listed
     * in ShareUtils.supportedThemes, in which case it returns null.
     */
    companion object {
        @JvmField
        var instance: AppBroadcastReceiver? = null

        @JvmStatic
        fun getInstance(): AppBroadcastReceiver? {
            if (ShareUtils.supportedThemes.contains(AppBroadcastReceiver::class.java)) {
                return null
            }
            return try {
                instance
            } catch (throwable: Throwable) {
                ShareUtils.collapseRepeatedFrames(AppBroadcastReceiver::class.java, throwable)
                null
            }
        }
    }
}
