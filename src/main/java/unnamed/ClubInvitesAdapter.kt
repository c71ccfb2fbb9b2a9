/*
 * Shows club invites in an endless paged list where every item, at any position, is drawn as a
 * ClubInviteItemView, because the layout id doubles as the view type. Each view gets
 * inviteActionsListener and ownUserClub once, when its holder is created, so later changes to
 * those fields don't reach views already made. At bind time the checked state is looked up by
 * invite id in checkedSet, which must be assigned before the first bind.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ClubUserInvite
import com.brirelor.wakiex.domain.model.club.UserClub
import com.brirelor.wakiex.presentation.ui.widget.club.ClubInviteItemView
import com.brirelor.wakiex.presentation.ui.adapter.clubs.ClubInviteAdapter.ClubInviteViewHolder
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter

class ClubInvitesAdapter(recyclerView: RecyclerView) :
    EndlessRecyclerAdapter<ClubUserInvite, RecyclerView.ViewHolder>(recyclerView) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == R.layout.list_item_club_invite) {
            val invite = getItem(position)!!
            // Checked state lives in the adapter's set rather than in the invite, so it survives
            // recycling; a duplicate id in the list shows checked at every position.
            val isChecked = checkedSet.contains(invite.id)
            val view = (holder as ClubInviteViewHolder).itemView as ClubInviteItemView
            view.bind(invite, isChecked)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        // The view type is a layout resource id, so the same value selects which layout to
        // inflate.
        val view = parent.inflateView(type)
        return if (type == R.layout.list_item_club_invite) {
            ClubInviteViewHolder(view).apply {
                (view as ClubInviteItemView).apply {
                    setClubInviteActionsListener(inviteActionsListener)
                    setOwnUserClub(ownUserClub)
                }
            }
        } else {
            FallbackViewHolder(view)
        }
    }

    override fun getHeaderViewCount(position: Int): Int {
        return 0
    }

    override fun getFooterViewCount(position: Int): Int {
        return 0
    }

    override fun getItemViewTypeInternal(position: Int): Int {
        return R.layout.list_item_club_invite
    }

    /**
     * Read on every bind, so accessing it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var checkedSet: LinkedHashSet<String>

    var inviteActionsListener: ClubInviteActionsListener? = null
    var ownUserClub: UserClub? = null
}
