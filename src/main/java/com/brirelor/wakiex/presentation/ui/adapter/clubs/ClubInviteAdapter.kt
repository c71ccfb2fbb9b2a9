/*
 * Shows club invites as an endless list with no header or footer, every item using
 * list_item_club_invite. Each row is bound to its invite plus a checked flag, which is true when
 * checkedSet contains the invite's id. The listener and ownUserClub are copied into each
 * ClubInviteItemView when its holder is created, so they need to be set before the list first
 * creates rows.
 */
package com.brirelor.wakiex.presentation.ui.adapter.clubs

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ClubUserInvite
import com.brirelor.wakiex.domain.model.club.UserClub
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.widget.club.ClubInviteItemView
import com.brirelor.wakiex.presentation.ui.widget.club.ClubInviteItemView.ClubInviteActionsListener

class ClubInviteAdapter(recyclerView: RecyclerView) : EndlessRecyclerAdapter<ClubUserInvite, RecyclerView.ViewHolder>(
        recyclerView
) {
    /**
     * Holds invite ids; a row shows as checked when its id is in the set, and it must be assigned
     * before the first bind.
     */
    lateinit var checkedSet: Set<String>
    var ownUserClub: UserClub? = null
    var clubInviteActionsListener: ClubInviteActionsListener? = null

    override fun getHeaderViewCount(position: Int) = 0

    override fun getFooterViewCount(position: Int) = 0

    override fun getItemViewTypeInternal(position: Int): Int {
        return R.layout.list_item_club_invite
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View = parent.inflateChild(viewType)
        // Any view type other than the invite layout gets a plain holder that binds nothing.
        return when (viewType) {
            R.layout.list_item_club_invite -> ClubInviteViewHolder(itemView)
            else -> SimpleHolder(itemView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The view-type check guards the cast to ClubInviteViewHolder; a null item at this
        // position throws IllegalStateException.
        if (getItemViewType(position) == R.layout.list_item_club_invite) {
            val clubUserInvite = getItem(position) ?: throw IllegalStateException()
            (holder as ClubInviteViewHolder).bindClubInvite(clubUserInvite, checkedSet.contains(clubUserInvite.id))
        }
    }

    private class SimpleHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private inner class ClubInviteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            (itemView as ClubInviteItemView).apply {
                clubInviteActionsListener = this@ClubInviteAdapter.clubInviteActionsListener
                ownUserClub = this@ClubInviteAdapter.ownUserClub
            }
        }

        fun bindClubInvite(clubUserInvite: ClubUserInvite, checked: Boolean) {
            (itemView as ClubInviteItemView).bind(clubUserInvite, checked)
        }
    }
}
