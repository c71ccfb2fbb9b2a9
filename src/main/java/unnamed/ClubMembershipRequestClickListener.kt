package unnamed

import android.view.View
import com.brirelor.wakiex.presentation.ui.widget.club.ClubMembershipRequestItemView

/**
 * Handles one of three taps on a membership request row. clickType 0 declines the request, 1
 * accepts it, and any other value opens the requester's profile. Each branch does nothing when the
 * row has no actions listener.
 */
class ClubMembershipRequestClickListener(itemView: ClubMembershipRequestItemView, clickType: Int) : View.OnClickListener {
    val itemView: ClubMembershipRequestItemView = itemView
    val clickType: Int = clickType

    override fun onClick(view: View) {
        // The row's listener is the screen's presenter (ClubMembershipRequestsContract), which
        // guards requests already being processed and sends the call.
        val listener = itemView.clubMembershipRequestActionsListener ?: return
        val potentialMember = itemView.potentialMember!!
        when (clickType) {
            0 -> listener.declineClicked(potentialMember)
            1 -> listener.acceptClicked(potentialMember)
            else -> listener.userClicked(potentialMember.user)
        }
    }
}
