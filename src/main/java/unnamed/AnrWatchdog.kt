/*
 * Checks the system's list of processes in an error state for a not-responding entry with this
 * app's uid. When one is found, it captures the main thread's stack as a JSON array of frame
 * strings and saves an ANR report if that stack differs from the last one saved. The app uid and
 * the last saved stack are shared across calls, and any throwable goes to the crash shield instead
 * of escaping.
 */
package unnamed

import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import org.json.JSONArray

/**
 * Reports Application Not Responding issues of this app.
 */
object AnrWatchdog {

    private val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    private val appUid: Int = Process.myUid()
    private val helper = AnrHelper(0)

    /**
     * Holds the JSON of the last saved stack, so repeated checks during the same hang don't save
     * duplicate reports.
     */
    private var lastStackTrace: String = ""

    fun reportMainThreadStack(activityManager: ActivityManager) {
        // Stops once this class is in CrashShieldHandler's crashing objects, the same class passed to
        // handleThrowable below.
        if (CrashShieldHandler.isObjectCrashing(javaClass)) {
            return
        }

        try {
            // This list can be null when no process is in an error state, hence the safe call.
            val errors = activityManager.processesInErrorState
            errors?.forEach { processError ->
                if (processError.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING
                    && processError.uid == appUid
                ) {
                    val thread = Looper.getMainLooper().thread
                    val currentStackTrace = thread.stackTrace
                    val stackTrace = JSONArray().apply {
                        for (line: StackTraceElement in currentStackTrace) {
                            put(line.toString())
                        }
                    }.toString()
                    // A report needs both a stack that differs from the last one and
                    // CoroutineLauncher's approval of the main thread.
                    if (stackTrace != lastStackTrace && CoroutineLauncher.isReportableThread(thread)) {
                        lastStackTrace = stackTrace
                        CommonUtils.createAnrReport(processError.shortMsg, stackTrace).save()
                    }
                }
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, javaClass)
        }
    }
}
