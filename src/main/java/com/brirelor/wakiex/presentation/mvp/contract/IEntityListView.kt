/*
 * View side of a list screen: it switches between loader, list and error states and mirrors data
 * changes with position-based notifications. The presenter must report each insert, removal or
 * move at indices that match the items it set.
 */
package com.brirelor.wakiex.presentation.mvp.contract

interface IEntityListView<T> {

    // List visibility states
    fun showItemsLoader()
    fun showList()
    fun showItemsLoadError()

    // Data changes
    fun setItems(items: List<T>, preserveVisiblePosition: Boolean = false)
    fun itemChanged(position: Int)
    fun itemInserted(position: Int)
    fun itemRangeInserted(positionStart: Int, itemCount: Int, preserveVisiblePosition: Boolean = false)
    fun itemRemoved(position: Int)
    fun itemRangeRemoved(positionStart: Int, itemCount: Int)
    fun itemMoved(fromPosition: Int, toPosition: Int)
    fun itemSetChanged(preserveVisiblePosition: Boolean = false)

    // Other
    fun setHasMore(hasMore: Boolean)
}
