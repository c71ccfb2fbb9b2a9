/*
 * Binds the e-mail label on top of the parent's code-field binding. unbind is inherited, and it
 * clears only codeInput.
 */
package com.brirelor.wakiex.presentation.fragment.auth;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brirelor.android.R;

public class ConfirmEmailFragment_ViewBinding extends BaseConfirmationFragment_ViewBinding {
  private ConfirmEmailFragment target;

  public ConfirmEmailFragment_ViewBinding(ConfirmEmailFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws when R.id.email is missing or is not a TextView.
    target.emailView = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailView'", TextView.class);
  }
}
