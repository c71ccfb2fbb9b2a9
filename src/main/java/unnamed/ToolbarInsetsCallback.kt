package unnamed

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Pads the toolbar wrapper down by the status bar, so the toolbar sits below it in edge-to-edge
 * mode. The insets are passed on unchanged.
 */
class ToolbarInsetsCallback(private val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(519)
        v.setPadding(v.paddingLeft, systemBars.top, v.paddingRight, v.paddingBottom)
        return insets
    }
}
