/*
 * Finds the icon, title and description views in a source view and assigns them to a
 * TutorFragment's fields; unbind clears them once and throws on a repeated call.
 */
package com.brirelor.wakiex.presentation.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.R;

public class TutorFragment_ViewBinding implements Unbinder {
  private TutorFragment target;

  public TutorFragment_ViewBinding(TutorFragment target, View source) {
    this.target = target;

    // The icon and title ids come from com.facebook.R and the description id from the app's R.
    // Each lookup throws if its view is absent or of the wrong type.
    target.iconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.descrtiptionView = Utils.findRequiredViewAsType(source, com.brirelor.android.R.id.description, "field 'descrtiptionView'", TextView.class);
  }

  @Override
  public void unbind() {
    TutorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.titleView = null;
    target.descrtiptionView = null;
  }
}
