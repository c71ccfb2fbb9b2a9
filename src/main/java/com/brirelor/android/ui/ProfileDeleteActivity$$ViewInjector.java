/*
 * Binds the reason RadioGroup and the free-text EditText of the delete-profile layout to
 * ProfileDeleteActivity fields.
 */
package com.brirelor.android.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.ButterKnife.Finder;

import com.brirelor.android.R;

public class ProfileDeleteActivity$$ViewInjector {
  public static void inject(Finder finder, final com.brirelor.android.ui.ProfileDeleteActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reason_choice, "field 'reasonChoice'");
    target.reasonChoice = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.other_reason_text, "field 'otherReasonText'");
    target.otherReasonText = (EditText) view;
  }

  /**
   * Clears both view references so the activity no longer holds its views.
   */
  public static void reset(com.brirelor.android.ui.ProfileDeleteActivity target) {
    target.reasonChoice = null;
    target.otherReasonText = null;
  }
}
