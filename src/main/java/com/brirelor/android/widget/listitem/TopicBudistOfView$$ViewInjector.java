/*
 * Binds the two extra avatar images of a TopicBudistOfView after the base injector has bound the
 * shared views. reset likewise clears the base fields before these two.
 */
package com.brirelor.android.widget.listitem;

import butterknife.ButterKnife;

import com.brirelor.android.R;

public class TopicBudistOfView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.brirelor.android.widget.listitem.TopicBudistOfView target, Object source) {
    TopicBaseView$$ViewInjector.inject(finder, target, source);

    // Both images are required, so a layout missing either id fails here.
    target.avatarBack = (android.widget.ImageView) finder.findRequiredView(source, R.id.avatar_back, "field 'avatarBack'");
    target.avatarFront = (android.widget.ImageView) finder.findRequiredView(source, R.id.avatar_front, "field 'avatarFront'");
  }

  public static void reset(com.brirelor.android.widget.listitem.TopicBudistOfView target) {
    TopicBaseView$$ViewInjector.reset(target);
    target.avatarBack = null;
    target.avatarFront = null;
  }
}
