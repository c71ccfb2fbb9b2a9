/*
 * Runs a list screen. It inflates a layout with a RecyclerView and progress, empty and error
 * views, and wires a lazily created endless adapter and layout manager to the presenter in
 * onViewCreated. It then keeps the shown view in step with the adapter's contents. One
 * AdapterDataObserver reacts to every content change: it rechecks emptiness and then calls
 * onListCleared. The presenter pushes data through setItems, notifyItemRangeChanged or
 * refreshAdapter. Each of these ends by telling the adapter whether to keep appending, based on
 * hasMore.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.foundation.extentions.isEmpty
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import kotterknife.bindView
import kotterknife.bindOptionalView

/**
 * Subclasses supply the adapter, layout manager and layoutId. The presenter must be an
 * MvpPresenter accepting VIEW and also a ListScreen, because the listeners set in onViewCreated
 * call showLoading, hideLoading and showItems on it.
 */
abstract class BaseRecyclerFragment<T, VIEW : ListCallbacks, PRESENTER> :
        InsetsAwareMvpFragment<VIEW, PRESENTER>(), ListCallbacks where PRESENTER : MvpPresenter<in VIEW>, PRESENTER : ListScreen {

    val listContainer: View by bindView(R.id.listContainer)
    val progressContainer: View by bindView(R.id.progressContainer)
    val recyclerView: RecyclerView by bindView(android.R.id.list)
    /**
     * Optional binding: in a layout without android.R.id.empty this is null, and the show*View
     * methods skip it.
     */
    val emptyView: View? by bindOptionalView(android.R.id.empty)
    val errorView: View by bindView(R.id.error_view)
    private val retryBtn: TextView by bindView(R.id.retry_btn)
    /**
     * Adapter that dataObserver is currently registered on. Because the lazy adapter outlives the
     * view, a recreated view would otherwise register the same observer twice, which
     * RecyclerView's observable rejects with an exception.
     */
    private var registeredAdapter: RecyclerView.Adapter<*>? = null

    /**
     * Created once per fragment instance on first access, not once per view. NONE skips
     * synchronization, so first access must happen on a single thread.
     */
    val adapter: EndlessRecyclerAdapter<T, *> by lazy(LazyThreadSafetyMode.NONE) { createAdapter() }
    val layoutManager: LinearLayoutManager by lazy(LazyThreadSafetyMode.NONE) { createLayoutManager() }
    /**
     * Every kind of change is handled the same way. It passes false, so an adapter with no items
     * shows the empty view rather than the error view, and then it calls onListCleared.
     */
    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            updateEmptyState(false)
            onListCleared()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            updateEmptyState(false)
            onListCleared()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            updateEmptyState(false)
            onListCleared()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            updateEmptyState(false)
            onListCleared()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            updateEmptyState(false)
            onListCleared()
        }
    }

    abstract fun createAdapter(): EndlessRecyclerAdapter<T, *>
    abstract fun createLayoutManager(): LinearLayoutManager
    abstract val layoutId: Int

    // -1 checks scrolling towards the top of the list
    val isAtTop: Boolean get() = !recyclerView.canScrollVertically(-1)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with a null parent, so the layout root's own layout params are not applied.
        return inflater.inflate(layoutId, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        retryBtn.setOnClickListener { presenter?.showLoading() }

        recyclerView.layoutManager = layoutManager
        adapter.onLoadMore = { presenter?.hideLoading() }
        adapter.onItemClick = { presenter?.showItems(it) }

        // move the observer from any previously attached adapter to the new one
        val listAdapter = adapter
        registeredAdapter?.unregisterAdapterDataObserver(dataObserver)
        listAdapter.registerAdapterDataObserver(dataObserver)
        registeredAdapter = listAdapter
        recyclerView.adapter = listAdapter
    }

    /**
     * Replaces the whole item list. hasMore true calls restartAppending and false calls
     * stopAppending; the same tail ends notifyItemRangeChanged and refreshAdapter.
     */
    open fun setItems(items: List<T>, hasMore: Boolean) {
        adapter.items = items

        if (hasMore) adapter.restartAppending()
        else adapter.stopAppending()
    }

    /**
     * Clears the loading flag, then reports the inserted range: from = 10, count = 5 inserts
     * positions 10 to 14.
     */
    open fun notifyItemRangeChanged(from: Int, count: Int, hasMore: Boolean) {
        adapter.onDataReady()
        adapter.notifyEntityItemRangeInserted(from, count)

        if (hasMore) adapter.restartAppending()
        else adapter.stopAppending()
    }

    /**
     * notifyDataSetChanged reaches dataObserver.onChanged, so the empty, error or content view is
     * rechecked before the appending state is set.
     */
    fun refreshAdapter(hasMore: Boolean) {
        adapter.onDataReady()
        adapter.notifyDataSetChanged()

        if (hasMore) adapter.restartAppending()
        else adapter.stopAppending()
    }

    /**
     * Does nothing by default.
     */
    open fun loadMore() {}

    /**
     * Runs after every change of the adapter's contents, once the empty state is updated.
     */
    open fun onListCleared() {}

    /**
     * Passes true. If the adapter holds no items, the error view is shown instead of the empty
     * view; otherwise the list stays visible.
     */
    override fun showLoading() {
        adapter.onDataReady()
        setProgressVisible(true)
        updateEmptyState(true)
    }

    open fun onItemsLoaded(position: Int) {
        adapter.notifyEntityItemChanged(position)
    }

    /**
     * Final, so every removal is reported to the adapter the same way. The data observer then
     * updates the empty state.
     */
    final override fun onItemRemoved(position: Int) {
        adapter.notifyEntityItemRemoved(position)
    }

    open fun setProgressVisible(visible: Boolean) {
        progressContainer.visibility = if (visible) View.GONE else View.VISIBLE
        listContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    open fun showEmptyView() {
        emptyView?.visibility = View.VISIBLE
        errorView.visibility = View.GONE
        recyclerView.visibility = View.GONE
    }

    open fun showErrorView() {
        emptyView?.visibility = View.GONE
        errorView.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
    }

    open fun showContentView() {
        emptyView?.visibility = View.GONE
        errorView.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
    }

    /**
     * Example: with no items, updateEmptyState(true) shows errorView and updateEmptyState(false)
     * shows emptyView. With any items the flag is ignored and only the list is visible.
     */
    fun updateEmptyState(isNetworkError: Boolean) {
        val listAdapter = recyclerView.adapter
        // A missing adapter counts as empty; otherwise the isEmpty extension decides.
        if (listAdapter == null || listAdapter.isEmpty) {
            if (isNetworkError) {
                showErrorView()
            } else {
                showEmptyView()
            }
        } else {
            showContentView()
        }
    }
}
