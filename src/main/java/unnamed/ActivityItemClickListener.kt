/*
 * Handles a click on an activity item view, choosing the action from an integer fixed at
 * construction. A value of 0 shows profile options for the item's author, 1 opens the item's club
 * page at its chat destination, and any other value clears the avatar through ActivityItemView.
 * Both actions do nothing when actionsListener, the presenter's view, the author or the club is
 * null.
 */
package unnamed

import android.view.View
import com.brirelor.wakiex.presentation.ui.widget.activity.ActivityItemView

class ActivityItemClickListener(private val itemView: ActivityItemView, private val actionType: Int) :
        View.OnClickListener {

    override fun onClick(v: View) {
        when (actionType) {
            0 -> itemView.actionsListener?.let {
                    val author = itemView.activityItem.author
                    // The cast throws ClassCastException if the listener is any type other than
                    // ActivityPresenter.
                    val presenter = it as ActivityPresenter
                    if (author != null) {
                        presenter.value?.showProfileOptions(author, presenter.profile)
                    }
            }

            1 -> itemView.actionsListener?.let {
                    val club = itemView.activityItem.club
                    val presenter = it as ActivityPresenter
                    if (club != null) {
                        presenter.value?.openClubPage(club.id, ClubDestination.CHAT, null, false)
                    }
            }

            else -> ActivityItemView.clearAvatar(itemView)
        }
    }
}
