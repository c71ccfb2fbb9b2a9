/*
 * Shows a list of activity items in a RecyclerView on top of EndlessRecyclerAdapter, using one row
 * layout for every position. Each row is inflated from the layout id passed in as the view type.
 * It receives the shared actions listener and click handler once, at creation. On each bind it is
 * filled with its item and tagged with it.
 */
package com.brirelor.wakiex.presentation.ui.adapter.activity

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.activity.ActivityItem
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.widget.activity.IActivityItemView
import com.brirelor.wakiex.presentation.ui.widget.activity.listeners.ActivityActionsListener

class ActivityAdapter(
        recyclerView: RecyclerView,
        private val activityActionsListener: ActivityActionsListener
) : EndlessRecyclerAdapter<ActivityItem<*>, ActivityAdapter.ViewHolder>(recyclerView) {

    /**
     * Holds only the row view, and all binding goes through the view itself.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = parent.inflateChild<View>(viewType)

        /**
         * Only a root that implements IActivityItemView gets the actions listener and click
         * handler; any other root gets neither.
         */
        if (view is IActivityItemView) {
            view.setActionsListener(activityActionsListener)
            view.setOnClickListener { v -> onClick(v) }
        }

        return ViewHolder(view)
    }

    /**
     * Reports no header rows to the base adapter, and the next override reports no footer rows.
     */
    override fun getHeaderViewCount(position: Int): Int {
        return 0
    }

    override fun getFooterViewCount(position: Int): Int {
        return 0
    }

    /**
     * The layout id doubles as the view type, so onCreateViewHolder can inflate it directly.
     */
    override fun getItemViewTypeInternal(position: Int): Int {
        return R.layout.list_item_activity
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // When the item is null, the recycled row keeps showing whatever it was last bound to.
        val activityItem = getItem(position) ?: return

        // Unlike the check at creation, this cast is unconditional, so a row root that does not
        // implement IActivityItemView throws ClassCastException here.
        val view = holder.itemView as IActivityItemView
        view.bindActivityItem(activityItem)

        // The tag is replaced on every bind, so a recycled row always carries its current item.
        holder.itemView.setTag(activityItem)
    }

}
