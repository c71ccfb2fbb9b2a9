/*
 * Binds the confirmation fragment's code field from the layout and clears it on unbind. A second
 * unbind throws IllegalStateException.
 */
package com.brirelor.wakiex.presentation.fragment.auth;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirelor.android.R;

public class BaseConfirmationFragment_ViewBinding implements Unbinder {
  private BaseConfirmationFragment target;

  public BaseConfirmationFragment_ViewBinding(BaseConfirmationFragment target, View source) {
    this.target = target;

    // Throws when the layout has no R.id.code or that view is not an EditText.
    target.codeInput = Utils.findRequiredViewAsType(source, R.id.code, "field 'codeInput'", EditText.class);
  }

  @Override
  public void unbind() {
    BaseConfirmationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeInput = null;
  }
}
