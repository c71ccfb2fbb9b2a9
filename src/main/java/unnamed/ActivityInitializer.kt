/*
 * Runs one activity action chosen by kind: 0 builds an IntentExtrasHolder from the application,
 * activity and intent extras; 1 reports the activity fully drawn; 2 wraps that report with the
 * activity's executor; any other value returns a back-callback holder.
 */
package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import kotlin.jvm.functions.Function0

class ActivityInitializer(
    val owner: ComponentHostActivity,
    val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                IntentExtrasHolder(owner.application, owner, owner.intent?.extras)
            }
            1 -> {
                owner.reportFullyDrawn()
                Unit
            }
            2 -> {
                val executor = owner.reportFullyDrawnExecutor
                HandlerExecutorStub(executor) { owner.reportFullyDrawn() }
            }
            else -> {
                val holder = BackCallbackHolder(BackCallbackLambda(owner, 1))
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val isMainThread = Looper.myLooper() == Looper.getMainLooper()
                    if (isMainThread) {
                        owner.addObserverForBackInvoker(holder)
                    } else {
                        // On API 33 and above, registration happens on the main thread; from other
                        // threads it is posted, so the holder is returned before it is registered.
                        Handler(Looper.getMainLooper()).post { owner.addObserverForBackInvoker(holder) }
                    }
                }
                holder
            }
        }
    }
}
