package com.brirelor.wakiex.presentation.ui.adapter

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * A PagerAdapter whose pages are view holders, created and bound the way a RecyclerView.Adapter
 * does it: a page takes a detached holder of its view type or gets a new one, and is bound to its
 * position. Attached pages can be found by position or by item id.
 */
abstract class RecyclerPagerAdapter<VH : RecyclerPagerAdapter.ViewHolder> : PagerAdapter() {

    open class ViewHolder(val itemView: View) {
        internal var viewType: Int = 0
        internal var position: Int = POSITION_NONE
        internal var itemId: String? = null
    }

    private val attachedHolders = ArrayList<VH>()
    private val detachedHolders = SparseArray<MutableList<VH>>()

    abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH

    abstract fun onBindViewHolder(holder: VH, position: Int)

    abstract fun getItemId(position: Int): String

    /**
     * The ids of all items in adapter order; a page whose id is gone is removed on the next
     * notifyDataSetChanged.
     */
    abstract fun getAllIds(): List<String>

    open fun getItemViewType(position: Int): Int = 0

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val viewType = getItemViewType(position)
        val holder = detachedHolders.get(viewType)?.removeLastOrNull() ?: onCreateViewHolder(container, viewType)
        holder.viewType = viewType
        holder.position = position
        holder.itemId = getItemId(position)
        onBindViewHolder(holder, position)
        container.addView(holder.itemView)
        attachedHolders.add(holder)
        return holder
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        @Suppress("UNCHECKED_CAST")
        val holder = `object` as VH
        container.removeView(holder.itemView)
        attachedHolders.remove(holder)
        var holders = detachedHolders.get(holder.viewType)
        if (holders == null) {
            holders = ArrayList()
            detachedHolders.put(holder.viewType, holders)
        }
        holders.add(holder)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = (`object` as ViewHolder).itemView === view

    /**
     * A page stays attached where its item id now stands; it is rebound there, since the item
     * behind the id may have changed.
     */
    override fun getItemPosition(`object`: Any): Int {
        @Suppress("UNCHECKED_CAST")
        val holder = `object` as VH
        val position = getAllIds().indexOf(holder.itemId)
        if (position < 0 || getItemViewType(position) != holder.viewType) return POSITION_NONE
        holder.position = position
        onBindViewHolder(holder, position)
        return position
    }

    fun getAttachedViewByPosition(viewType: Int, position: Int): View? =
            attachedHolders.firstOrNull { it.viewType == viewType && it.position == position }?.itemView

    fun getAttachedViewById(viewType: Int, itemId: String): View? =
            attachedHolders.firstOrNull { it.viewType == viewType && it.itemId == itemId }?.itemView
}
