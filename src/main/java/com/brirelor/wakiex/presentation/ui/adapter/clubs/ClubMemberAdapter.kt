/*
 * Shows club members as an endless list, optionally preceded by one invite header row at position
 * 0. The header appears only when club is set, the club is public or the own membership can
 * superinvite, and showHeader is true. needToShowHeader combines these conditions, and both the
 * header count and the view type read it. Changing showHeader or club recomputes that result and
 * notifies a removal or insertion at 0 only when it flips. Member rows get the actions listener at
 * creation and the current membership on each bind.
 */
package com.brirelor.wakiex.presentation.ui.adapter.clubs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.club.ClubUserMember
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.widget.club.ClubMemberItemView
import com.brirelor.wakiex.presentation.ui.widget.club.ClubMemberItemView.ClubMemberActionsListener

class ClubMemberAdapter(recyclerView: RecyclerView) : EndlessRecyclerAdapter<ClubUserMember, RecyclerView.ViewHolder>(
        recyclerView
) {
    /**
     * Example: with the header shown, setting false flips needToShowHeader from true to false and
     * sends notifyItemRemoved(0); setting false again sends nothing.
     */
    var showHeader: Boolean = true
        set(value) {
            val wasShowingHeader = needToShowHeader()
            field = value
            if (wasShowingHeader != needToShowHeader()) {
                if (wasShowingHeader) {
                    notifyItemRemoved(0)
                } else {
                    notifyItemInserted(0)
                }
            }
        }

    /**
     * Setting a club can show or hide the header, since needToShowHeader depends on its visibility
     * and abilities.
     */
    var club: ClubItem? = null
            set(value) {
                val wasShowingHeader = needToShowHeader()
                field = value
                if (wasShowingHeader != needToShowHeader()) {
                    if (wasShowingHeader) {
                        notifyItemRemoved(0)
                    } else {
                        notifyItemInserted(0)
                    }
                }
            }

    var clubMemberActionsListener: ClubMemberActionsListener? = null

    /**
     * A null club returns false. For a non-public club, a null or false canSuperinvite also
     * returns false. A private club with canSuperinvite true and showHeader true yields true, and
     * a public club skips the ability check.
     */
    private fun needToShowHeader(): Boolean {
        if (!(club?.isPublic ?: return false)
                && !(club?.userClub?.ability?.canSuperinvite ?: return false)
        ) return false
        return showHeader
    }

    override fun getHeaderViewCount(position: Int) = if (needToShowHeader()) 1 else 0

    override fun getFooterViewCount(position: Int) = 0

    override fun getItemViewTypeInternal(position: Int): Int {
        if (position == 0 && needToShowHeader()) return R.layout.list_item_invite_members
        return R.layout.list_item_club_member
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View = parent.inflateChild(viewType)
        // The inflated layout id picks the holder; unknown types get a plain holder that binds
        // nothing.
        return when (viewType) {
            R.layout.list_item_club_member -> ClubMemberViewHolder(itemView)
            R.layout.list_item_invite_members -> HeaderViewHolder(itemView)
            else -> SimpleHolder(itemView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only member rows are bound; the header's content is set entirely when its holder is
        // created.
        if (getItemViewType(position) == R.layout.list_item_club_member) {
            val clubUserMember = getItem(position) ?: throw IllegalStateException()
            (holder as ClubMemberViewHolder).bindClubMember(clubUserMember)
        }
    }

    private class SimpleHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.findViewById<View>(R.id.invite).setOnClickListener {
                clubMemberActionsListener?.onInviteClick()
            }

            // The hint text is chosen once, from club at the moment the holder is created,
            // depending on whether the membership can superinvite.
            val textId = if (club?.userClub?.ability?.canSuperinvite == true) {
                R.string.club_superinvite_hint
            } else {
                R.string.club_invite_hint
            }
            itemView.findViewById<TextView>(R.id.invite_descr).setText(textId)
        }
    }

    private inner class ClubMemberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            (itemView as ClubMemberItemView).clubMemberActionsListener = clubMemberActionsListener
        }

        /**
         * ownUserClub is reassigned on every bind, so a changed club reaches member rows as they
         * rebind.
         */
        fun bindClubMember(clubUserMember: ClubUserMember) {
            (itemView as ClubMemberItemView).bind(clubUserMember)
            (itemView as ClubMemberItemView).ownUserClub = club?.userClub
        }
    }
}
