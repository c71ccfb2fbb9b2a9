/*
 * Binds the recent topics screen: it looks up the loader, error view, retry text and list, and
 * hooks the retry button to onReloadClick. The text and list lookups also cast to TextView and
 * RecyclerView. findRequiredView and findRequiredViewAsType throw if an id is missing, and the
 * typed lookup also fails when the view has another type.
 */
package com.brirelor.wakiex.presentation.activity.topic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.activity.base.BaseActivity_ViewBinding;

public class RecentTopicsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RecentTopicsActivity target;

  private View view2131297020;

  public RecentTopicsActivity_ViewBinding(final RecentTopicsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.loader = Utils.findRequiredView(source, R.id.loader, "field 'loader'");
    target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
    target.retryText = Utils.findRequiredViewAsType(source, R.id.retry_text, "field 'retryText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.retry_btn, "method 'onReloadClick'");
    view2131297020 = view;
    // The debouncing listener ignores taps that come in quick succession after one it has just
    // handled, so a burst of taps triggers a single reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReloadClick();
      }
    });
  }
}
