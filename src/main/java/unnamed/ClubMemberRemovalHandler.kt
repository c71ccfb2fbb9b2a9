/*
 * Acts as a one-argument callback whose mode picks its work. Mode 0 stores an updated member and,
 * when that member's userClub id matches the club's, shows a toast and redraws the club and its
 * items. Any other mode drops the member from the shown items and from the loaded list, then
 * lowers the club's member count and updates the title.
 */
package unnamed

import android.widget.Toast
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ClubUserMember
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubMembersActivity

class ClubMemberRemovalHandler(
    val presenter: ClubMembersPresenter,
    val member: ClubUserMember,
    val mode: Int,
) : Function1<Any?, Any?> {

    override operator fun invoke(p1: Any?): Any? {
    when (mode) {
    0 -> {
    val updatedMember = p1 as ClubUserMember

    presenter.updateMember(updatedMember)
    val club = presenter.club

    // The club's userClub is replaced only on an id match, so other members' updates leave the
    // header alone.
    if (member.userClub?.id == club.userClub?.id) {
        (presenter.view as ClubMembersActivity?)?.apply {
            Toast.makeText(this, R.string.toast_admin_rights_revoked_own, Toast.LENGTH_SHORT).show()
        }

        club.userClub = updatedMember.userClub
        (presenter.view as ClubMembersActivity?)?.updateClub(club)
        (presenter.view as ClubMembersActivity?)?.updateAllItems(presenter.isEmptyStateShown)
    }
}

else -> {
    val items = presenter.items
    val loadedMembers = presenter.loadedMembers

    // Each list is searched on its own, so a member found in only one list is still removed there;
    // the count drops only when loadedMembers held it.
    items.indexOfFirst { it.id == member.id }.takeIf { it >= 0 }?.let { index ->
        presenter.items.removeAt(index)
        (presenter.view as ClubMembersActivity?)?.onItemRemoved(index)
    }

    loadedMembers.indexOfFirst { it.id == member.id }.takeIf { it >= 0 }?.let { index ->
        loadedMembers.removeAt(index)
        presenter.club.stats.let { it.members = it.members - 1 }
        presenter.updateTitle()
    }
}
}
    return Unit
}
}
