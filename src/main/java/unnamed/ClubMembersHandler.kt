/*
 * Applies the results of club member requests to a ClubMembersPresenter and its
 * ClubMembersActivity. The integer type picks what arg holds: 0 a loaded page of members, 1 an
 * updated member, 2 a search result list, 3 nothing (the list is emptied), anything else the
 * current Profile. Each branch casts arg to its expected type, so a mismatched type and arg throws
 * ClassCastException. Loaded pages pile up in loadedMembers, while items holds what the screen
 * lists.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brirelor.wakiex.domain.model.club.ClubUserMember
import com.brirelor.wakiex.domain.model.club.UserClubRole
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubMembersActivity

class ClubMembersHandler(
    val presenter: ClubMembersPresenter,
    val type: Int
) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        when (type) {
            0 -> {
                val newItems = arg as List<ClubUserMember>
                presenter.isLoading = false
                val items = presenter.items
                val loadedMembers = presenter.loadedMembers
                val oldSize = loadedMembers.size
                loadedMembers.addAll(newItems)
                // True exactly when the page held 20 members; any shorter page sets it false.
                presenter.isEmptyStateShown = newItems.size == 20
                val state = presenter.searchingState
                // A state that is neither EmptyQuery nor a SearchStateWithQuery makes the safe
                // cast null, and null != "" is true, so it returns here too; loadedMembers keeps
                // the new page while items stays as it is.
                if (state != EmptyQuery && (state as? SearchStateWithQuery)?.query != "") {
                    return Unit
                }
                items.clear()
                items.addAll(loadedMembers)
                val view = presenter.view
                FirebaseCrashlytics.getInstance()
                    .log(
                        "User fave: loadUserFaves itemRangeInserted($oldSize, ${newItems.size}, ${presenter.isEmptyStateShown})"
                    )
                (view as? ClubMembersActivity)?.updateItemsRange(
                    oldSize,
                    newItems.size,
                    presenter.isEmptyStateShown
                )
                (view as? ClubMembersActivity)?.setLoadingVisible(true)
                return Unit
            }

            1 -> {
                val updatedItem = arg as ClubUserMember
                presenter.updateMember(updatedItem)
                val clubItem = presenter.club
                // OWNER is removed from the matching entry in items, in loadedMembers and in the
                // club itself; a match needs a non-null userClub id, so entries without one are
                // never touched.
                presenter.items.firstOrNull {
                    val id = it.userClub?.id
                    id != null && id == clubItem.userClub?.id
                }?.userClub?.roles?.remove(UserClubRole.OWNER)
                presenter.loadedMembers.firstOrNull {
                    val id = it.userClub?.id
                    id != null && id == clubItem.userClub?.id
                }?.userClub?.roles?.remove(UserClubRole.OWNER)
                clubItem.userClub?.roles?.remove(UserClubRole.OWNER)
                (presenter.view as? ClubMembersActivity)?.updateClub(clubItem)
                (presenter.view as? ClubMembersActivity)?.updateAllItems(presenter.isEmptyStateShown)
                return Unit
            }

            2 -> {
                val membersList = arg as List<ClubUserMember>
                (presenter.view as? ClubMembersActivity)?.setProgressVisible(false)
                presenter.replaceItems(membersList, false)
                (presenter.view as? ClubMembersActivity)?.setLoadingVisible(true)
                return Unit
            }

            // arg is ignored here; the progress indicator is hidden and the list replaced with
            // nothing.
            3 -> {
                (presenter.view as? ClubMembersActivity)?.setProgressVisible(false)
                presenter.replaceItems(emptyList(), false)
                return Unit
            }

            else -> {
                val profile = arg as Profile
                presenter.currentProfile = profile
                return Unit
            }
        }
    }
}
