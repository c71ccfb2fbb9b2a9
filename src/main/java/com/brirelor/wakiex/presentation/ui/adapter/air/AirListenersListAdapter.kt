/*
 * Lists UserAir listeners in a RecyclerView on top of EndlessRecyclerAdapter, always asking for
 * the listener row layout. The view type is a layout id: onCreateViewHolder inflates it and picks
 * a listener holder for that layout, or a plain holder for any other type. Binding hands each row
 * the actions listener, the current ownUserAir and its item. It then tags the row with the item
 * and sends clicks to onClick. Setting ownUserAir rebinds the whole list.
 */
package com.brirelor.wakiex.presentation.ui.adapter.air

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.air.UserAir
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.widget.club.AirListenerListItemView

class AirListenersListAdapter(
        recyclerView: RecyclerView,
        private val listener: AirListenerListItemView.AirListenerListItemActionsListener?
) : EndlessRecyclerAdapter<UserAir, RecyclerView.ViewHolder>(recyclerView) {

    /**
     * Rows copy this value only when they are bound, so the setter calls notifyDataSetChanged to
     * push a new value into rows already on screen.
     */
    var ownUserAir: UserAir? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.inflateChild<View>(viewType)
        // Any view type other than the listener layout gets a SimpleHolder, which is never bound.
        return when (viewType) {
            R.layout.list_item_air_listener -> ListenerViewHolder(view)
            else -> SimpleHolder(view)
        }
    }

    /**
     * No header rows are reported to the base adapter, and the next override reports no footer
     * rows either.
     */
    override fun getHeaderViewCount(position: Int): Int {
        return 0
    }

    override fun getFooterViewCount(position: Int): Int {
        return 0
    }

    override fun getItemViewTypeInternal(position: Int): Int {
        return R.layout.list_item_air_listener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        when (viewType) {
            // Only listener rows are bound, and such a position must hold a non-null item because
            // the `!!` throws on null.
            R.layout.list_item_air_listener -> (holder as ListenerViewHolder).bind(getItem(position)!!)
        }
    }

    private inner class ListenerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Rows are recycled, so the listener, ownUserAir, tag and click handler are all set again
         * on every bind, replacing what the previous item left behind.
         */
        fun bind(airListener: UserAir) {
            (itemView as AirListenerListItemView).listener = listener
            (itemView as AirListenerListItemView).ownUserAir = ownUserAir
            (itemView as AirListenerListItemView).bind(airListener)
            itemView.setTag(airListener)
            itemView.setOnClickListener { view -> onClick(view) }
        }
    }

    /**
     * Holder for unknown view types; onBindViewHolder leaves it untouched.
     */
    private class SimpleHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object

}
