package unnamed

import android.view.View
import com.brirelor.wakiex.presentation.App

/**
 * The connectivity view's reconnect button: the app goes back to connecting.
 */
class ReconnectClickListener(
    private val kind: Int,
    private val activity: BaseToolbarActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        (activity.application as App).setConnectivityStateConnecting()
    }
}
