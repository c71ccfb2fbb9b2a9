/*
 * Binds the reason RadioGroup and the free-text EditText of ReportActivityAbuseActivity by id
 * through the Butter Knife finder, failing if either is missing. reset clears both fields.
 */
package com.brirelor.android.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class ReportActivityAbuseActivity$$ViewInjector {
  public static void inject(Finder finder, com.brirelor.android.ui.ReportActivityAbuseActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131492908, "field 'reasonChoice'");
    target.reasonChoice = (android.widget.RadioGroup) view;
    view = finder.findRequiredView(source, 2131492914, "field 'otherReasonText'");
    target.otherReasonText = (android.widget.EditText) view;
  }

  public static void reset(com.brirelor.android.ui.ReportActivityAbuseActivity target) {
    target.reasonChoice = null;
    target.otherReasonText = null;
  }
}
