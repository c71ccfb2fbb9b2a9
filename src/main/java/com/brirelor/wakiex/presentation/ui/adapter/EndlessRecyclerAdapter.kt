package com.brirelor.wakiex.presentation.ui.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brirelor.android.R

/**
 * Adapter for Recycler View with endless scrolling support and header view support.
 */
abstract class EndlessRecyclerAdapter<T, VH : RecyclerView.ViewHolder>(recyclerView: RecyclerView) : RecyclerView.Adapter<VH>() {

    companion object {
        /**
         * Threshold to trigger loading next data.
         */
        private const val APPENDING_THRESHOLD = 4
    }

    /**
     * Any assignment, null included, rebinds the whole list. Null counts as zero entities.
     */
    var items: List<T>? = null
        set(items) {
            field = items
            notifyDataSetChanged()
        }

    var onItemClick: ((T) -> Unit)? = null
    var onLoadMore: (() -> Unit)? = null

    protected var keepAppending: Boolean = false
        private set
    private var loading: Boolean = false

    /**
     * Read once at construction. With no LinearLayoutManager set by then, no scroll listener is
     * added and onLoadMore never fires.
     */
    protected val linearLayoutManager: LinearLayoutManager? = recyclerView.layoutManager as? LinearLayoutManager

    init {
        if (linearLayoutManager != null) {
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    handleScrollChange()
                }
            })
        }
    }

    protected open fun handleScrollChange() {
        val layoutManager = linearLayoutManager
        layoutManager?.let {
            val itemCount = layoutManager.itemCount
            val lastVisible = layoutManager.findLastVisibleItemPosition()

            if (keepAppending && !loading) {
                // itemCount counts headers, footers and the loader. Example: 20 rows, last visible
                // 16, so 20 <= 20 and loading starts. With nothing visible, lastVisible is -1, so
                // 3 rows or fewer trigger it.
                if (itemCount <= lastVisible + APPENDING_THRESHOLD) {
                    onLoadMore?.invoke()
                    // Set only after the callback returns, so an onDataReady call made inside
                    // onLoadMore is overwritten. Loading stays blocked until onDataReady runs
                    // later.
                    loading = true
                }
            }
        }
    }

    /**
     * Returns type of the item for which method is called. Type [R.layout.list_item_loader]
     * is reserved for loader and, if [keepAppending] is `true` on last item position,
     * it will be returned as a view type.
     *
     * @param position item position in the collection, including custom item positions.
     * @return view type of the item with given position.
     * @see getItemViewTypeInternal
     */
    final override fun getItemViewType(position: Int): Int {
        // The loader is always the last row, after the footers. Subclasses must not use this
        // layout id as their own view type.
        return if (keepAppending && position == itemCount - 1) {
            R.layout.list_item_loader
        } else {
            getItemViewTypeInternal(position)
        }
    }

    /**
     * Returns view type of the item.
     *
     * @param position item position in the collection, including custom item positions.
     * @return view type of the item with given position.
     */
    protected abstract fun getItemViewTypeInternal(position: Int): Int

    final override fun getItemCount(): Int {
        // Example: 1 header, 10 entities, 0 footers and appending gives 12.
        return headerViewCount + getEntityItemCount() + footerViewCount + if (keepAppending) 1 else 0
    }

    /**
     * Number of entity items in range `[0..getItemCount() - headerViewCount -
     * footerViewCount)`.
     *
     * @return number of entity items.
     */
    open fun getEntityItemCount(): Int {
        return items?.let { it.size } ?: 0
    }

    /**
     * Number of header views in range `[0..headerViewCount)`.
     *
     * @return number of header views.
     */
    val headerViewCount: Int
        get() = getHeaderViewCount(getEntityItemCount())

    /**
     * Number of footer views in range `[0..getItemCount() - footerViewCount .. getItemCount())`.
     *
     * @return number of footer view.
     */
    private val footerViewCount: Int
        get() = getFooterViewCount(getEntityItemCount())

    /**
     * Returns null for header, footer and loader positions, and when items is null. Example: 2
     * headers, 5 items, positions 2..6 map to 0..4.
     */
    protected fun getItem(position: Int): T? {
        return items?.let {
            val headerViewCount = headerViewCount
            if (headerViewCount <= position && position < headerViewCount + it.size) {
                it[position - headerViewCount]
            } else {
                null
            }
        }
    }

    /**
     * Called when data with it's view items is ready.
     */
    fun onDataReady() {
        loading = false
    }

    fun stopAppending() {
        val wasAppending = keepAppending
        keepAppending = false
        if (wasAppending) {
            onKeepAppendingValueChanged(false)
            // keepAppending is already false, so itemCount is one lower and equals the old loader
            // position. Example: 12 rows, loader at 11, remove 11.
            notifyItemRemoved(itemCount)
        }
    }

    fun restartAppending() {
        val wasAppending = keepAppending
        keepAppending = true
        if (!wasAppending) {
            onKeepAppendingValueChanged(true)
            // keepAppending is already true, so the last position is the new loader row.
            notifyItemInserted(itemCount - 1)
        }
    }

    protected open fun onKeepAppendingValueChanged(keepAppending: Boolean) {}

    /**
     * Views must carry their item as tag. A null tag sends no callback.
     */
    protected fun onClick(v: View) {
        val tag = v.tag as? T
        tag?.let { onItemClick?.invoke(it) }
    }

    fun notifyEntityItemInserted(entityPosition: Int) {
        notifyEntityItemRangeInserted(entityPosition, 1)
    }

    /**
     * Call after the entities are in items. If this insert fills an empty list and the header or
     * footer count depends on the entity count, those rows are reported as inserted too. Example:
     * 0 headers when empty, 1 otherwise, inserting 5 gives notifyItemRangeInserted(0, 6).
     */
    fun notifyEntityItemRangeInserted(entityPositionStart: Int, entityPositionCount: Int) {
        val headerViewCountDiff = headerViewCount - getHeaderViewCount(0)
        val footerViewCountDiff = footerViewCount - getFooterViewCount(0)
        val isHeaderChanged = headerViewCountDiff != 0
        val isFooterChanged = footerViewCountDiff != 0
        if (entityPositionStart == 0 && entityPositionCount == getEntityItemCount()
                && (isHeaderChanged || isFooterChanged)) {
            notifyItemRangeInserted(
                    entityPositionStart + if (isHeaderChanged) 0 else headerViewCount,
                    entityPositionCount +
                            (if (isHeaderChanged) headerViewCount else 0) +
                            if (isFooterChanged) footerViewCount else 0)
        } else {
            notifyItemRangeInserted(entityPositionStart + headerViewCount, entityPositionCount)
        }
    }

    fun notifyEntityItemChanged(entityPosition: Int) {
        notifyEntityItemRangeChanged(entityPosition, 1)
    }

    fun notifyEntityItemRangeChanged(entityPositionStart: Int, entityPositionCount: Int) {
        notifyItemRangeChanged(entityPositionStart + headerViewCount, entityPositionCount)
    }

    fun notifyEntityItemMoved(entityPositionFrom: Int, entityPositionTo: Int) {
        notifyItemMoved(entityPositionFrom + headerViewCount,
                entityPositionTo + headerViewCount)
    }

    fun notifyEntityItemRemoved(entityPosition: Int) {
        notifyEntityItemRangeRemoved(entityPosition, 1)
        handleScrollChange()
    }

    /**
     * Call after the entities are gone. Here headerViewCount is the count for what is left, and
     * getHeaderViewCount(entityPositionCount) is the count for the removed rows. When the list has
     * just become empty, that second value is the count before removal. Example: 1 header with
     * entities, 0 when empty, all 3 removed gives notifyItemRangeRemoved(0, 4).
     */
    fun notifyEntityItemRangeRemoved(entityPositionStart: Int,
                                     entityPositionCount: Int) {
        val oldHeaderViewCount = headerViewCount
        val newHeaderViewCount = getHeaderViewCount(entityPositionCount)
        val headerViewCountDiff = newHeaderViewCount - oldHeaderViewCount

        val oldFooterViewCount = footerViewCount
        val newFooterViewCount = getFooterViewCount(entityPositionCount)
        val footerViewCountDiff = newFooterViewCount - oldFooterViewCount
        val isHeaderChanged = headerViewCountDiff != 0
        val isFooterChanged = footerViewCountDiff != 0
        if (entityPositionStart == 0 && getEntityItemCount() == 0
                && (isHeaderChanged || isFooterChanged)) {
            notifyItemRangeRemoved(entityPositionStart + if (isHeaderChanged) 0 else headerViewCount,
                    (if (isHeaderChanged) getHeaderViewCount(entityPositionCount) else 0) +
                            entityPositionCount +
                            if (isFooterChanged) getFooterViewCount(entityPositionCount) else 0)
        } else {
            notifyItemRangeRemoved(entityPositionStart + headerViewCount, entityPositionCount)
        }
        // Removal can bring the end within the threshold with no scroll event, so check again.
        handleScrollChange()
    }

    /**
     * Returns number of header views in range `[0..headerViewCount)`.
     *
     * @param entitiesCount number of entity items.
     * @return number of header views.
     */
    protected abstract fun getHeaderViewCount(entitiesCount: Int): Int

    /**
     * Returns number of footer views in range `[0..getItemCount() - footerViewCount ..
     * getItemCount())`.
     *
     * @param entitiesCount number of entity items.
     * @return number of footer views.
     */
    protected abstract fun getFooterViewCount(entitiesCount: Int): Int
}
