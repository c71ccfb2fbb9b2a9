/*
 * Binds ActivityFragment's views from the given source with ButterKnife: it sets the swipe refresh
 * field and routes clicks on the list's empty view to refreshOnEmptyClick.
 */
package com.brirelor.android.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brirelor.android.R;

public class ActivityFragment$$ViewInjector {

  public static void inject(final ButterKnife.Finder finder, final ActivityFragment target, Object source) {
    // findRequiredView fails at once, naming the field in its message, when the id is absent.
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    View view;
    view = finder.findRequiredView(source, android.R.id.empty, "method 'onEmptyViewClicked'");
    // Rapid repeated taps are debounced, so they do not each start a refresh.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.refreshOnEmptyClick();
        }
      });
  }

  /**
   * Only the field is cleared; the click listener stays on the empty view.
   */
  public static void reset(ActivityFragment target) {
    target.swipeRefreshLayout = null;
  }
}
