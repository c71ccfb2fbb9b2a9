/*
 * Abstract bottom sheet that shows a paged list whose contents and paging state an
 * IEntityListPresenter drives through the IEntityListView callbacks. After the subclass layout is
 * inflated, initWidgets connects the retry button, layout manager and adapter callbacks to the
 * presenter, then attaches the adapter with dataObserver registered on it. From then on, every
 * adapter notification re-decides whether the recycler, empty or error view is shown. The hasMore
 * flags switch the adapter between appending and stopped. Subclasses supply the adapter, layout
 * manager and layout id.
 */
package com.brirelor.wakiex.presentation.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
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

abstract class EntityListBottomSheetDialogFragment<ENTITY, VIEW : IEntityListView<in ENTITY>,
        PRESENTER : IEntityListPresenter<in ENTITY, in VIEW>>
    : BaseBottomSheetDialogFragment<VIEW, PRESENTER>(), IEntityListView<ENTITY> {

    protected val listContainer: View by bindView(R.id.listContainer)
    protected val progressContainer: View by bindView(R.id.progressContainer)
    protected val emptyView: View? by bindOptionalView(android.R.id.empty)
    protected val recyclerView: RecyclerView by bindView(android.R.id.list)
    protected val errorView: View by bindView(R.id.error_view)
    protected val retryBtn: TextView by bindView(R.id.retry_btn)

    /**
     * Created once per fragment instance on first access, so the same adapter is reattached if the
     * view is recreated.
     */
    protected val adapter: EndlessRecyclerAdapter<ENTITY, *> by fastLazy { createAdapter() }
    protected val layoutManager: LinearLayoutManager by fastLazy { createLayoutManager() }

    /**
     * Read only through getShouldShowListIfEmpty, which subclasses can override to keep the
     * recycler visible next to the empty view.
     */
    private var shouldShowListIfEmpty = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // With a null root, layout params declared on the layout's root element are not resolved
        // against the sheet container.
        return inflater.inflate(getLayoutResId(), null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWidgets()
    }

    override fun onDestroyView() {
        // Runs before super, because super's KotterKnife reset drops the cached recyclerView
        // binding that this lookup goes through.
        recyclerAdapter?.unregisterAdapterDataObserver(dataObserver)
        super.onDestroyView()
    }

    private fun initWidgets() {
        // Every callback goes through the nullable presenter, so clicks and load-more requests are
        // ignored while no presenter is attached.
        retryBtn.setOnClickListener { presenter?.retryLoadClicked() }

        recyclerView.layoutManager = layoutManager

        adapter.onLoadMore = {
            presenter?.loadMore()
        }
        adapter.onItemClick = { item ->
            presenter?.itemClicked(item)
        }
        setRecyclerAdapter(adapter)
    }

    override fun showItemsLoader() {
        setListShown(false)
    }

    override fun showList() {
        setListShown(true)
    }

    override fun showItemsLoadError() {
        // Ends the adapter's pending load, then decides by content. With no items the error view
        // appears. If items are already shown, for example when a load-more fails after 20 rows,
        // the recycler stays visible.
        adapter.onDataReady()
        setListShown(true)
        updateEmptyState(true)
    }

    override fun setItems(items: List<ENTITY>, hasMore: Boolean) {
        adapter.items = items
        setHasMoreItems(hasMore)
    }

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

    protected abstract fun createAdapter(): EndlessRecyclerAdapter<ENTITY, *>

    protected abstract fun createLayoutManager(): LinearLayoutManager

    @LayoutRes
    protected abstract fun getLayoutResId(): Int

    protected open fun setListShown(isShown: Boolean) {
        // Exactly one of the progress and list containers is visible at any time.
        progressContainer.visibility = if (isShown) View.GONE else View.VISIBLE
        listContainer.visibility = if (isShown) View.VISIBLE else View.GONE
    }

    protected open fun onAdapterDataChanged() {
    }

    protected open fun isEmptyList(): Boolean {
        // With no adapter attached, the list counts as empty.
        return recyclerAdapter?.isEmpty ?: true
    }

    protected open fun getShouldShowListIfEmpty(): Boolean {
        return shouldShowListIfEmpty
    }

    private val recyclerAdapter: RecyclerView.Adapter<*>?
        get() = recyclerView.adapter

    /**
     * There are three outcomes: any items show the recycler, no items with isError show the error
     * view, and no items otherwise show the empty view. The observer always passes false, so the
     * next adapter change replaces an error view with the empty or recycler view.
     */
    protected fun updateEmptyState(isError: Boolean) {
        if (isEmptyList()) {
            if (isError) showErrorView()
            else showEmptyView()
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
        recyclerView.visibility = if (getShouldShowListIfEmpty()) View.VISIBLE else View.GONE
    }

    private fun setHasMoreItems(hasMore: Boolean) {
        // Turns the presenter's hasMore flag into the adapter's appending state.
        if (hasMore) adapter.restartAppending()
        else adapter.stopAppending()
    }

    /**
     * Every kind of adapter notification leads to the same two calls, so the visible view and the
     * subclass hook follow the data whatever way it changed.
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

    private fun setRecyclerAdapter(newAdapter: RecyclerView.Adapter<*>) {
        val currentAdapter = recyclerAdapter
        // Removes the observer from any previous adapter first, since registering the same
        // observer twice on one adapter throws. The unregister in onDestroyView likewise lets a
        // recreated view register the same lazily created adapter again.
        currentAdapter?.unregisterAdapterDataObserver(dataObserver)
        newAdapter.registerAdapterDataObserver(dataObserver)
        recyclerView.adapter = newAdapter
    }
}
