/*
 * Feeds a RecyclerView with club membership requests from EndlessRecyclerAdapter. It can put one
 * header row showing a question string before the requests. The header exists only while question
 * is non-null and at least one request is loaded, and setQuestion, getHeaderViewCount and
 * getItemViewTypeInternal all apply that rule. View types are layout resource ids, so
 * onCreateViewHolder inflates the type directly and onBindViewHolder chooses its binding by the
 * same id.
 */
package com.brirelor.wakiex.presentation.ui.adapter.clubs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ClubUserPotentialMember
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.widget.club.ClubMembershipRequestItemView

class ClubMembershipRequestsAdapter(
        recyclerView: RecyclerView,
        val clubMembershipRequestActionsListener: ClubMembershipRequestItemView.ClubMembershipRequestActionsListener?
) : EndlessRecyclerAdapter<ClubUserPotentialMember, RecyclerView.ViewHolder>(recyclerView) {

    private var question: String? = null

    /**
     * Sends a notice only when the header appears or disappears, and only if requests are loaded,
     * because with no requests getHeaderViewCount reports no header anyway; replacing one non-null
     * question with another sends no notice.
     */
    fun setQuestion(question: String?) {
        val previousQuestion = this.question
        this.question = question
        if (getEntityItemCount() > 0) {
            when {
                previousQuestion == null
                        && question != null -> notifyItemInserted(0)
                previousQuestion != null
                        && question == null -> notifyItemRemoved(0)
            }
        }
    }

    /**
     * viewType is itself a layout id and is inflated as is; any id other than the two known
     * layouts gets a plain holder that is never bound.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val child = parent.inflateChild<View>(viewType)
        return when (viewType) {
            R.layout.list_item_membership_request -> RequestViewHolder(child)
            R.layout.list_item_membership_request_header -> HeaderViewHolder(child)
            else -> SimpleHolder(child)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.list_item_membership_request -> {
                holder as RequestViewHolder
                val potentialMember = getItem(position) ?: throw IllegalStateException()
                holder.bindRequest(potentialMember)
            }
            R.layout.list_item_membership_request_header -> {
                holder as HeaderViewHolder
                // Position 0 maps to the header type only while question is non-null, so a null
                // here breaks that rule and throws.
                val question = this.question ?: throw IllegalStateException()
                holder.bindQuestion(question)
            }
        }
    }

    override fun getHeaderViewCount(pureItemCount: Int): Int {
        return if (pureItemCount > 0 && question != null) 1 else 0
    }

    override fun getFooterViewCount(pureItemCount: Int) = 0

    override fun getItemViewTypeInternal(position: Int): Int {
        return if (position == 0 && question != null) R.layout.list_item_membership_request_header
        else R.layout.list_item_membership_request
    }


    private inner class RequestViewHolder(itemView: View)
            : RecyclerView.ViewHolder(itemView) {

        /**
         * The listener and click handler are set again on every bind, so a recycled view always
         * points at this adapter's listener.
         */
        fun bindRequest(request: ClubUserPotentialMember) {
            (itemView as ClubMembershipRequestItemView).apply {
                bind(request)
                clubMembershipRequestActionsListener = this@ClubMembershipRequestsAdapter.clubMembershipRequestActionsListener
                setOnClickListener { onClick(it) }
            }
        }
    }

    private class SimpleHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Expects the root view of the header layout to be a TextView.
     */
    private class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindQuestion(question: String?) {
            (itemView as TextView).text = question
        }
    }
}
