/*
 * Binds the e-mail AutoCompleteTextView from the layout into the fragment and clears it on unbind.
 * A second unbind throws IllegalStateException.
 */
package com.brirelor.wakiex.presentation.fragment.auth;

import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirelor.android.R;

public class InputEmailFragment_ViewBinding implements Unbinder {
  private InputEmailFragment target;

  public InputEmailFragment_ViewBinding(InputEmailFragment target, View source) {
    this.target = target;

    // Throws when R.id.email is missing or is not an AutoCompleteTextView.
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailInput'", AutoCompleteTextView.class);
  }

  @Override
  public void unbind() {
    InputEmailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailInput = null;
  }
}
