/*
 * Binds the refresh layout and the load-new button into CommunityFragment and attaches click
 * listeners to that button and to the list's empty view. reset nulls only the two fields.
 */
package com.brirelor.android.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

public class CommunityFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CommunityFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493055, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, 2131493057, "field 'loadNewButton' and method 'onLoadNewClick'");
    target.loadNewButton = (Button) view;
    view.setOnClickListener(new LoadNewClickListener(target));
    // The empty view is looked up only for its click handler, so no field keeps it.
    view = finder.findRequiredView(source, android.R.id.empty, "method 'onEmptyViewClicked'");
    view.setOnClickListener(new EmptyViewClickListener(target));
  }

  public static void reset(CommunityFragment target) {
    target.swipeRefreshLayout = null;
    target.loadNewButton = null;
  }
}
