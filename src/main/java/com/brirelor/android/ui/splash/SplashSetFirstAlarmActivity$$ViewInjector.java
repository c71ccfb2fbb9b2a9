/*
 * Binds SplashSetFirstAlarmActivity's layout: inject stores the avatar ImageView and attaches the
 * set-alarm and later listeners to two required views. reset clears only the stored field, because
 * the listeners live on the views.
 */
package com.brirelor.android.ui.splash;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;

public class SplashSetFirstAlarmActivity$$ViewInjector {
  public static void inject(Finder finder, SplashSetFirstAlarmActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131492961, "field 'profileAvatarView'");
    target.profileAvatarView = (ImageView) view;
    view = finder.findRequiredView(source, 2131492987, "method 'onSetAlarmClick'");
    view.setOnClickListener(new SetAlarmClickListener(target));
    view = finder.findRequiredView(source, 2131492988, "method 'onLaterClick'");
    view.setOnClickListener(new LaterClickListener(target));
  }

  public static void reset(SplashSetFirstAlarmActivity target) {
    // Nulling the field drops the activity's reference to the view; click listeners are not
    // removed here.
    target.profileAvatarView = null;
  }
}
