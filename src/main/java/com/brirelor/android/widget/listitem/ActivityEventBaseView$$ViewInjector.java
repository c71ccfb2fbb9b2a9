/*
 * Binds the base list item's child views by id onto its package-private fields and sends menu
 * anchor clicks to onMenuAnchorClick. Subclass binders call inject and reset here first, so the
 * shared fields are set before their own.
 */
package com.brirelor.android.widget.listitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.brirelor.android.R;

public class ActivityEventBaseView$$ViewInjector {
  public static void inject(Finder finder, final ActivityEventBaseView target, Object source) {
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // in the error message.
    target.titleView = (TextView) finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.dateView = (TextView) finder.findRequiredView(source, R.id.date_view, "field 'dateView'");
    target.avatarView = (ImageView) finder.findRequiredView(source, R.id.avatar_view, "field 'avatarView'");
    View view;
    view = finder.findRequiredView(source, R.id.menu_anchor, "field 'menuAnchor' and method 'onMenuAnchorClick'");
    target.menuAnchor = (ImageView) view;
    // The debouncing listener drops extra clicks that arrive before it re-enables, so a double tap
    // opens one popup.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onMenuAnchorClick(v);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listener stays on the anchor view.
   */
  public static void reset(ActivityEventBaseView target) {
    target.titleView = null;
    target.dateView = null;
    target.avatarView = null;
    target.menuAnchor = null;
  }
}
