package unnamed

import android.view.View
import com.brirelor.android.R
import com.brirelor.wakiex.data.datastore.`ClubsDataStoreImpl$acceptClubRequest$$inlined$executeRequest$default$1`
import com.brirelor.wakiex.data.datastore.`ClubsDataStoreImpl$declineClubRequest$$inlined$executeRequest$default$1`
import com.brirelor.wakiex.data.model.IdParams
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubMembershipRequestsActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity
import com.brirelor.wakiex.presentation.ui.widget.club.ClubMembershipRequestItemView
import com.brirelor.wakiex.data.model.ApiAction as ApiMethod

/**
 * Handles one of three taps on a membership request row. clickType 0 declines the request, 1
 * accepts it, and any other value opens the requester's profile. Each branch does nothing when the
 * row has no actions listener.
 */
class ClubMembershipRequestClickListener(itemView: ClubMembershipRequestItemView, clickType: Int) : View.OnClickListener {
    val itemView: ClubMembershipRequestItemView = itemView
    val clickType: Int = clickType

    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                val listener = itemView.clubMembershipRequestActionsListener
                if (listener != null) {
                    val potentialMember = itemView.request
                    val presenter = listener as ClubRequestsPresenter
                    // Requests already being processed are ignored until they finish
                    val processingRequestIds = presenter.processingRequestIds
                    if (!processingRequestIds.contains(potentialMember.id)) {
                        // The id goes into the set before the call is sent, so a second tap while
                        // the call is pending finds it and does nothing. Nothing in this listener
                        // removes it.
                        processingRequestIds.add(potentialMember.id)
                        // The guard is keyed by the row's request id, but the server call takes
                        // the id of the nested club request.
                        val requestId = potentialMember.clubRequest.id
                        val repository = presenter.clubsRepository as ClubsRepositoryImpl
                        // The two callbacks differ only by their code: 0 and 1 for decline here, 2
                        // and 3 for accept. Keep the four codes distinct.
                        RxSubscriptions.subscribe(
                            (repository.dataStore as ClubsRemoteDataStore).client.sendRequest(
                                ApiMethod.DECLINE_CLUB_REQUEST, IdParams(requestId), true,
                                `ClubsDataStoreImpl$declineClubRequest$$inlined$executeRequest$default$1`()
                            ),
                            ClubRequestResultCallback(presenter, potentialMember, 0),
                            ClubRequestResultCallback(presenter, potentialMember, 1),
                            null, false, false, false, 124
                        )
                    }
                }
            }
            1 -> {
                val listener2 = itemView.clubMembershipRequestActionsListener
                if (listener2 != null) {
                    val potentialMember2 = itemView.request
                    val presenter = listener2 as ClubRequestsPresenter
                    // Requests already being processed are ignored until they finish
                    val processingRequestIds = presenter.processingRequestIds
                    if (!processingRequestIds.contains(potentialMember2.id)) {
                        processingRequestIds.add(potentialMember2.id)
                        val requestId = potentialMember2.clubRequest.id
                        val repository = presenter.clubsRepository as ClubsRepositoryImpl
                        RxSubscriptions.subscribe(
                            (repository.dataStore as ClubsRemoteDataStore).client.sendRequest(
                                ApiMethod.ACCEPT_CLUB_REQUEST, IdParams(requestId), true,
                                `ClubsDataStoreImpl$acceptClubRequest$$inlined$executeRequest$default$1`()
                            ),
                            ClubRequestResultCallback(presenter, potentialMember2, 2),
                            ClubRequestResultCallback(presenter, potentialMember2, 3),
                            null, false, false, false, 124
                        )
                    }
                }
            }
            else -> {
                val listener3 = itemView.clubMembershipRequestActionsListener
                if (listener3 != null) {
                    val user = itemView.request.user
                    val presenter = listener3 as ClubRequestsPresenter
                    // The presenter's view may be null. The tap is then dropped.
                    val requestsActivity = presenter.view as ClubMembershipRequestsActivity?
                    if (requestsActivity != null) {
                        val profile = presenter.profile
                        // Only when the tapped user is the signed-in profile and that profile is
                        // an admin does a cancelable chooser dialog appear. Otherwise the profile
                        // opens directly.
                        if (user.id == profile.id && profile.isAdmin) {
                            val builder = DialogBuilder(requestsActivity)
                            builder.setItems(
                                R.array.profile_opener_dialog_items,
                                DialogItemClickListener(requestsActivity, 12, user)
                            )
                            builder.setCancelable(true)
                            builder.show()
                        } else {
                            UserProfileActivity.start(requestsActivity, user)
                        }
                    }
                }
            }
        }
    }
}
