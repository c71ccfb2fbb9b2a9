/*
 * Lists complaint reasons below a single header row and lets the user pick one by tapping it.
 * Position 0 always maps to the header layout, and every other position maps to the reason layout.
 * onCreateViewHolder uses that layout id both to inflate the row and to choose its holder. Tapping
 * a reason row sets selectedReason, whose setter notifies the rows of the new and the previous
 * reason so that each rebinds with the right activated state.
 */
package com.brirelor.wakiex.presentation.ui.adapter.talk

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.talk.TalkComplaintReason
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter

import kotterknife.bindView

class TalkComplaintReasonAdapter(recyclerView: RecyclerView)
    : EndlessRecyclerAdapter<TalkComplaintReason, RecyclerView.ViewHolder>(recyclerView) {

    /**
     * Starts null, so no row is activated until a reason is tapped. The private setter is reached
     * only from ReasonHolder's click listener.
     */
    var selectedReason: TalkComplaintReason? = null
        private set(value) {
            val oldReason = field
            field = value

            // Both the new and the old reason are refreshed. A reason not found in items gives
            // index -1 and is skipped, as is any reason when items is null. Reselecting the same
            // reason notifies its row twice.
            if (value != null) {
                val index = items?.indexOf(value) ?: -1
                if (index >= 0) notifyEntityItemChanged(index)
            }
            if (oldReason != null) {
                val index = items?.indexOf(oldReason) ?: -1
                if (index >= 0) notifyEntityItemChanged(index)
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.inflateChild<View>(viewType)
        // Any layout id other than these two throws, so a new view type must be added here as well
        // as in getItemViewTypeInternal.
        return when (viewType) {
            R.layout.list_item_talk_report_reason -> ReasonHolder(view)
            R.layout.list_item_talk_report_header -> SimpleHolder(view)
            else -> throw IllegalArgumentException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, rawPosition: Int) {
        when (getItemViewType(rawPosition)) {
            R.layout.list_item_talk_report_reason -> {
                val reasonHolder = holder as ReasonHolder
                val reason = getItem(rawPosition) ?: throw IllegalArgumentException()
                // Only the final row shows its bottom divider; with itemCount 4, rawPosition 3 is
                // the last row.
                val isLast = (rawPosition == itemCount - 1)
                reasonHolder.bindComplaintReason(reason, isLast)
            }
        }
    }

    override fun getHeaderViewCount(viewType: Int): Int {
        return if (viewType > 0) { 1 } else { 0 }
    }

    override fun getFooterViewCount(viewType: Int): Int {
        return 0
    }

    override fun getItemViewTypeInternal(rawPosition: Int): Int {
        return when (rawPosition) {
            0 -> R.layout.list_item_talk_report_header
            else -> R.layout.list_item_talk_report_reason
        }
    }



    inner class SimpleHolder(itemView: View) : RecyclerView.ViewHolder(itemView)



    inner class ReasonHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val text: TextView by bindView(R.id.text)

        private val divider: View by bindView(R.id.divider_bottom)

        fun bindComplaintReason(reason: TalkComplaintReason, isLast: Boolean) {
            text.text = reason.title
            divider.visibility = if (isLast) View.VISIBLE else View.GONE
            // The activated state is recomputed on every bind, so a recycled view never keeps a
            // stale selection.
            itemView.isActivated = reason == selectedReason
            itemView.setOnClickListener {
                selectedReason = reason
            }
        }
    }

}
