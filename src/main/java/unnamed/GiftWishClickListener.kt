/*
 * Handles clicks on a gift-wish item: kind 0 passes the view's User tag to the user listener, and
 * any other kind asks the actions listener to make a gift.
 */
package unnamed

import android.view.View
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.ui.widget.feed.GiftWishItemView

class GiftWishClickListener(
    private val itemView: GiftWishItemView,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val listener = itemView.userClickListener
                if (listener != null) {
                    // The clicked view's tag must hold a User, or the cast throws.
                    val user = v.tag as User
                    listener.onUserClicked(user)
                }
            }

            else -> {
                val listener = itemView.actionsListener
                if (listener != null) listener.onMakeGiftClicked(itemView.giftWish)
                // The view is marked activated even when no actions listener is set.
                v.setActivated(true)
            }
        }
    }
}
