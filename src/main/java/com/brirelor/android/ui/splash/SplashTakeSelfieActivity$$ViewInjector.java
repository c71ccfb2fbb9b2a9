/*
 * Binds SplashTakeSelfieActivity's layout: inject stores the info TextView used for the tappable
 * tag and sends one required view's clicks to onTakeSelfieClick. reset clears only that field.
 */
package com.brirelor.android.ui.splash;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class SplashTakeSelfieActivity$$ViewInjector {
  public static void inject(Finder finder, SplashTakeSelfieActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131492985, "field 'flashmobInfoText'");
    target.flashmobInfoText = (TextView) view;
    view = finder.findRequiredView(source, 2131492986, "method 'onTakeSelfieClick'");
    view.setOnClickListener(new TakeSelfieClickListener(target));
  }

  public static void reset(SplashTakeSelfieActivity target) {
    target.flashmobInfoText = null;
  }
}
