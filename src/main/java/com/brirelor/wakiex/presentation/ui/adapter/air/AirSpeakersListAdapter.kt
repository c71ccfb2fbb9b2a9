/*
 * Lists UserAir speakers in a RecyclerView on top of EndlessRecyclerAdapter, requesting the
 * speaker row layout at every position. The layout id serves as the view type: onCreateViewHolder
 * inflates it and builds a speaker holder for that layout, or a plain holder otherwise. Each bind
 * gives the row the speaker actions listener, the current ownUserAir and the speaker. It also
 * stores the speaker as the row's tag and forwards clicks to onClick. Assigning ownUserAir
 * triggers a full rebind.
 */
package com.brirelor.wakiex.presentation.ui.adapter.air

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.air.UserAir
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.widget.club.AirSpeakerListItemView

class AirSpeakersListAdapter(
        recyclerView: RecyclerView,
        private val listener: AirSpeakerListItemView.AirSpeakerListItemActionsListener?
) : EndlessRecyclerAdapter<UserAir, RecyclerView.ViewHolder>(recyclerView) {

    /**
     * Each row takes a copy of this value only at bind time, so notifyDataSetChanged is what
     * refreshes rows that are already visible.
     */
    var ownUserAir: UserAir? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.inflateChild<View>(viewType)
        // A view type other than the speaker layout falls back to SimpleHolder, which is never
        // bound.
        return when (viewType) {
            R.layout.list_item_air_speaker -> SpeakerViewHolder(view)
            else -> SimpleHolder(view)
        }
    }

    /**
     * The base adapter is told there are no header rows, and the override below reports no footer
     * rows.
     */
    override fun getHeaderViewCount(position: Int): Int {
        return 0
    }

    override fun getFooterViewCount(position: Int): Int {
        return 0
    }

    override fun getItemViewTypeInternal(position: Int): Int {
        return R.layout.list_item_air_speaker
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        when (viewType) {
            // Binding happens only for speaker rows and needs a non-null item there, since the
            // `!!` throws on null.
            R.layout.list_item_air_speaker -> (holder as SpeakerViewHolder).bind(getItem(position)!!)
        }
    }

    private class SimpleHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private inner class SpeakerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Because holders are reused, every bind resets the listener, ownUserAir, tag and click
         * handler, overwriting those from the earlier speaker.
         */
        fun bind(airSpeaker: UserAir) {
            (itemView as AirSpeakerListItemView).listener = listener
            (itemView as AirSpeakerListItemView).ownUserAir = ownUserAir
            (itemView as AirSpeakerListItemView).bind(airSpeaker)
            itemView.setTag(airSpeaker)
            // The click handler is recreated on each bind, so every click goes to onClick with the
            // row view as the argument.
            itemView.setOnClickListener { view -> onClick(view) }
        }
    }

    companion object

}
