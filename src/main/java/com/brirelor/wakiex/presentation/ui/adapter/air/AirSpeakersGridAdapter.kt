/*
 * Lays out the speakers of an air as a fixed-width grid capped at 8 cells, or 4 in compact mode.
 * Each position's view type is a layout resource id, chosen from ownUserAir, whether that user is
 * among the speakers, and whether everything fits. onCreateViewHolder inflates that id, and
 * onBindViewHolder asks getItemViewType again to pick the data. When the cap is exceeded, one
 * "more" cell gathers the remaining speakers.
 */
package com.brirelor.wakiex.presentation.ui.adapter.air

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.air.UserAir
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.ui.widget.club.AirSpeakRequestGridItemView
import com.brirelor.wakiex.presentation.ui.widget.club.AirSpeakerGridItemView
import com.brirelor.wakiex.presentation.ui.widget.club.ClubAirView
import com.brirelor.wakiex.presentation.ui.widget.club.MoreAirSpeakersGridItemView

class AirSpeakersGridAdapter(
        private val items: List<UserAir>,
        private val itemWidth: Int,
        private val airSpeakerGridItemActionsListener: AirSpeakerGridItemView.AirSpeakerGridItemActionsListener?,
        private val clubAirViewActionsListener: ClubAirView.ClubAirViewActionsListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    /**
     * Any assignment triggers a full refresh, because this value changes both the cell types and
     * the cell count.
     */
    var ownUserAir: UserAir? = null
        set (value) {
            field = value
            notifyDataSetChanged()
        }

    private var maxItemCount = 8

    /**
     * Compact mode caps the grid at 4 cells, otherwise 8; setMaxItemCount refreshes only when the
     * cap actually changes.
     */
    fun changeListType(compact: Boolean) = setMaxItemCount(if (compact) 4 else 8)

    private fun setMaxItemCount(count: Int) {
        if (maxItemCount != count) {
            maxItemCount = count
            notifyDataSetChanged()
        }
    }

    /**
     * A request cell appears only when the user is known but is not among the speakers; the match
     * is by user id.
     */
    private fun getHasRequestView() = ownUserAir != null && !getHasOwnAirSpeaker()
    private fun getHasOwnAirSpeaker() = items.any { it.user.id == ownUserAir?.user?.id }

    override fun getItemViewType(position: Int): Int {
        return when {
            // Example with cap 8, own user not speaking and 10 speakers: there are 11 possible
            // cells and 8 are shown, so position 7 is the request cell and position 6 is the more
            // cell.
            position == itemCount - 1 -> {
                when {
                    getHasRequestView() -> R.layout.grid_item_air_speak_request
                    !getHasOwnAirSpeaker() && getAllPossibleItemCount() > maxItemCount -> R.layout.grid_item_more_air_speakers
                    else -> R.layout.grid_item_air_speaker
                }
            }
            position == itemCount - 2 && (getHasRequestView() || getHasOwnAirSpeaker()) &&
                    getAllPossibleItemCount() > maxItemCount -> R.layout.grid_item_more_air_speakers
            else -> R.layout.grid_item_air_speaker
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // The assertion holds because this type is returned only while ownUserAir is non-null.
            R.layout.grid_item_air_speak_request -> (holder as SpeakRequestHolder).bind(ownUserAir!!)
            R.layout.grid_item_air_speaker -> {
                // with own speaker present, the last position shows the last speaker of the list
                val speaker = if (position == itemCount - 1 && getHasOwnAirSpeaker()) items.last()
                else items[position]
                (holder as SpeakerHolder).bind(speaker)
            }
            R.layout.grid_item_more_air_speakers -> {
                // speakers from the current position to the end, without the last one when own speaker is present
                val currentPosition = position
                // Example with own speaker present, 10 speakers and cap 8: position 6 gets items 6
                // to 8, and position 7 shows items.last().
                val speakerList = items.subList(currentPosition, items.size - (if (getHasOwnAirSpeaker()) 1 else 0))
                (holder as MoreSpeakersHolder).bind(speakerList)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types are layout ids, so the type is inflated directly; an unknown id throws.
        val view = parent.inflateChild<View>(viewType)
        return when (viewType) {
            R.layout.grid_item_air_speak_request -> SpeakRequestHolder(view)
            R.layout.grid_item_air_speaker -> SpeakerHolder(view)
            R.layout.grid_item_more_air_speakers -> MoreSpeakersHolder(view)
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Counts the request cell as one slot on top of all speakers; the grid shows at most
     * maxItemCount of these.
     */
    private fun getAllPossibleItemCount() = items.size + (if (getHasRequestView()) 1 else 0)
    override fun getItemCount(): Int {
        return Math.min(getAllPossibleItemCount(), maxItemCount)
    }

    inner class SpeakerHolder(view: View) : RecyclerView.ViewHolder(view) {

        init {
            // Every cell type is forced to the same width passed in, so the cells line up.
            view.layoutParams.width = itemWidth
        }

        fun bind(speaker: UserAir) {
            (itemView as AirSpeakerGridItemView).ownUserAir = ownUserAir
            (itemView as AirSpeakerGridItemView).airSpeakerGridItemActionsListener = airSpeakerGridItemActionsListener
            (itemView as AirSpeakerGridItemView).bind(speaker)
        }
    }

    inner class SpeakRequestHolder(view: View) : RecyclerView.ViewHolder(view) {

        init {
            view.layoutParams.width = itemWidth
        }

        fun bind(ownUserAir: UserAir) {
            (itemView as AirSpeakRequestGridItemView).listener = clubAirViewActionsListener
            (itemView as AirSpeakRequestGridItemView).bind(ownUserAir)
        }
    }

    inner class MoreSpeakersHolder(view: View) : RecyclerView.ViewHolder(view) {

        init {
            view.layoutParams.width = itemWidth
        }

        fun bind(speakerList: List<UserAir>) {
            (itemView as MoreAirSpeakersGridItemView).bindSpeakers(speakerList)
            // Tapping the more cell only reports to the listener; the adapter does not expand the
            // grid itself.
            itemView.setOnClickListener {
                clubAirViewActionsListener?.moreSpeakersClicked()
            }
        }
    }
}
