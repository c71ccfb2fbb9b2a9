/*
 * A pill button reflects the loaded air state in its loader, icon, title and background tint, and
 * routes taps to the shared ClubAirViewActionsListener. bindState swaps the click listener on
 * every call, so a tap always fires the action for the state most recently bound. OnAir leads to
 * leaveAirClicked, and Connecting, empty and non-empty speaker lists all lead to
 * connectToAirClicked.
 */
package com.brirelor.wakiex.presentation.ui.widget.club

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.clubair.AirState
import com.brirelor.wakiex.presentation.ui.widget.club.ClubAirView.ClubAirViewActionsListener
import androidx.core.content.res.ResourcesCompat
import kotterknife.bindView

class ClubAirActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var listener: ClubAirViewActionsListener? = null

    private val loaderView: View by bindView(R.id.air_action_loader)
    private val iconView: ImageView by bindView(R.id.air_action_icon)
    private val titleView: TextView by bindView(R.id.air_action_text)

    /**
     * Expected to be called on every state change; the view keeps no state of its own beyond what
     * the last call set.
     */
    public fun bindState(state: AirState.Loaded) {

        // OnAir gets the leave action on a white tint. Every other state shares the green
        // tint and the main air click.
        if (state is AirState.OnAir) {
            loaderView.isGone = true
            iconView.isVisible = true

            iconView.setImageResource(R.drawable.ic_volume_down_crossed_24)
            titleView.text = resources.getString(R.string.club_air_action_button_leave_call_new)

            backgroundTintList = ResourcesCompat.getColorStateList(resources, R.color.white_30p, null)
            setOnClickListener {
                listener?.leaveAirClicked()
            }
        } else {

            // While connecting, the spinner replaces the icon, but the button stays clickable and
            // still sends connectToAirClicked.
            if (state is AirState.Connecting) {
                loaderView.isVisible = true
                iconView.isGone = true
                titleView.text = resources.getString(R.string.club_air_action_button_connecting)
            } else {
                loaderView.isGone = true
                iconView.isVisible = true
                // An empty speaker list offers to start a call, and a non-empty one offers to
                // listen in.
                if (state.airSpeakerList.isEmpty()) {
                    titleView.text = resources.getString(R.string.club_air_action_button_start_call_new)
                    iconView.setImageResource(R.drawable.ic_volume_up_24)
                } else {
                    titleView.text = resources.getString(R.string.club_air_action_button_listen_in_new)
                    iconView.setImageResource(R.drawable.ic_volume_mute_24)
                }
            }

            // Applied after the inner branch so Connecting and both idle variants get the same
            // tint and click action.
            backgroundTintList = ResourcesCompat.getColorStateList(resources, R.color.green, null)
            setOnClickListener {
                listener?.connectToAirClicked()
            }
        }
    }
}
