/*
 * Binds the views of the "more" screen layout to MoreFragment fields and wires four buttons to its
 * click methods. inject looks up each id in source through the Finder, casts it to the field's
 * type and stores it; findRequiredView fails with the quoted description when an id is missing.
 * reset clears the stored view references.
 */
package com.brirelor.android.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brirelor.android.R;

public class MoreFragment$$ViewInjector {
  public static void inject(Finder finder, final com.brirelor.android.ui.MoreFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.brirelor_of, "field 'brirelorOfStatus'");
    target.brirelorOfStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.premium_image, "field 'premiumImage'");
    target.premiumImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.pie_image, "field 'pieImage'");
    target.pieImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.profile_avatar, "field 'profileAvatar'");
    target.profileAvatar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.country_flag, "field 'countryFlag'");
    target.countryFlag = (ImageView) view;
    view = finder.findRequiredView(source, R.id.wake_ups_count, "field 'wakeUpsCount'");
    target.wakeUpsCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.woken_up_count, "field 'wokenUpCount'");
    target.wokenUpCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.call_time_count, "field 'callTimeCount'");
    target.callTimeCount = (TextView) view;
    // invite_button is both stored in a field and given a click handler, so one lookup serves both
    // uses.
    view = finder.findRequiredView(source, R.id.invite_button, "field 'inviteBtn' and method 'onInviteClick'");
    target.inviteBtn = view;
    // DebouncingOnClickListener passes a click to doClick and drops further clicks that arrive
    // before it re-enables itself, so fast double taps start only one action.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onInviteClick();
        }
      });
    // premium_button, settings_button and help_button have no fields, only handlers, so reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.premium_button, "method 'onPremiumClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onPremiumClick();
        }
      });
    view = finder.findRequiredView(source, R.id.settings_button, "method 'onSettingsClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSettingsClick();
        }
      });
    view = finder.findRequiredView(source, R.id.help_button, "method 'onHelpClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onHelpClick();
        }
      });
  }

  /**
   * Only field references are set to null here; the click listeners stay attached to their views.
   */
  public static void reset(com.brirelor.android.ui.MoreFragment target) {
    target.brirelorOfStatus = null;
    target.premiumImage = null;
    target.pieImage = null;
    target.profileAvatar = null;
    target.countryFlag = null;
    target.wakeUpsCount = null;
    target.wokenUpCount = null;
    target.callTimeCount = null;
    target.inviteBtn = null;
  }
}
