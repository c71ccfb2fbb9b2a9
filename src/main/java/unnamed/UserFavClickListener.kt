/*
 * Handles taps in a UserFavView, with type choosing the action: 0 opens the fave menu, any other
 * value opens the tapped user. Opening goes through the view's action listener, which must be a
 * UserFavFragment whose view is a FavesActivity.
 */
package unnamed

import android.view.View
import com.brirelor.wakiex.presentation.ui.widget.profile.UserFavView

class UserFavClickListener(
    val view: UserFavView,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> UserFavView.showFaveMenu(this.view)
            else -> {
                val presenter = view.userFaveActionsListener
                // With no listener set the tap does nothing; a listener of another class throws
                // ClassCastException on the cast below.
                if (presenter != null) {
                    val userFav = view.userFav
                    presenter as UserFavFragment
                    val user = userFav.user
                    // Boosted users other than the current one open in a carousel; everyone else,
                    // the current user included, goes to onUserClicked.
                    if (user.isBoosted && user.id != presenter.getCurrentUser().id) {
                        (presenter.view as? FavesActivity)?.let {
                            ViewUtils.showCarousel(
                                CarouselRequestsFragment.Companion,
                                it,
                                it.supportFragmentManager,
                                "user",
                                user.id,
                                user.id,
                                null,
                                96
                            )
                        }
                    } else {
                        (presenter.view as? FavesActivity)?.onUserClicked(user, presenter.getCurrentUser())
                    }
                }
            }
        }
    }
}
