/*
 * Base fragment that shows a RecyclerView list, an optional empty view, an error view with a retry
 * button and a progress area, and keeps their visibility in step with the adapter's contents.
 * Subclasses supply the layout, adapter and layout manager. onViewCreated wires the adapter's
 * click and load-more callbacks to the presenter and registers a data observer. Any change, insert
 * or removal then re-runs updateViewState. Item updates are forwarded to the adapter's
 * notifyEntity methods, and setHasMoreItems switches the adapter's appending on or off.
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
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import kotterknife.bindOptionalView
import kotterknife.bindView

abstract class AbstractListFragment<T, VIEW : ListCallbacks, PRESENTER : ListScreen>
    : BaseMvpFragment<VIEW, PRESENTER>(), ListCallbacks {

    /**
     * Inflated by onCreateView; it must hold every id bound with bindView below, while
     * android.R.id.empty may be absent.
     */
    abstract val layoutResId: Int

    abstract fun createAdapter(): EndlessRecyclerAdapter<T, *>
    abstract fun createLayoutManager(): LinearLayoutManager

    private val listContainer by bindView<View>(R.id.listContainer)
    val progressContainer by bindView<View>(R.id.progressContainer)
    val recyclerView by bindView<RecyclerView>(android.R.id.list)

    // The empty view is optional in the layout, so it is looked up without requiring it
    val emptyView: View? by bindOptionalView(android.R.id.empty)
    val errorView by bindView<View>(R.id.error_view)
    private val retryBtn by bindView<TextView>(R.id.retry_btn)
    /**
     * Adapter that currently holds adapterDataObserver. Keeping it lets onViewCreated unregister
     * before registering again, because registering the same observer twice on one adapter throws
     * IllegalStateException.
     */
    private var registeredAdapter: RecyclerView.Adapter<*>? = null
    /**
     * Created once per fragment instance and kept across view recreation;
     * LazyThreadSafetyMode.NONE means it is not synchronized, so touch it only from the main
     * thread.
     */
    val itemAdapter: EndlessRecyclerAdapter<T, *> by lazy(LazyThreadSafetyMode.NONE) { createAdapter() }
    val layoutManager by lazy(LazyThreadSafetyMode.NONE) { createLayoutManager() }

    /**
     * Moves and in-place changes are not handled, since they cannot change whether the list is
     * empty.
     */
    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            updateViewState()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            updateViewState()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            updateViewState()
        }
    }

    /**
     * A missing adapter counts as empty, so the empty view shows until onViewCreated attaches one.
     */
    open fun isAdapterEmpty(): Boolean {
        val adapter = recyclerView.adapter
        return adapter == null || adapter.isEmpty
    }

    /**
     * Also true when the content is shorter than the list and nothing can scroll.
     */
    fun isListAtTop(): Boolean {
        return !recyclerView.canScrollVertically(-1)
    }

    /**
     * Example: start 20 and count 10 announce positions 20 to 29, then appending is restarted or
     * stopped.
     */
    open fun addItemRange(start: Int, count: Int, hasMoreItems: Boolean) {
        itemAdapter.onDataReady()
        itemAdapter.notifyEntityItemRangeInserted(start, count)
        setHasMoreItems(hasMoreItems)
    }

    fun setItemCount(count: Int) {
        itemAdapter.notifyEntityItemRangeChanged(0, count)
    }

    open fun removeItemRange(start: Int, count: Int) {
        itemAdapter.notifyEntityItemRangeRemoved(start, count)
    }

    open fun notifyItemChanged(position: Int) {
        itemAdapter.notifyEntityItemChanged(position)
    }

    open fun notifyItemInsertedAt(position: Int) {
        itemAdapter.notifyEntityItemRangeInserted(position, 1)
    }

    open fun refreshItems(hasMoreItems: Boolean) {
        itemAdapter.onDataReady()
        itemAdapter.notifyDataSetChanged()
        setHasMoreItems(hasMoreItems)
    }

    fun setHasMoreItems(hasMore: Boolean) {
        if (hasMore) {
            itemAdapter.restartAppending()
        } else {
            itemAdapter.stopAppending()
        }
    }

    open fun setItems(items: List<T>, hasMoreItems: Boolean) {
        itemAdapter.items = items
        setHasMoreItems(hasMoreItems)
    }

    fun setProgressVisible(visible: Boolean) {
        progressContainer.visibility = if (visible) View.GONE else View.VISIBLE
        listContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Empty with an error shows only errorView, empty without one shows only emptyView, and a
     * non-empty list shows only the list whatever the flag is; observer calls use the default
     * false.
     */
    open fun updateViewState(connectionError: Boolean = false) {
        if (isAdapterEmpty()) {
            if (connectionError) {
                emptyView?.visibility = View.GONE
                errorView.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
            } else {
                emptyView?.visibility = View.VISIBLE
                errorView.visibility = View.GONE
                recyclerView.visibility = View.GONE
            }

        } else {
            emptyView?.visibility = View.GONE
            errorView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
    }

    override fun onItemRemoved(position: Int) {
        itemAdapter.notifyEntityItemRemoved(position)
    }

    override fun onItemAdded(position: Int) {
        itemAdapter.notifyEntityItemRangeInserted(position, 1)
    }

    override fun showProgress() {
        setProgressVisible(true)
    }

    override fun hideProgress() {
        setProgressVisible(false)
    }

    /**
     * Passing true makes an empty list show the error view and its retry button.
     */
    override fun showLoading() {
        itemAdapter.onDataReady()
        setProgressVisible(true)
        updateViewState(true)
    }

    /**
     * Final so subclasses choose the layout only through layoutResId; yields null when there is no
     * container.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return container?.inflateView(layoutResId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter is cast as nullable, so these callbacks do nothing while no presenter
        // exists.
        retryBtn.setOnClickListener { (mvpDelegate.presenter as ListScreen?)?.showLoading() }

        recyclerView.layoutManager = layoutManager
        itemAdapter.onLoadMore = { (mvpDelegate.presenter as ListScreen?)?.hideLoading() }
        itemAdapter.onItemClick = { (mvpDelegate.presenter as ListScreen?)?.showItems(it) }

        // Move the observer from the previously attached adapter to the new one
        val newAdapter = itemAdapter
        // Order matters: detach from the old adapter, attach to the new one, record it, and only
        // then hand it to the RecyclerView.
        registeredAdapter?.unregisterAdapterDataObserver(adapterDataObserver)
        newAdapter.registerAdapterDataObserver(adapterDataObserver)
        registeredAdapter = newAdapter
        recyclerView.adapter = newAdapter
    }

}
