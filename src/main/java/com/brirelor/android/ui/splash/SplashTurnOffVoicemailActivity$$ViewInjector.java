/*
 * Binds SplashTurnOffVoicemailActivity's layout: inject stores the checkbox and routes one
 * required view's clicks to saveAndClose. reset clears the checkbox field only.
 */
package com.brirelor.android.ui.splash;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife.Finder;

public class SplashTurnOffVoicemailActivity$$ViewInjector {
  public static void inject(Finder finder, SplashTurnOffVoicemailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131492989, "field 'dontShowAgainCb'");
    target.dontShowAgainCb = (CheckBox) view;
    view = finder.findRequiredView(source, 2131492984, "method 'onGotItClick'");
    view.setOnClickListener(new SaveAndCloseClickListener(target));
  }

  public static void reset(SplashTurnOffVoicemailActivity target) {
    target.dontShowAgainCb = null;
  }
}
