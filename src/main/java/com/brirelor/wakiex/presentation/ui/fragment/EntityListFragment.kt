/*
 * Base screen for a presenter-driven, paged list that switches among a progress container, the
 * list container, an empty view and an error view. Views are bound by id, subclasses supply the
 * adapter, layout manager and layout resource, and initWidgets wires these together once the view
 * exists. The presenter pushes data through setItems and the item* calls, which pass change
 * notifications on to the adapter. dataObserver, registered on that adapter, reacts to each change
 * by recomputing the empty state and calling onAdapterDataChanged. The hasMore flags switch the
 * adapter's appending on or off.
 */
package com.brirelor.wakiex.presentation.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brirelor.android.R
import com.brirelor.wakiex.domain.foundation.fastLazy
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.foundation.extentions.isEmpty
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListPresenter
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListView
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter

import kotterknife.bindOptionalView
import kotterknife.bindView

abstract class EntityListFragment<T, VIEW : IEntityListView<T>, PRESENTER : IEntityListPresenter<T, VIEW>>
    : BaseFragment<VIEW, PRESENTER>(), IEntityListView<T> {

    private val listContainer: View by bindView(R.id.listContainer)
    protected val progressContainer: View by bindView(R.id.progressContainer)
    protected val recyclerView: RecyclerView by bindView(android.R.id.list)
    private val emptyView: View? by bindOptionalView(android.R.id.empty)
    private val errorView: View by bindView(R.id.error_view)
    protected val retryBtn: TextView by bindView(R.id.retry_btn)

    protected val adapter by fastLazy { createAdapter() }
    val layoutManager by fastLazy { createLayoutManager() }

    protected abstract fun createAdapter(): EndlessRecyclerAdapter<T, *>

    protected abstract fun createLayoutManager(): LinearLayoutManager

    protected abstract val layoutResId: Int

    // Keeps the empty/list state in sync with the adapter contents
    private val dataObserver: RecyclerView.AdapterDataObserver = object : RecyclerView.AdapterDataObserver() {

        // A full change, an insert or a removal can change the item count, so these recompute the
        // empty state with isError false, which replaces a shown error view with either the list
        // or the empty view. Range changes and moves keep the count, so they only call the hook.
        override fun onChanged() {
            updateEmptyState(false)
            onAdapterDataChanged()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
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
            onAdapterDataChanged()
        }
    }

    private val recyclerAdapter: RecyclerView.Adapter<*>?
        get() = recyclerView.adapter

    // Adapter that currently holds dataObserver; it outlives a recreated recycler view
    private var observedAdapter: RecyclerView.Adapter<*>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without a parent container nothing is inflated and the fragment has no view.
        container ?: return null
        return container.inflateChild(layoutResId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWidgets()
    }

    /**
     * with(adapter) makes the adapter the receiver, so setRecyclerAdapter(this) passes the adapter
     * itself. This must run after the views are bound, which is why it is called from
     * onViewCreated. The listeners use presenter?., so clicks do nothing while presenter is null.
     */
    private fun initWidgets() = with(adapter) {
        retryBtn.setOnClickListener { presenter?.retryLoadClicked() }

        recyclerView.layoutManager = layoutManager

        adapter.onLoadMore = { presenter?.loadMore() }
        adapter.onItemClick = { item -> presenter?.itemClicked(item) }

        setRecyclerAdapter(this)
    }

    override fun showItemsLoader() = setListShown(false)

    override fun showList() = setListShown(true)

    /**
     * Passing true to updateEmptyState shows the error view only when the list is empty. If items
     * are already loaded, the recycler stays visible and the error view stays hidden.
     */
    override fun showItemsLoadError() {
        adapter.onDataReady()
        setListShown(true)
        updateEmptyState(true)
    }

    /**
     * Unlike itemSetChanged, this calls no notify method on the adapter.
     */
    override fun setItems(items: List<T>, hasMore: Boolean) {
        adapter.items = items
        setHasMoreItems(hasMore)
    }

    /**
     * onDataReady runs before the notification, so dataObserver's onChanged sees the adapter after
     * it has been marked ready.
     */
    override fun itemSetChanged(hasMore: Boolean) {
        adapter.onDataReady()
        adapter.notifyDataSetChanged()
        setHasMoreItems(hasMore)
    }

    override fun itemChanged(position: Int) {
        adapter.notifyEntityItemChanged(position)
    }

    override fun itemInserted(position: Int) {
        adapter.notifyEntityItemInserted(position)
    }

    /**
     * The hasMore flag is applied after the insert notification.
     */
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

    override fun setHasMore(hasMore: Boolean) = setHasMoreItems(hasMore)

    /**
     * A missing adapter, such as one not yet attached by initWidgets, counts as empty.
     */
    protected open fun isEmptyList(): Boolean {
        val localAdapter = recyclerAdapter
        return localAdapter == null || localAdapter.isEmpty
    }

    protected open val shouldShowListIfEmpty: Boolean = false

    protected open fun onAdapterDataChanged() {}

    /**
     * Registering before assignment makes the observer receive every notification the adapter
     * sends after it is attached.
     */
    private fun setRecyclerAdapter(newAdapter: RecyclerView.Adapter<*>) {
        // Unregister from the adapter that last received this observer: a recreated recycler view
        // has no adapter yet, while the same adapter may still hold this observer.
        observedAdapter?.unregisterAdapterDataObserver(dataObserver)

        newAdapter.registerAdapterDataObserver(dataObserver)
        observedAdapter = newAdapter

        recyclerView.adapter = newAdapter
    }

    /**
     * The progress container and the list container are always set to opposite visibilities.
     */
    private fun setListShown(shown: Boolean) {
        progressContainer.visibility = if (shown) View.GONE else View.VISIBLE
        listContainer.visibility = if (shown) View.VISIBLE else View.GONE
    }

    /**
     * With 0 items and isError true, the error view is shown; with 0 items and isError false, the
     * empty view is shown. With 3 items, the recycler is shown whatever the value of isError.
     */
    protected open fun updateEmptyState(isError: Boolean) {
        if (isEmptyList()) {
            if (isError) {
                showErrorView()
            } else {
                showEmptyView()
            }
        } else {
            showRecyclerView()
        }
    }

    protected open fun showErrorView() {
        emptyView?.visibility = View.GONE
        errorView.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
    }

    protected open fun showRecyclerView() {
        emptyView?.visibility = View.GONE
        errorView.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
    }

    protected open fun showEmptyView() {
        emptyView?.visibility = View.VISIBLE
        errorView.visibility = View.GONE
        // If shouldShowListIfEmpty is overridden to true, the recycler stays visible alongside the
        // empty view.
        recyclerView.visibility = if (shouldShowListIfEmpty) View.VISIBLE else View.GONE
    }

    /**
     * hasMore true calls restartAppending and false calls stopAppending, so each presenter update
     * sets the appending mode again.
     */
    private fun setHasMoreItems(hasMore: Boolean) {
        if (hasMore) {
            adapter.restartAppending()
        } else {
            adapter.stopAppending()
        }
    }
}
