/*
 * Turns one of the three DiscoveryAirState cases into a listen-in or leave-call button. bind sets
 * the activated flag, chooses whether the loader or the icon is shown, and sets the title text.
 * The three child views are found by id in the inflated layout, so bind has to run after
 * inflation.
 */
package com.brirelor.wakiex.presentation.ui.widget.club

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.model.DiscoveryAirState
import kotterknife.bindView

class SuggestedAirActionButton @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val loaderView: View by bindView(R.id.air_action_loader)
    private val iconView: ImageView by bindView(R.id.air_action_icon)
    private val titleView: TextView by bindView(R.id.air_action_text)

    fun bind(state: DiscoveryAirState) {
        when (state) {
            is DiscoveryAirState.Disconnected -> {
                isActivated = true
                loaderView.visibility = View.GONE
                iconView.visibility = View.VISIBLE
                titleView.text = resources.getString(R.string.club_air_action_button_listen_in)
            }
            is DiscoveryAirState.Connecting -> {
                isActivated = true
                loaderView.visibility = View.VISIBLE
                iconView.visibility = View.GONE
                titleView.text = resources.getString(R.string.club_air_action_button_listen_in)
            }
            is DiscoveryAirState.Connected -> {
                // Connected is the only state that clears activation and switches the title to
                // leave call.
                isActivated = false
                loaderView.visibility = View.GONE
                iconView.visibility = View.VISIBLE
                titleView.text = resources.getString(R.string.club_air_action_button_leave_call)
            }
        }
    }

}
