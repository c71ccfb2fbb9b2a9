/*
 * Sends a click to the RegularDialerView action picked by additionalActionId, mostly by invoking
 * the view's optional lambdas, which are skipped when null. Ids 3 and 4 both open the partner
 * through userClickListener, and any id outside 0–9, including a negative one, falls to accepting
 * the video request.
 */
package unnamed

import android.view.View
import android.widget.Toast
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.ui.widget.dialer.RegularDialerView

// Each instance handles one of the dialer's buttons, chosen by additionalActionId
class RegularDialerClickListener constructor(
    private val regularDialerView: RegularDialerView,
    private val additionalActionId: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (additionalActionId) {
            0 -> {
                val state = regularDialerView.callState
                // The cast assumes a started call; any other callState throws ClassCastException.
                // Without partner video a long toast is shown instead of the request.
                if ((state as CallStarted).isPartnerVideoAvailable) {
                    regularDialerView.makeRequestClickListener?.invoke()
                } else {
                    Toast.makeText(regularDialerView.context, R.string.dialer_partner_video_unavailable_toast, Toast.LENGTH_LONG).show()
                }
            }
            1 -> {
                // The flag is set before the listener runs, so the view's listener sees it already
                // set.
                regularDialerView.needsTooltipPosition = true
                regularDialerView.viewVideoClickListener?.invoke()
            }
            2 -> regularDialerView.changeCameraClickListener?.invoke()
            3 -> regularDialerView.userClickListener?.invoke(regularDialerView.partner)
            4 -> regularDialerView.userClickListener?.invoke(regularDialerView.partner)
            5 -> regularDialerView.toggleSpeaker()
            6 -> regularDialerView.toggleMicrophone()
            7 -> regularDialerView.onCameraButtonClicked()
            8 -> regularDialerView.hangupClickListener?.invoke()
            9 -> regularDialerView.collapseClickListener?.invoke()
            else -> regularDialerView.acceptVideoRequestClickListener?.invoke()
        }
    }
}
