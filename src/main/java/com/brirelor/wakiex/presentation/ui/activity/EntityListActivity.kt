/*
 * Base activity for a presenter-driven RecyclerView list that switches between a progress
 * container, the list, an empty view and an error view. The presenter calls the IEntityListView
 * methods, which update the adapter; the adapter then notifies dataObserver, which recomputes what
 * is visible and runs the onAdapterDataChanged hook. Load-more requests, item clicks and retry
 * clicks are forwarded back to the presenter. Subclasses supply the layout, adapter and layout
 * manager, and the layout must contain the bound view ids.
 */
package com.brirelor.wakiex.presentation.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.foundation.fastLazy
import com.brirelor.wakiex.presentation.foundation.extentions.isEmpty
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListPresenter
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListView
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import kotterknife.bindOptionalView
import kotterknife.bindView

abstract class EntityListActivity<T, VIEW: IEntityListView<T>, PRESENTER: IEntityListPresenter<T, VIEW>>
    : BaseActivity<VIEW, PRESENTER>(), IEntityListView<T> {

    /**
     * Views are resolved from the layout set in onCreate, so they cannot be read before
     * setContentView; emptyView alone may be missing from the layout.
     */
    private val listContainer: View by bindView(R.id.listContainer)
    private val progressContainer: View by bindView(R.id.progressContainer)
    protected val recyclerView: RecyclerView by bindView(android.R.id.list)
    private val emptyView: View? by bindOptionalView(android.R.id.empty)
    private val errorView: View by bindView(R.id.error_view)
    protected val retryBtn: TextView by bindView(R.id.retry_btn)

    /**
     * The subclass factory runs on first access, which happens in initWidgets.
     */
    protected val adapter: EndlessRecyclerAdapter<T, *> by fastLazy { createAdapter() }
    protected val layoutManager: LinearLayoutManager by fastLazy { createLayoutManager() }

    protected abstract fun getLayoutResId(): Int

    /**
     * This method is called whenever the adapter data changes.
     */
    protected open fun onAdapterDataChanged() {}

    protected abstract fun createAdapter(): EndlessRecyclerAdapter<T, *>
    protected abstract fun createLayoutManager(): LinearLayoutManager

    /**
     * Default for getShouldShowListIfEmpty; an empty list stays hidden unless a subclass overrides
     * that getter.
     */
    private var shouldShowListIfEmpty = false

    /**
     * Every kind of adapter change runs the same two steps, and each treats the state as
     * non-error. An error view shown by showItemsLoadError is therefore replaced by the empty view
     * on the next change if the list is still empty.
     */
    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            updateEmptyState(false)
            onAdapterDataChanged()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            updateEmptyState(false)
            onAdapterDataChanged()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            updateEmptyState(false)
            onAdapterDataChanged()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            updateEmptyState(false)
            onAdapterDataChanged()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            updateEmptyState(false)
            onAdapterDataChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before initWidgets because the bound views are looked up in the inflated
        // layout.
        setContentView(getLayoutResId())
        initWidgets()
    }

    private fun initWidgets() {
        // When presenter is null, these clicks and adapter callbacks do nothing.
        retryBtn.setOnClickListener { presenter?.retryLoadClicked() }

        recyclerView.layoutManager = layoutManager

        adapter.onLoadMore = { presenter?.loadMore() }
        adapter.onItemClick = { presenter?.itemClicked(it) }
        // Goes through setRecyclerAdapter so that dataObserver is registered before any data
        // arrives.
        setRecyclerAdapter(adapter)
    }

    protected open fun isEmptyList(): Boolean {
        // With no adapter attached, the list counts as empty.
        return recyclerAdapterOrNull()?.isEmpty ?: true
    }

    protected open fun getShouldShowListIfEmpty(): Boolean {
        return shouldShowListIfEmpty
    }

    private fun recyclerAdapterOrNull(): RecyclerView.Adapter<*>? {
        return recyclerView.adapter
    }

    private fun setRecyclerAdapter(newAdapter: RecyclerView.Adapter<*>) {
        // Unregistering from the previous adapter keeps dataObserver attached to one adapter only,
        // so a replaced adapter cannot change visibility.
        val oldAdapter = recyclerAdapterOrNull()
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(dataObserver)
        }
        newAdapter.registerAdapterDataObserver(dataObserver)
        recyclerView.adapter = newAdapter
    }

    /**
     * Control whether the list is being displayed. You can make it not
     * displayed if you are waiting for the initial data to show in it. During
     * this time an indeterminant progress indicator will be shown instead.
     *
     * @param shown If true, the list container is shown; if false, the progress container is shown
     */
    private fun setListShown(shown: Boolean) {
        // The two containers are always opposite: one VISIBLE, the other GONE.
        progressContainer.visibility = if (shown) View.GONE else View.VISIBLE
        listContainer.visibility = if (shown) View.VISIBLE else View.GONE
    }

    /**
     * Example: an empty adapter with isInError true shows the error view, and with false shows the
     * empty view. Any items show the recycler regardless of the flag.
     */
    private fun updateEmptyState(isInError: Boolean) {
        if (isEmptyList()) {
            if (isInError) {
                showErrorView()
            } else {
                showEmptyView()
            }
        } else {
            showRecyclerView()
        }
    }

    private fun showErrorView() {
        // emptyView is optional, so without it only the error view and the list change.
        emptyView?.visibility = View.GONE
        errorView.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
    }

    private fun showRecyclerView() {
        emptyView?.visibility = View.GONE
        errorView.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
    }

    private fun showEmptyView() {
        emptyView?.visibility = View.VISIBLE
        errorView.visibility = View.GONE
        // The empty view and the list can both be visible when the subclass allows it.
        recyclerView.visibility = if (getShouldShowListIfEmpty()) View.VISIBLE else View.GONE
    }

    private fun setHasMoreItems(hasMore: Boolean) {
        if (hasMore) {
            // Whether more pages are requested is left to the adapter's appending state.
            adapter.restartAppending()
        } else {
            adapter.stopAppending()
        }
    }

    /* IEntityListView implementation */
    override fun showItemsLoader() {
        setListShown(false)
    }

    override fun showList() {
        setListShown(true)
    }

    override fun showItemsLoadError() {
        // This marks loading done, shows the list container, then shows the error view only if
        // there are no items. Items already on screen stay visible.
        adapter.onDataReady()
        setListShown(true)

        updateEmptyState(true)
    }

    override fun setItems(items: List<T>, hasMore: Boolean) {
        // Neither onDataReady nor setListShown is called here, so visibility changes only if the
        // adapter notifies its observers.
        adapter.items = items

        setHasMoreItems(hasMore)
    }

    override fun itemSetChanged(hasMore: Boolean) {
        adapter.onDataReady()
        // This fires dataObserver.onChanged, which recomputes the empty state.
        adapter.notifyDataSetChanged()

        setHasMoreItems(hasMore)
    }

    override fun itemChanged(position: Int) {
        // Single-item updates leave the load-more state untouched, unlike the set-change and
        // range-insert methods.
        adapter.notifyEntityItemChanged(position)
    }

    override fun itemInserted(position: Int) {
        adapter.notifyEntityItemInserted(position)
    }

    override fun itemRangeInserted(positionStart: Int, itemCount: Int, hasMore: Boolean) {
        adapter.onDataReady()
        adapter.notifyEntityItemRangeInserted(positionStart, itemCount)

        setHasMoreItems(hasMore)
    }

    override fun itemMoved(fromPosition: Int, toPosition: Int) {
        adapter.notifyEntityItemMoved(fromPosition, toPosition)
    }

    override fun itemRemoved(position: Int) {
        adapter.notifyEntityItemRemoved(position)
    }

    override fun itemRangeRemoved(positionStart: Int, itemCount: Int) {
        adapter.notifyEntityItemRangeRemoved(positionStart, itemCount)
    }

    override fun setHasMore(hasMore: Boolean) {
        setHasMoreItems(hasMore)
    }
    /* IEntityListView implementation */
}
