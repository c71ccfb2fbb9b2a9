/*
 * Base for fragments that show a RecyclerView with separate progress, empty and error views, found
 * by fixed ids in the layout. After the view is created, ensureList looks these views up and shows
 * the progress state until an adapter is set. setRecyclerAdapter moves the shared data observer
 * onto the new adapter and reveals the list when the first adapter arrives. Every adapter data
 * change then reruns updateEmptyState, and onDestroyView detaches the observer and drops all view
 * references.
 */
package com.brirelor.wakiex.presentation.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brirelor.android.R;

public abstract class BaseRecyclerFragment<PRESENTER> extends BasePresentedFragment<PRESENTER> {

    protected View progressContainer;
    protected View emptyView;
    private View listContainer;
    protected View errorView;
    /**
     * Package-private, unlike the other views; it is null before ensureList and after
     * onDestroyView.
     */
    RecyclerView recyclerView;

    /**
     * Records which of progressContainer and listContainer is visible, so setListShown toggles
     * them only on a real change.
     */
    private boolean isListShown;

    /**
     * A single observer instance is reused across adapters so it can be unregistered from the old
     * one. Every callback reports a non-error state.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyState(false);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            updateEmptyState(false);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyState(false);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyState(false);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            updateEmptyState(false);
        }
    };

    /**
     * With error=true, no items and an errorView present, the empty view and the list are hidden
     * and the error view is shown. error=true without an errorView falls through to the empty-view
     * handling. Any items at all hide both the empty and error views.
     */
    protected void updateEmptyState(boolean error) {
        final RecyclerView.Adapter adapter = getRecyclerAdapter();
        final boolean isEmpty = (adapter == null || adapter.getItemCount() == 0);
        if (isEmpty) {
            if (error && errorView != null) {
                if (emptyView != null) emptyView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                    if (errorView != null) errorView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                } else if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (emptyView != null) emptyView.setVisibility(View.GONE);
            if (errorView != null) errorView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are looked up only after the base class has bound the layout, when getView already
        // returns the root.
        ensureList();
    }

    @Override
    public void onDestroyView() {
        // The observer must be detached while recyclerView still exists, because
        // getRecyclerAdapter reads the adapter through it.
        final RecyclerView.Adapter adapter = getRecyclerAdapter();
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(dataObserver);
        }
        // Clearing listContainer makes ensureList look the views up again when a new view is
        // created.
        listContainer = null;
        progressContainer = null;
        recyclerView = null;
        emptyView = null;
        errorView = null;
        super.onDestroyView();
    }

    public RecyclerView.Adapter getRecyclerAdapter() {
        return (recyclerView != null) ? recyclerView.getAdapter() : null;
    }

    /**
     * adapter must not be null, since the observer is registered on it directly.
     */
    public void setRecyclerAdapter(RecyclerView.Adapter adapter) {
        final RecyclerView.Adapter oldAdapter = getRecyclerAdapter();
        final boolean hadAdapter = (oldAdapter != null);

        // Before the view exists, nothing is attached.
        if (getView() == null) return;

        if (recyclerView != null) {
            // Passing the current adapter again unregisters and then re-registers the observer, so
            // it is never registered twice.
            if (hadAdapter) {
                oldAdapter.unregisterAdapterDataObserver(dataObserver);
            }
            adapter.registerAdapterDataObserver(dataObserver);
            recyclerView.setAdapter(adapter);
        }
        // Only the first adapter hides the progress container; later swaps keep the current state.
        if (!isListShown && !hadAdapter) {
            setListShown(true);
        }
    }

    /**
     * Returns at once after the first successful lookup, and throws if called before a view has
     * been created.
     */
    void ensureList() {
        if (listContainer != null) {
            return;
        }
        View root = getView();
        if (root == null) {
            throw new IllegalStateException("Content view not yet created.");
        }
        listContainer = root.findViewById(R.id.listContainer);
        progressContainer = root.findViewById(R.id.progressContainer);
        recyclerView = root.findViewById(android.R.id.list);
        emptyView = root.findViewById(android.R.id.empty);
        errorView = root.findViewById(R.id.error_view);

        // Set to true first so that setListShown(false) below sees a change and actually shows the
        // progress container.
        isListShown = true;
        // An adapter already on the RecyclerView is re-attached through setRecyclerAdapter so it
        // gets the observer, and the list stays shown.
        if (getRecyclerAdapter() != null) {
            setRecyclerAdapter(getRecyclerAdapter());
        } else {
            setListShown(false);
        }
    }

    /**
     * For example, shown=true sets progressContainer to GONE and listContainer to VISIBLE; a
     * repeated call with the same value does nothing.
     */
    public void setListShown(boolean shown) {
        ensureList();
        if (isListShown == shown) {
            return;
        }
        isListShown = shown;
        progressContainer.setVisibility(shown ? View.GONE : View.VISIBLE);
        listContainer.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
