/*
 * Hosts a club's air block: a speaker grid, a listeners area and a retry button, whose visibility
 * follows the AirState passed to updateState. setSpeakers gives the grid its speakers and
 * listeners and marks the data as bound. Only after that do showAllSpeakers and
 * showCollapsedSpeakers change the grid's slot limit, to 8 and 4, and rebuild it. Taps on the
 * listeners area and on the retry button go to clubAirViewActionsListener, whose setter also hands
 * the same listener to the listeners layout.
 */
package com.brirelor.wakiex.presentation.ui.widget.club

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.air.UserAir
import com.brirelor.wakiex.presentation.ui.widget.club.AirSpeakerGridItemView.AirSpeakerGridItemActionsListener
import com.brirelor.wakiex.presentation.clubair.AirState
import kotterknife.bindView

class ClubAirView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private val airSpeakerListView: ClubAirSpeakersView by bindView(R.id.speakerList)
    private val airListenerLayout: ClubAirListenersLayout by bindView(R.id.airListenerLayout)
    private val retryBtn: View by bindView(R.id.air_retry_btn)
    /**
     * Set by setSpeakers; it guards the limit changes, because the grid cannot rebuild before its
     * lateinit items are assigned.
     */
    private var dataBound = false

    var clubAirViewActionsListener: ClubAirViewActionsListener? = null
        set(value) {
            field = value
            airListenerLayout.listener = value
        }

    fun refreshSpeakerList() = airSpeakerListView.refreshViews()

    fun updateState(state: AirState) {
        if (state is AirState.None) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            val isConnected = state is AirState.Loaded
            // Speakers are shown only for a Loaded state with at least one speaker; every other
            // state hides the grid.
            airSpeakerListView.visibility = if (isConnected && (state as AirState.Loaded).airSpeakerList.isNotEmpty()) View.VISIBLE else View.GONE
            // With no air yet, the listener area (its start call) also requires canStartAir.
            airListenerLayout.visibility = if (isConnected && (state !is AirState.NoAir || state.clubAir.canStartAir)) View.VISIBLE else View.GONE
            retryBtn.visibility = if (state is AirState.Error) View.VISIBLE else View.GONE
            if (state is AirState.Loaded) {
                // This assignment rebuilds the grid through the ownUserAir setter, and that
                // rebuild reads the speakers given to setSpeakers.
                airSpeakerListView.ownUserAir = state.clubAir.air?.userAir
                airListenerLayout.bindState(state)
            }
        }
    }

    fun setSpeakers(speakers: List<UserAir>,
                    actionsListener: AirSpeakerGridItemActionsListener,
                    clubActionsListener: ClubAirViewActionsListener) {
        airSpeakerListView.items = speakers
        airSpeakerListView.airSpeakerGridItemActionsListener = actionsListener
        // The speaker grid keeps its own reference to this listener for its request tile, separate
        // from the one set through clubAirViewActionsListener.
        airSpeakerListView.clubAirViewActionsListener = clubActionsListener
        airSpeakerListView.refreshViews()
        dataBound = true
    }

    fun showAllSpeakers() {
        if (dataBound) {
            airSpeakerListView.itemLimit = 8
            airSpeakerListView.refreshViews()
        }
    }

    fun showCollapsedSpeakers() {
        if (dataBound) {
            airSpeakerListView.itemLimit = 4
            airSpeakerListView.refreshViews()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // In the layout editor preview, no click listeners are attached.
        if (isInEditMode) return
        airListenerLayout.setOnClickListener { clubAirViewActionsListener?.previewAirListenersClicked() }
        retryBtn.setOnClickListener { clubAirViewActionsListener?.retryLoadAirClicked() }
    }

    /**
     * Taps on the air block: the mic, the listeners preview, the speakers grid and the speak
     * request tile, and the air's connect, retry and leave actions.
     */
    interface ClubAirViewActionsListener {
        fun micClicked()
        fun previewAirListenersClicked()
        fun moreSpeakersClicked()
        fun joinSpeakersClicked()
        fun speakRequestClicked()
        fun cancelSpeakRequestClicked()
        fun leaveAirClicked()
        fun retryLoadAirClicked()
        fun connectToAirClicked()
    }
}
