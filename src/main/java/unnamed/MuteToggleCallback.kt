/*
 * Runs when a mute or unmute request completes on the muted-users screen. It finds the entry with
 * the same user id in the presenter's list, replaces it with a copy whose created value is set or
 * cleared, and refreshes that row and the title. Mode 0 sets a new WDateTime. Any other mode
 * clears the value to null and also shows an unmuted toast.
 */
package unnamed

import android.widget.Toast

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.datetime.WDateTime
import com.brirelor.wakiex.domain.model.users.MutedUser
import com.brirelor.wakiex.presentation.ui.activity.settings.MutedUsersActivity

class MuteToggleCallback(
    val presenter: MutedUsersPresenter2,
    val mutedUser: MutedUser,
    val mode: Int
) : (Void?) -> Unit {

    override fun invoke(value: Void?) {
        when (mode) {
            0 -> {
                val mutedUsers = presenter.mutedUsers
                val index = mutedUsers.indexOfFirst { it.user.id == mutedUser.user.id }
                // A user no longer in the list is skipped, but the title is still refreshed.
                if (index >= 0) {
                    mutedUsers[index] = MutedUser.copyWithCreated(mutedUsers[index], WDateTime())
                    (presenter.view as MutedUsersActivity?)?.notifyItemChangedAt(index)
                }
                presenter.updateTitle()
            }
            else -> {
                val activity = presenter.view as MutedUsersActivity?
                val mutedUsers = presenter.mutedUsers
                activity?.let { activity ->
                    val name = UserNameFormatter.format(mutedUser.user, activity, R.string.toast_user_unmuted, Theme.UNKNOWN)
                    Toast.makeText(activity, name, Toast.LENGTH_SHORT).show()
                }

                val index = mutedUsers.indexOfFirst { it.user.id == mutedUser.user.id }
                if (index >= 0) {
                    mutedUsers[index] = MutedUser.copyWithCreated(mutedUsers[index], null)
                    (presenter.view as MutedUsersActivity?)?.notifyItemChangedAt(index)
                }
                presenter.updateTitle()
            }
        }
    }

}
