/*
 * Tracks the app moving between foreground and background, and spreads each change through shared
 * App state and listeners. On each move it sets or clears the rate-screen deferral flag and sends
 * a local broadcast that carries a boolean extra. It also updates applicationLifecycle and
 * publishes to appInBackgroundObserver. It drives logSender as well: going to background starts
 * log preparation, while coming back resumes it only if a saved flag shows it was in progress and
 * no live subscription exists. Coming back also opens a stored talk rating and then clears it.
 */
package unnamed

import android.content.Intent
import android.widget.Toast

import com.brirelor.wakiex.presentation.App
import timber.log.Timber
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class AppLifecycleObserver(
    val app: App
) : EmojiInitCallback {

    /**
     * Clears currentActivity on background, so App holds no activity reference until a later
     * assignment.
     */
    override fun onMovedToBackground(owner: eb3) {
        app.currentActivity = null
        App.logToCrashlytics("Application event: To Foreground")
        if (app.isDebug) {
            Toast.makeText(app.applicationContext, "Application came to background", Toast.LENGTH_SHORT).show()
        }
        // Stays true while the app is in background, and onMovedToForeground sets it back to
        // false.
        app.isRateScreenDeferred = true

        // Both transitions use the same action, so receivers tell them apart only by the boolean
        // extra, which is true here.
        val intent = Intent("INTENT_APP_IN_BACKGROUND").putExtra("EXTRAS_APP_IN_BACKGROUND", true)
        LocalBroadcastManager.getInstance(app).sendBroadcast(intent)

        with(app) {
            applicationLifecycle.state.updateState(null, InBackgroundState())
            appInBackgroundObserver.subject.publish(true)

            val sender = logSender
            // Tag every log tree before writing the message
            val tag = LogTag.Debug.tag
            Timber.tag(tag).d("LogSender: toBackground")
            // Starts log preparation with argument true as the app leaves the foreground.
            sender.prepareLogs(true)
        }
    }

    override fun onMovedToForeground(owner: eb3) {
        App.logToCrashlytics("Application event: To Background")
        if (app.isDebug) {
            Toast.makeText(app.applicationContext, "Application came to foreground", Toast.LENGTH_SHORT).show()
        }

        app.isRateScreenDeferred = false

        val intent = Intent("INTENT_APP_IN_BACKGROUND").putExtra("EXTRAS_APP_IN_BACKGROUND", false)
        LocalBroadcastManager.getInstance(app).sendBroadcast(intent)

        with(app) {
            applicationLifecycle.state.updateState(null, InForegroundState)
            appInBackgroundObserver.subject.publish(false)

            val sender = logSender
            sender.setState(1)
            // Locking on sender makes the subscription check, the read of the saved flag and any
            // restart one step for all code that also synchronizes on sender.
            synchronized(sender) {
                // Tag every log tree before writing the message
                val tag = LogTag.Debug.tag
                val preparingLogs = sender.settings.prefs.getBoolean("preparing_logs", false)
                Timber.tag(tag).d(
                    "LogSender: toForeground; preparingLogs = " + preparingLogs +
                        ", preparingLogSub?.isUnsubscribed = " + sender.preparingLogSub?.isUnsubscribed()
                )
                // Resume log preparation if it was interrupted while the app was in background
                val preparingLogSub = sender.preparingLogSub
                // Restarts only if no subscription is running (null or unsubscribed) and the saved
                // flag is still true. For example, if preparation was stopped while the flag
                // stayed true, it runs again, but while a subscription is live nothing starts a
                // second run.
                if ((preparingLogSub == null || preparingLogSub.isUnsubscribed()) &&
                    sender.settings.prefs.getBoolean("preparing_logs", false)
                ) {
                    sender.prepareLogs(true)
                }
            }
        }

        // A stored rating request is opened once and then cleared, so a later return to foreground
        // does not open it again.
        app.pendingTalkRate?.let {
            app.openTalkRateScreen(it.user, it.talkId, it.isSkipAvailable)
            app.pendingTalkRate = null
        }
    }
}
