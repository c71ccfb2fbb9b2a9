package unnamed

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Hands the window insets of the activity's root view to BaseToolbarActivity.onApplyInsets: once
 * when they are applied (no progress), and on every frame of a keyboard animation with the
 * animation's interpolated fraction.
 */
class InsetsHandler(
    private val activity: BaseToolbarActivity,
    private val view: View
) : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_CONTINUE_ON_SUBTREE), OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        activity.onApplyInsets(insets, null)
        return insets
    }

    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: MutableList<WindowInsetsAnimationCompat>
    ): WindowInsetsCompat {
        val ime = runningAnimations.firstOrNull { it.typeMask and WindowInsetsCompat.Type.ime() != 0 }
        activity.onApplyInsets(insets, ime?.interpolatedFraction)
        return insets
    }
}
