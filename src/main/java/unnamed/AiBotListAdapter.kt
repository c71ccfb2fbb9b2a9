/*
 * Shows the entity items as bot rows, optionally followed by a single request row as a footer. The
 * footer is shown only when isTypingIndicatorVisible is true, at least one bot is loaded and
 * keepAppending is false. Changing isTypingIndicatorVisible sends no notify call. The view type is
 * the layout id, and onCreateViewHolder inflates it and wires the matching callbacks.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.ExtendedUser
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.widget.aibot.AiBotItemView
import com.brirelor.wakiex.presentation.ui.widget.aibot.AiBotRequestItemView

/**
 * The bots, then the bot request row as a footer once no more pages are loaded.
 */
class AiBotListAdapter(
    recyclerView: RecyclerView,
    private val onUserClick: (User) -> Unit,
    private val requestClicked: () -> Unit
) : EndlessRecyclerAdapter<ExtendedUser, RecyclerView.ViewHolder>(recyclerView) {

    var isTypingIndicatorVisible = false

    val isAppending: Boolean
        get() = keepAppending

    fun itemsSize(): Int = getEntityItemCount()

    override fun getHeaderViewCount(entitiesCount: Int) = 0

    override fun getFooterViewCount(entitiesCount: Int) =
        if (isTypingIndicatorVisible && entitiesCount > 0 && !keepAppending) 1 else 0

    /**
     * With 10 bots and the footer shown, positions 0 to 9 are bots and position 10 is the request
     * row.
     */
    override fun getItemViewTypeInternal(position: Int): Int =
        if (position < getEntityItemCount()) R.layout.list_item_ai_bot else R.layout.list_item_ai_bot_request

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.inflateChild<View>(viewType)
        when (view) {
            is AiBotItemView -> {
                view.onUserClick = onUserClick
                view.setOnClickListener { onClick(it) }
            }
            is AiBotRequestItemView -> view.requestClicked = requestClicked
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The request row has nothing to bind.
        if (getItemViewType(position) == R.layout.list_item_ai_bot) {
            // A bot position with no item throws instead of binding an empty row.
            val bot = getItem(position) ?: throw IllegalStateException()
            // The bound bot is stored as the item view's tag.
            holder.itemView.tag = bot
            (holder.itemView as AiBotItemView).bind(bot)
        }
    }

    /**
     * itemCount already reflects the new footer state, as in ClubsAdapter.
     */
    override fun onKeepAppendingValueChanged(keepAppending: Boolean) {
        // The same conditions as getFooterViewCount apply, so nothing is announced when the footer
        // could not change.
        if (!isTypingIndicatorVisible || getEntityItemCount() == 0) return
        if (keepAppending) {
            // The footer has already been dropped from itemCount, so its old position equals the
            // new itemCount; with 10 bots it was at 10, and itemCount is now 10.
            notifyItemRemoved(itemCount)
        } else {
            // With 10 bots, itemCount is now 11 and the new footer sits at 10.
            notifyItemInserted(itemCount - 1)
        }
    }
}
