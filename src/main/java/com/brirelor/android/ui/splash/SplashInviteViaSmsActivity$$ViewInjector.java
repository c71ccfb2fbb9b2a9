/*
 * Binds SplashInviteViaSmsActivity's layout: inject finds one required view and routes its clicks
 * to closeScreen. reset has nothing to clear, because no view is kept in a field.
 */
package com.brirelor.android.ui.splash;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class SplashInviteViaSmsActivity$$ViewInjector {
  public static void inject(Finder finder, final SplashInviteViaSmsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131492984, "method 'onGotItClick'");
    view.setOnClickListener(new CloseScreenClickListener(target));
  }

  public static void reset(SplashInviteViaSmsActivity target) {
  }
}
