/*
 * Applies loaded data to an AiBotListPresenter. Kind 0 stores a profile or flags it as not found.
 * Any other kind merges a page of users into the bot list and tells the attached view which range
 * was appended.
 */
package unnamed

import com.brirelor.wakiex.domain.model.users.ExtendedUser
import com.brirelor.wakiex.domain.model.users.profile.Profile

class UsersMergeCallback(
    val presenter: AiBotListPresenter,
    val callbackKind: Int
) : Function1<Any?, Unit> {

    override fun invoke(param: Any?) {
        when (callbackKind) {
            0 -> {
                val profile = param as Profile?
                if (profile == null) {
                    presenter.profileNotFound = true
                } else {
                    presenter.profile = profile
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val users = param as List<ExtendedUser>
                presenter.isLoading = false
                val bots = presenter.bots
                // Only a page of exactly 20 users means more may follow. For example, 13 users
                // sets hasMore to false.
                presenter.hasMore = users.size == 20
                (presenter.view as AiBotListFragment?)?.setContentShown(true)
                // The offset is read before appending, so with 40 bots and 5 new ones the view
                // inserts positions 40 to 44.
                val offset = bots.size
                // Only users not already present in the list are appended
                val newBots = users.filterNot { newBot ->
                    bots.any { it.id == newBot.id }
                }
                bots.addAll(newBots)
                (presenter.view as AiBotListFragment?)?.addItemRange(offset, newBots.size, presenter.hasMore)
            }
        }
    }
}
