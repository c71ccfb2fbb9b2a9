/*
 * Looks up the splash screen's three views in the layout and assigns them to its fields, after the
 * base binding has bound its own; findRequiredView throws if any id is missing.
 */
package com.brirelor.wakiex.presentation.activity.base;

import android.view.View;

import butterknife.internal.Utils;

import com.brirelor.android.R;

public class BaseSplashActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseSplashActivity target;

  public BaseSplashActivity_ViewBinding(BaseSplashActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mill = Utils.findRequiredView(source, R.id.mill_image, "field 'mill'");
    target.godzilla = Utils.findRequiredView(source, R.id.godzilla, "field 'godzilla'");
    target.godzillaBreath  = Utils.findRequiredView(source, R.id.godzilla_breath, "field 'godzillaBreath'");
  }
}
