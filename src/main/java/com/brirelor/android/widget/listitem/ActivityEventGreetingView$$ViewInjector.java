/*
 * Binds the greeting row's views: it runs the base binder for the shared header fields, then sends
 * say-hi action clicks to onSayHiClick.
 */
package com.brirelor.android.widget.listitem;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.brirelor.android.R;

public class ActivityEventGreetingView$$ViewInjector {
  public static void inject(Finder finder, final ActivityEventGreetingView target, Object source) {
    ActivityEventBaseView$$ViewInjector.inject(finder, target, source);
    View view;
    // Only a click handler is bound here, so no field holds this view and reset has nothing extra
    // to clear.
    view = finder.findRequiredView(source, R.id.say_hi_action, "method 'onSayHiClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onSayHiClick();
        }
      });
  }

  public static void reset(ActivityEventGreetingView target) {
    ActivityEventBaseView$$ViewInjector.reset(target);
  }
}
