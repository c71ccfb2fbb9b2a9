/*
 * Lays out a wrapping grid of air speaker tiles from items, capped at itemLimit slots. The last
 * one or two slots can instead hold a speak request tile, the own speaker tile or a "more" tile
 * that stands for the speakers left out. Callers assign items first, then ownUserAir, whose setter
 * rebuilds the grid; other changes, such as a new itemLimit, need an explicit refreshViews call.
 * Each rebuild detaches every child and keeps the speaker tiles for reuse through speaketView. It
 * then re-adds tiles in slot order, while the request and more tiles are single lazily inflated
 * instances.
 */
package com.brirelor.wakiex.presentation.ui.widget.club

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.flexbox.FlexboxLayout
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.air.UserAir
import com.brirelor.wakiex.presentation.ui.widget.club.AirSpeakerGridItemView.AirSpeakerGridItemActionsListener
import com.brirelor.wakiex.presentation.ui.widget.club.ClubAirView.ClubAirViewActionsListener
import androidx.core.view.children
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild

class ClubAirSpeakersView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FlexboxLayout(context, attrs, defStyleAttr) {

    var airSpeakerGridItemActionsListener: AirSpeakerGridItemActionsListener? = null
    var clubAirViewActionsListener: ClubAirViewActionsListener? = null
    /**
     * Speaker tiles detached by the last rebuild; speaketView takes them from the end before it
     * inflates any new tile.
     */
    private val recycledSpeakerViews = mutableListOf<View>()

    private val moreSpeakersView: MoreAirSpeakersGridItemView by lazy(LazyThreadSafetyMode.NONE) { inflateChild<MoreAirSpeakersGridItemView>(R.layout.grid_item_more_air_speakers) }
    private val speakRequestView: AirSpeakRequestGridItemView by lazy(LazyThreadSafetyMode.NONE) { inflateChild<AirSpeakRequestGridItemView>(R.layout.grid_item_air_speak_requeset) }

    /**
     * Must be assigned before ownUserAir or refreshViews, since reading an unassigned lateinit
     * property throws.
     */
    lateinit var items: List<UserAir>
    var ownUserAir: UserAir? = null
        set(value) {
            field = value
            refreshViews()
        }

    /**
     * Counts every slot, including the request and more tiles; it is 8 by default and becomes
     * Int.MAX_VALUE after a tap on the more tile.
     */
    var itemLimit: Int = 8

    private val itemCount: Int
        get() = minOf(allPossibleItemCount, itemLimit)

    private val allPossibleItemCount: Int
        get() = items.size + if (hasRequestView) 1 else 0

    private val hasOwnAirSpeaker: Boolean
        get() = items.find { it.user.id == ownUserAir?.user?.id } != null

    private val hasRequestView: Boolean
        get() = ownUserAir != null && !hasOwnAirSpeaker

    // Reuses a previously detached speaker view when one is available
    private val speaketView: AirSpeakerGridItemView
        get() = if (recycledSpeakerViews.isNotEmpty()) {
            recycledSpeakerViews.removeAt(recycledSpeakerViews.lastIndex)
        } else {
            inflateChild<AirSpeakerGridItemView>(R.layout.grid_item_air_speaker)
        } as AirSpeakerGridItemView

    fun refreshViews() {
        recycledSpeakerViews += children.filterIsInstance<AirSpeakerGridItemView>()
        removeAllViews()

        // Traced with 10 speakers, no own speaker, a non-null ownUserAir and limit 8: itemCount is
        // 8, slots 0-5 are speakers, slot 6 is MORE over items 6 to 9 and slot 7 is REQUEST. With
        // the own speaker last among 10 items and limit 4: slots 0-1 are speakers, slot 2 is MORE
        // over items 2 to 8 and slot 3 is the own speaker.
        for (i in 0 until itemCount) {
            val itemType = when {
                i == itemCount - 1 -> when {
                    hasRequestView -> SpeakerItemType.REQUEST
                    hasOwnAirSpeaker -> SpeakerItemType.SPEAKER
                    allPossibleItemCount > itemLimit -> SpeakerItemType.MORE
                    else -> SpeakerItemType.SPEAKER
                }
                i == itemCount - 2 -> when {
                    hasRequestView || hasOwnAirSpeaker -> when {
                        allPossibleItemCount > itemLimit -> SpeakerItemType.MORE
                        else -> SpeakerItemType.SPEAKER
                    }
                    else -> SpeakerItemType.SPEAKER
                }
                else -> SpeakerItemType.SPEAKER
            }
            when (itemType) {
                SpeakerItemType.SPEAKER -> {
                    with(speaketView) {
                        ownUserAir = this@ClubAirSpeakersView.ownUserAir
                        airSpeakerGridItemActionsListener = this@ClubAirSpeakersView.airSpeakerGridItemActionsListener
                        // The own speaker's slot is bound to items.last(), so the own speaker is
                        // expected at the end of items; the MORE range below leaves out that last
                        // element for the same reason.
                        bind(if (i == itemCount - 1 && hasOwnAirSpeaker) items.last() else items[i])
                        this@ClubAirSpeakersView.addView(this)
                    }
                }
                SpeakerItemType.REQUEST -> {
                    with(speakRequestView) {
                        listener = clubAirViewActionsListener
                        // Non-null here because REQUEST is chosen only when hasRequestView holds,
                        // and that requires ownUserAir.
                        bind(this@ClubAirSpeakersView.ownUserAir!!)
                        this@ClubAirSpeakersView.addView(this)
                    }
                }
                SpeakerItemType.MORE -> {
                    with(moreSpeakersView) {
                        // Lifting the limit makes the next rebuild show every speaker, and no MORE
                        // tile is chosen.
                        setOnClickListener { itemLimit = Int.MAX_VALUE; refreshViews() }
                        val otherSpeakers = items.subList(i, items.size - if (hasOwnAirSpeaker) 1 else 0)
                        bindSpeakers(otherSpeakers)
                        this@ClubAirSpeakersView.addView(this)
                    }
                }
            }
        }
    }

    private enum class SpeakerItemType { SPEAKER, REQUEST, MORE }
}
