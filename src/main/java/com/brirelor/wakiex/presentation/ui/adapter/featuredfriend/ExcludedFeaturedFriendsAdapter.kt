/*
 * Shows users excluded from featured friends beneath one fixed header row at position 0. The
 * header's title follows isActionsAvailable, and each other row binds a User. Layout ids double as
 * view types and choose the holder class. All rows share the same actions listener.
 */
package com.brirelor.wakiex.presentation.ui.adapter.featuredfriend

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.widget.featuredfriend.ExcludedFeatureFriendHeaderView
import com.brirelor.wakiex.presentation.ui.widget.featuredfriend.ExcludedFeatureFriendItemView

class ExcludedFeaturedFriendsAdapter(
        recyclerView: RecyclerView,
        private val listener: ExcludedFeatureFriendItemView.ExcludedFeatureFriendActionsListener
) : EndlessRecyclerAdapter<User, RecyclerView.ViewHolder>(
        recyclerView
) {

    companion object

    /**
     * The is-prefixed property would get a setter named setActionsAvailable, which would clash
     * with the explicit function below, so the setter is renamed.
     */
    @set:JvmName("assignActionsAvailable")
    private var isActionsAvailable: Boolean = true

    fun setActionsAvailable(actionsAvailable: Boolean) {
        isActionsAvailable = actionsAvailable
        // Rebinds only the header, the only row that reads this flag.
        notifyItemChanged(0)
    }

    override fun getItemViewTypeInternal(position: Int): Int {
        return if (position == 0) {
            R.layout.list_item_excluded_featured_friend_header
        } else {
            R.layout.list_item_excluded_featured_friend
        }
    }

    override fun getHeaderViewCount(position: Int): Int {
        // There is always exactly one header, so every user row sits after position 0.
        return 1
    }

    override fun getFooterViewCount(position: Int): Int {
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.inflateChild<View>(viewType)
        // Any view type other than the two known layouts gets a bare holder that binds nothing.
        return when (viewType) {
            R.layout.list_item_excluded_featured_friend -> UserViewHolder(view)
            R.layout.list_item_excluded_featured_friend_header -> HeaderViewHolder(view)
            else -> SimpleHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // User rows assume the adapter holds a non-null item at this position.
            R.layout.list_item_excluded_featured_friend -> {
                (holder as UserViewHolder).bind(getItem(position)!!)
            }
            R.layout.list_item_excluded_featured_friend_header -> {
                (holder as HeaderViewHolder).bind(isActionsAvailable)
            }
        }
    }

    private inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The header's listener is set once at creation because the holder is reused with the same
         * listener.
         */
        init {
            (itemView as ExcludedFeatureFriendHeaderView).excludedFeatureFriendActionsListener = listener
        }
        fun bind(available: Boolean) {
            (itemView as ExcludedFeatureFriendHeaderView).updateTitle(available)
        }
    }

    private inner class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(user: User) {
            (itemView as ExcludedFeatureFriendItemView).bind(user)
            (itemView as ExcludedFeatureFriendItemView).excludedFeatureFriendActionsListener = listener

            // Storing the user as the view's tag lets the shared onClick handler tell which user
            // was tapped.
            itemView.tag = user
            itemView.setOnClickListener { onClick(it) }
        }
    }

    /**
     * Fallback holder for unrecognised view types.
     */
    private class SimpleHolder(view: View): RecyclerView.ViewHolder(view)
}
