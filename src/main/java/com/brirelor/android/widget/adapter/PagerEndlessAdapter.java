package com.brirelor.android.widget.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;

import com.commonsware.cwac.endless.EndlessAdapter;
import com.brirelor.android.R;
import com.brirelor.android.controllers.PagerController;

public class PagerEndlessAdapter<T, A extends SimpleBindableAdapter<T>> extends EndlessAdapter {

    private PagerController pagerController;

    public PagerEndlessAdapter(Context context, A adapter, PagerController pagerController) {
        // The wrapped adapter supplies the rows, and loading_row is the extra row shown while
        // loading.
        super(context, adapter, R.layout.loading_row);
        this.pagerController = pagerController;
        a(false);
    }

    public A getWrappedAdapter() {
        // This is an unchecked cast; the adapter passed to the constructor must be an A.
        return (A) super.a();
    }

    @Override
    public ListAdapter a() {
        return getWrappedAdapter();
    }

    @Override
    protected boolean a(View view, final Exception e) {
        return false;
    }

    @Override
    protected boolean b() {
        pagerController.refresh();
        return true;
    }

    @Override
    protected void c() {
    }
}
