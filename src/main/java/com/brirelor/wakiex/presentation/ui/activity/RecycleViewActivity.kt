package com.brirelor.wakiex.presentation.ui.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.foundation.extentions.isEmpty
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter
import kotterknife.bindOptionalView
import kotterknife.bindView

/**
 * Base activity that shows a recycler view together with progress, empty and error states.
 */
abstract class RecycleViewActivity<V, P> : BaseActivity<V, P>() where P : IMvpPresenter<in V> {
    private val recyclerAdapter: RecyclerView.Adapter<*>?
        get() = recyclerView.adapter
    private val listContainer: View by bindView(R.id.listContainer)
    private val progressContainer: View by bindView(R.id.progressContainer)
    protected val recyclerView: RecyclerView by bindView(android.R.id.list)
    /**
     * Optional: layouts without an empty view just hide the list when there is no data.
     */
    private val emptyView: View? by bindOptionalView(android.R.id.empty)
    private val errorView: View by bindView(R.id.error_view)

    /** Sets the adapter and observes its data to keep the empty state up to date.  */
    fun setRecyclerAdapter(adapter: RecyclerView.Adapter<*>) {
        // Reads the adapter still attached, so this must run before the new one is set; otherwise
        // the old adapter would keep updating this screen's empty state.
        recyclerAdapter?.unregisterAdapterDataObserver(dataObserver)

        adapter.registerAdapterDataObserver(dataObserver)
        recyclerView.adapter = adapter
    }

    /** Control whether the list is being displayed. You can make it not displayed if you are
     * waiting for the initial
     * data to show in it. During this time an indeterminant progress indicator will be shown
     * instead.
     *
     * @param shown If true, the list view is shown; if false, the progress
     * indicator.
     */
    fun setListShown(shown: Boolean) {
        progressContainer.visibility = if (shown) View.GONE else View.VISIBLE
        listContainer.visibility = if (shown) View.VISIBLE else View.GONE
    }

    protected fun updateEmptyState(isError: Boolean) {
        val adapter =  recyclerAdapter

        // A missing adapter counts as empty. The error view appears only when there is no data, so
        // a non-empty list is always shown even when isError is true.
        if (adapter == null || adapter.isEmpty) {
            if (isError) {
                showErrorView()
            } else {
                showEmptyView()
            }
        } else {
            showRecyclerView()
        }
    }

    /**
     * Every change notification passes isError = false, so any data change replaces a visible
     * error view with the list or the empty view.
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

    private fun showErrorView() {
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
        recyclerView.visibility = View.GONE
    }

    /**
     * Called after the empty state has been updated for the change.
     */
    protected open fun onAdapterDataChanged() = Unit
}
