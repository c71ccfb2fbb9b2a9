/*
 * Wraps a SimpleBindableAdapter in the cwac EndlessAdapter, which adds a loading_row at the end of
 * the list; when that row is reached cacheInBackground asks the PagerController to refresh.
 * appendCachedData adds nothing, so new items reach the wrapped adapter by some other route than
 * this class.
 */
package com.brirelor.android.widget.adapter;

import android.content.Context;
import android.view.View;

import com.commonsware.cwac.endless.EndlessAdapter;
import com.brirelor.android.R;
import com.brirelor.android.controllers.PagerController;

public class PagerEndlessAdapter<T, A extends SimpleBindableAdapter<T>> extends EndlessAdapter {

    private PagerController pagerController;

    public PagerEndlessAdapter(Context context, A adapter, PagerController pagerController) {
        super(context, adapter, R.layout.loading_row);
        this.pagerController = pagerController;
        // With background running turned off, EndlessAdapter calls cacheInBackground directly
        // instead of in a background task.
        setRunInBackground(false);
    }

    public A getWrappedAdapter() {
        // Unchecked cast; it holds because the constructor accepts only an A.
        return (A) super.getWrappedAdapter();
    }

    @Override
    protected boolean onException(View view, final Exception e) {
        return false;
    }

    @Override
    protected boolean cacheInBackground() {
        pagerController.refresh();
        // Returning true reports more data, so the loading row stays at the end of the list.
        return true;
    }

    @Override
    protected void appendCachedData() {
    }
}
