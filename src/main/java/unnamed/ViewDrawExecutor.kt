/*
 * Runs one pending task around drawing. While it is attached as a draw listener, execute stores
 * the task and invalidates the decor view, so onDraw runs it on the next frame. Otherwise the task
 * is posted to the next animation frame. After the activity reports being fully drawn, or when the
 * deadline passes with nothing pending, run is posted to remove the listener.
 */
package unnamed

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.ComponentActivity

class ViewDrawExecutor(private val activity: ComponentActivity) : TaskExecutor, ViewTreeObserver.OnDrawListener,
    Runnable {
    /**
     * Only the latest action is kept; one that has not run yet is replaced.
     */
    private var pendingAction: Runnable? = null
    private var listening: Boolean = false
    /**
     * Fixed at construction: 10000 ms of uptime after this executor is created.
     */
    private val deadlineMillis: Long = SystemClock.uptimeMillis() + 10000L

    fun attachToView(view: View) {
        if (!listening) {
            listening = true
            view.viewTreeObserver.addOnDrawListener(this)
        }
    }

    override fun execute(action: Runnable) {
        pendingAction = action
        val decorView: View = activity.window.decorView
        if (listening) {
            // invalidate is only allowed on the main thread; other threads use postInvalidate.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                decorView.invalidate()
            } else {
                decorView.postInvalidate()
            }
        } else {
            decorView.postOnAnimation {
                pendingAction?.let { pending ->
                    pending.run()
                    pendingAction = null
                }
            }
        }
    }

    override fun onDraw() {
        pendingAction?.let { pending ->
            pending.run()
            pendingAction = null

            val isFullyDrawn = activity.fullyDrawnReporter.isFullyDrawnReported

            if (isFullyDrawn) {
                listening = false
                // Removal is posted rather than done here, because removing an OnDrawListener
                // during draw dispatch throws IllegalStateException.
                activity.window.decorView.post(this)
            }
        } ?: run {
            if (SystemClock.uptimeMillis() > deadlineMillis) {
                listening = false
                activity.window.decorView.post(this)
            }
        }
    }

    override fun run() {
        activity.window.decorView.viewTreeObserver.removeOnDrawListener(this)
    }

}
