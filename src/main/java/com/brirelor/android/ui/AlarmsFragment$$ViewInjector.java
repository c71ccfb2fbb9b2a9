/*
 * Binds AlarmsFragment's swipe layout and root container from a view tree and hooks the empty
 * view's clicks to onEmptyViewClicked(); reset() clears the two fields again.
 */
package com.brirelor.android.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.brirelor.android.R;

public class AlarmsFragment$$ViewInjector {
  public static void inject(Finder finder, final AlarmsFragment target, Object source) {
    // findRequiredView fails when the id is missing from the tree, naming the field or method from
    // the quoted text in its error.
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.root = (FrameLayout) finder.findRequiredView(source, R.id.root, "field 'root'");
    View view;
    view = finder.findRequiredView(source, android.R.id.empty, "method 'onEmptyViewClicked'");
    // The debouncing listener ignores rapid repeat clicks before calling the fragment; reset()
    // leaves this listener in place and clears only the two fields.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onEmptyViewClicked();
        }
      });
  }

  public static void reset(AlarmsFragment target) {
    target.swipeRefreshLayout = null;
    target.root = null;
  }
}
