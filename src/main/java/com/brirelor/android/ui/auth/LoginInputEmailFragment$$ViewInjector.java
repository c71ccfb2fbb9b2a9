/*
 * Binds the email field of LoginInputEmailFragment. inject looks up R.id.email through the finder
 * as a required view and casts it to AutoCompleteTextView. reset clears the reference again.
 */
package com.brirelor.android.ui.auth;

import android.view.View;
import android.widget.AutoCompleteTextView;

import com.brirelor.android.R;

import butterknife.ButterKnife;

public class LoginInputEmailFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LoginInputEmailFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.email, "field 'emailView'");
    target.emailView = (AutoCompleteTextView) view;
  }

  public static void reset(LoginInputEmailFragment target) {
    target.emailView = null;
  }
}
