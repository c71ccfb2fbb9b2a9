/*
 * Shows UserFav entries in an endless-loading RecyclerView, with an optional header row at
 * position 0 whose text depends on favType. headerTextRes is the single switch: it is null while
 * the header is hidden, and it drives the header count, the view type at position 0 and the header
 * binding. favType must be set before the header is shown or any item is bound. Item views also
 * receive the listener, favType and isOwnList at bind time, so changing those fields affects only
 * rows bound later.
 */
package com.brirelor.wakiex.presentation.ui.adapter.profile

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.UserFav
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.model.FavType
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.widget.profile.UserFavView

class UserFavAdapter(
    recyclerView: RecyclerView,
    private val userFaveActionsListener: UserFavView.UserFaveActionsListener?
) : EndlessRecyclerAdapter<UserFav, RecyclerView.ViewHolder>(recyclerView) {

    /**
     * The header starts hidden; it changes only through setShowHeader, which also notifies the
     * list.
     */
    private var showHeader: Boolean = false
    /**
     * Reading this before it is assigned throws. Both headerTextRes (while the header is shown)
     * and every item bind read it.
     */
    lateinit var favType: FavType
    var isOwnList: Boolean = false

    /**
     * While the header is shown, a favType other than FAVES or FAVED throws IllegalStateException.
     */
    private val headerTextRes: Int?
        get() = when {
            !showHeader -> null
            favType == FavType.FAVES -> R.string.your_faves_list_header
            favType == FavType.FAVED -> R.string.faved_you_list_header
            else -> throw IllegalStateException()
        }

    /**
     * Only a real change notifies the list: true to false removes row 0, false to true inserts it,
     * and a repeated value sends nothing.
     */
    fun setShowHeader(showHeader: Boolean) {
        val oldValue = this.showHeader
        this.showHeader = showHeader
        if (oldValue != showHeader) {
            if (oldValue) {
                notifyItemRemoved(0)
            } else {
                notifyItemInserted(0)
            }
        }
    }

    /**
     * The header adds one row or none; the position argument is not used.
     */
    override fun getHeaderViewCount(position: Int): Int = if (headerTextRes != null) 1 else 0

    override fun getFooterViewCount(position: Int): Int = 0

    /**
     * View types are layout resource IDs, so onCreateViewHolder can inflate the viewType directly.
     */
    override fun getItemViewTypeInternal(position: Int): Int {
        if (position == 0 && headerTextRes != null) return R.layout.list_item_user_fav_header
        return R.layout.list_item_user_fav
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflation happens before the holder is chosen. Any other layout type gets a SimpleHolder
        // that is never bound.
        val view = parent.inflateChild<View>(viewType)
        return when (viewType) {
            R.layout.list_item_user_fav -> UserFavViewHolder(view)
            R.layout.list_item_user_fav_header -> HeaderViewHolder(view)
            else -> SimpleHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // A null item at an item position throws IllegalStateException instead of binding an
            // empty row.
            R.layout.list_item_user_fav -> (holder as UserFavViewHolder).bindUserFav(getItem(position) ?: throw IllegalStateException())
            // The header type appears only while headerTextRes is non-null, so this throw fires
            // only if that changes between type lookup and binding.
            R.layout.list_item_user_fav_header -> (holder as HeaderViewHolder).bindTextRes(headerTextRes ?: throw IllegalStateException())
        }
    }

    private inner class UserFavViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindUserFav(userFav: UserFav) {
            // The root of list_item_user_fav must be a UserFavView, or this cast fails.
            val userFavView = itemView as UserFavView
            userFavView.favType = favType
            userFavView.userFaveActionsListener = userFaveActionsListener
            userFavView.ownList = isOwnList
            userFavView.bind(userFav)

            // The item is stored as the view's tag, and each click passes that view to onClick.
            itemView.tag = userFav
            itemView.setOnClickListener { view ->
                onClick(view)
            }
        }
    }

    private class SimpleHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The root of the header layout must be a TextView, or this cast fails.
         */
        fun bindTextRes(@StringRes textRes: Int) {
            (itemView as TextView).setText(textRes)
        }
    }
}
