/*
 * Subclasses supply the pager, layout, adapter and error message, and the fragment runs them
 * through one loader. onActivityCreated sets an adapter over the current items and starts the
 * loader, whose loadData asks the pager for its next page and returns the pager's getItems(). Each
 * successful result replaces both the items field and the adapter. The loader gets the current
 * items as its fallback, so a failed load hands back the list already shown, and
 * onPageLoadFinished drops it after taking the exception.
 */
package com.brirelor.android.legacy.ui;

import android.app.Activity;
import android.app.ListFragment;
import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.brirelor.android.legacy.core.ResourcePager;

import java.util.Collections;
import java.util.List;

/**
 * A list filled page by page from a ResourcePager on a loader thread. refresh() reloads from the
 * first page; a failed load keeps the items shown and toasts the error.
 */
public abstract class PagedItemFragment<E> extends ListFragment implements LoaderManager.LoaderCallbacks<List<E>> {

    /**
     * Same id for initLoader and restartLoader, so refresh replaces the existing load instead of
     * adding a second one.
     */
    private static final int LOADER_ITEMS = 0;

    /** The items shown, as last loaded. */
    protected List<E> items = Collections.emptyList();

    protected abstract ResourcePager<E> getPager();

    /** The fragment's layout; it holds android:id/list and android:id/empty. */
    protected abstract int getLayoutResId();

    protected abstract SingleTypeAdapter createAdapter(List<E> items);

    /** The message shown when a load fails with e. */
    protected abstract int getErrorMessageResId(Exception e);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        configureList(getActivity(), getListView());
        // initLoader reuses a loader that already has this id, and ThrowableLoader then redelivers
        // its kept result.
        getLoaderManager().initLoader(LOADER_ITEMS, null, this);
    }

    protected void configureList(Activity activity, ListView listView) {
        setListAdapter(createAdapter(items));
    }

    @Override
    public void setEmptyText(CharSequence text) {
        final View empty = getListView().getEmptyView();
        if (empty instanceof TextView) {
            ((TextView) empty).setText(text);
        }
    }

    /** Reloads the list from the first page. */
    public void refresh() {
        // Returns before the pager reset, so a detached fragment keeps its pager position.
        if (getActivity() == null) {
            return;
        }
        // The reset must come before restartLoader so that the new load's loadNextPage starts from
        // the first page.
        getPager().reset();
        getLoaderManager().restartLoader(LOADER_ITEMS, null, this);
    }

    protected void setLoading(boolean loading) {
        final Activity activity = getActivity();
        if (activity != null) {
            activity.setProgressBarIndeterminateVisibility(loading);
        }
    }

    @Override
    public Loader<List<E>> onCreateLoader(int id, Bundle args) {
        // items here is the fragment's field, used as the fallback that ThrowableLoader delivers
        // when loadData throws.
        return new ThrowableLoader<List<E>>(getActivity(), items) {
            @Override
            public List<E> loadData() {
                // Runs on the loader thread. If loadNextPage throws, getItems is skipped and
                // ThrowableLoader keeps the exception.
                getPager().loadNextPage();
                return getPager().getItems();
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<List<E>> loader, List<E> items) {
        onPageLoadFinished(loader, items);
    }

    public void onPageLoadFinished(Loader<List<E>> loader, List<E> items) {
        setLoading(false);
        // clearException reads and forgets the error, so the error is toasted once for each failed
        // load.
        final Exception exception = loader instanceof ThrowableLoader
                ? ((ThrowableLoader<List<E>>) loader).clearException() : null;
        if (exception != null) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), getErrorMessageResId(exception), Toast.LENGTH_LONG).show();
            }
            // Returning here leaves this.items and the adapter unchanged.
            return;
        }
        this.items = items;
        setListAdapter(createAdapter(items));
    }

    @Override
    public void onLoaderReset(Loader<List<E>> loader) {
    }
}
