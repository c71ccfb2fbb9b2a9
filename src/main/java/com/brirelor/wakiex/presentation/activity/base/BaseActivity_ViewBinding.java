/*
 * Binds BaseActivity's toolbar wrapper and its optional action bar progress bar from a given view
 * hierarchy; unbind clears nothing.
 */
package com.brirelor.wakiex.presentation.activity.base;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirelor.android.R;

public class BaseActivity_ViewBinding implements Unbinder {
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    target.toolbarWrapper = source.findViewById(R.id.toolbar_wrapper);
    // Leaves the field null when the view is absent, and checks the view's type when it is
    // present.
    target.actionBarProgressBar = Utils.findOptionalViewAsType(source, R.id.action_bar_progress_bar, "field 'actionBarProgressBar'", ProgressBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
  }
}
