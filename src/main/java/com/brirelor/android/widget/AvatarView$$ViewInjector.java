/*
 * Binds AvatarView's four ImageView fields to children of source found by id, and clears them
 * again in reset. Each lookup is required: ButterKnife's Finder throws when an id is missing,
 * naming the field from the description string.
 */
package com.brirelor.android.widget;

import android.widget.ImageView;

import butterknife.ButterKnife.Finder;

import com.brirelor.android.R;

public class AvatarView$$ViewInjector {
  public static void inject(Finder finder, final AvatarView target, Object source) {
    target.premiumBackImage = (ImageView) finder.findRequiredView(source, R.id.premiumBackImage, "field 'premiumBackImage'");
    target.premiumFrontImage = (ImageView) finder.findRequiredView(source, R.id.premiumFrontImage, "field 'premiumFrontImage'");
    target.brirelorOfBackImage = (ImageView) finder.findRequiredView(source, R.id.brirelorOfBackImage, "field 'brirelorOfBackImage'");
    target.brirelorOfFrontImage = (ImageView) finder.findRequiredView(source, R.id.brirelorOfFrontImage, "field 'brirelorOfFrontImage'");
  }

  public static void reset(AvatarView target) {
    target.premiumBackImage = null;
    target.premiumFrontImage = null;
    target.brirelorOfBackImage = null;
    target.brirelorOfFrontImage = null;
  }
}
