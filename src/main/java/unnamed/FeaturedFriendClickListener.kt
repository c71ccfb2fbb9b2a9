/*
 * Handles clicks for a featured-friend item view. `kind` 0 passes the featured friend's user to
 * `onUserClick`, and any other `kind` makes the item view perform its own click.
 */
package unnamed

import android.view.View
import com.brirelor.wakiex.presentation.ui.widget.featuredfriend.FeaturedFriendItemView

class FeaturedFriendClickListener(
    val itemView: FeaturedFriendItemView,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val friendView = itemView
                // When `onUserClick` is null, the safe call skips the argument, so the `!!` on
                // `featuredFriend` can only throw when a handler is set.
                friendView.onUserClick?.invoke(
                    friendView.featuredFriend!!.user,
                )
            }
            else -> {
                val friendView = itemView
                friendView.performClick()
            }
        }
    }
}
