/*
 * Binds BaseInputPhoneFragment's country spinner and phone field from a view or activity source
 * through a ButterKnife Finder, and clears both references in reset.
 */
package com.brirelor.android.ui;

import android.view.View;

import butterknife.ButterKnife;

public class BaseInputPhoneFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.brirelor.android.ui.BaseInputPhoneFragment target, Object source) {
    View view;
    // findRequiredView fails when the view is absent, and the quoted field name is used in that
    // failure's message.
    view = finder.findRequiredView(source, 2131493071, "field 'countryCodeView'");
    target.countryCodeView = (android.widget.Spinner) view;
    view = finder.findRequiredView(source, 2131492948, "field 'phoneNumberView'");
    target.phoneNumberView = (android.widget.EditText) view;
  }

  public static void reset(com.brirelor.android.ui.BaseInputPhoneFragment target) {
    target.countryCodeView = null;
    target.phoneNumberView = null;
  }
}
