/*
 * Provides a base fragment that manages a list screen's visible state. It switches between a
 * progress view and the list container, and within the list among the recycler, an optional empty
 * view and an error view. Setting an adapter moves a single data observer onto it, so every change
 * to the adapter's data re-evaluates which of those three views is visible. Subclasses call
 * setListShown and updateEmptyState directly, for example to show the error view.
 */
package com.brirelor.wakiex.presentation.ui.fragment

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.brirelor.android.R
import com.brirelor.wakiex.presentation.foundation.extentions.isEmpty
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

import kotterknife.bindOptionalView
import kotterknife.bindView

abstract class RecyclerViewFragment<VIEW, PRESENTER : IMvpPresenter<in VIEW>> : BaseFragment<VIEW, PRESENTER>() {

    private val listContainer by bindView<View>(R.id.listContainer)
    protected val progressContainer by bindView<View>(R.id.progressContainer)
    val recyclerView by bindView<RecyclerView>(android.R.id.list)
    /**
     * Optional binding: layouts without an empty view are allowed, and every visibility change on
     * it is null-safe.
     */
    private val emptyView by bindOptionalView<View>(android.R.id.empty)
    private val errorView by bindView<View>(R.id.error_view)

    private val recyclerAdapter get() = recyclerView.adapter

    fun setRecyclerAdapter(adapter: RecyclerView.Adapter<*>) {
        // Unregistering from the previous adapter stops it from driving this fragment's empty
        // state after it is replaced.
        recyclerAdapter?.unregisterAdapterDataObserver(dataObserver)
        adapter.registerAdapterDataObserver(dataObserver)
        recyclerView.adapter = adapter
    }

    fun setListShown(shown: Boolean) {
        // Progress and list container are always toggled in opposite directions.
        progressContainer.visibility = if (shown) View.GONE else View.VISIBLE
        listContainer.visibility = if (shown) View.VISIBLE else View.GONE
    }

    protected fun updateEmptyState(shouldShowError: Boolean) {
        // True for a null adapter as well as an empty one, so the list stays hidden until an
        // adapter with items is set.
        if (recyclerAdapter?.isEmpty != false) {
            if (shouldShowError) {
                showErrorView()
            } else {
                showEmptyView()
            }
        } else {
            showRecyclerView()
        }
    }

    protected fun scrollToPosition(position: Int) {
        recyclerView.smoothScrollToPosition(position)
    }

    /**
     * Updates the empty state whenever the adapter's data changes.
     */
    private val dataObserver = object : RecyclerView.AdapterDataObserver() {

        // Data changes never show the error view, so any change replaces a shown error with the
        // empty view or the list.
        override fun onChanged() = updateEmptyState(shouldShowError = false)

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = updateEmptyState(shouldShowError = false)

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = updateEmptyState(shouldShowError = false)

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = updateEmptyState(shouldShowError = false)

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = updateEmptyState(shouldShowError = false)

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

}
