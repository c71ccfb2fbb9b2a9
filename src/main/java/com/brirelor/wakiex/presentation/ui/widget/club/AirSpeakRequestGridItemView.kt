/*
 * Shows the viewer's own speak action as one grid tile. `bind` picks one of three states: can
 * speak, request pending, or can request. Each state sets the icon, tint, title, text color and a
 * click listener. Each `bind` replaces the earlier click listener, so rebinding after a status
 * change switches the action the tile sends. `listener` is read at click time, so it can be set
 * after `bind`.
 */
package com.brirelor.wakiex.presentation.ui.widget.club

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.air.ListenerStatus
import com.brirelor.wakiex.domain.model.air.UserAir
import com.brirelor.wakiex.presentation.ui.widget.club.ClubAirView.ClubAirViewActionsListener
import kotterknife.bindView

class AirSpeakRequestGridItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    private val iconView by bindView<ImageView>(R.id.icon)
    private val titleView by bindView<TextView>(R.id.title)

    var listener: ClubAirViewActionsListener? = null

    fun bind(air: UserAir) {
        // `canSpeak` is checked before the status, so a user who can speak gets the join action
        // whatever their status.
        if (air.canSpeak()) {
            iconView.setImageResource(R.drawable.ic_air_join_as_speaker)
            iconView.imageTintList = ResourcesCompat.getColorStateList(resources, R.color.green, null)
            titleView.setText(R.string.club_air_speak_status_can_join)
            titleView.setTextColor(resources.getColor(R.color.green, null))
            setOnClickListener { listener?.joinSpeakersClicked() }
        } else if (air.listenerInfo.status == ListenerStatus.SPEAK_REQUESTED) {
            iconView.setImageResource(R.drawable.ic_air_speak_requested)
            iconView.imageTintList = ResourcesCompat.getColorStateList(resources, R.color.yellow, null)
            titleView.setText(R.string.club_air_speak_status_requested)
            titleView.setTextColor(resources.getColor(R.color.yellow, null))
            setOnClickListener { listener?.cancelSpeakRequestClicked() }
        } else {
            iconView.setImageResource(R.drawable.ic_air_send_speak_request)
            iconView.imageTintList = ResourcesCompat.getColorStateList(resources, R.color.yellow, null)
            titleView.setText(R.string.club_air_speak_status_can_request)
            titleView.setTextColor(resources.getColor(R.color.yellow, null))
            setOnClickListener { listener?.speakRequestClicked() }
        }
    }
}
