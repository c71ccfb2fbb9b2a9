/*
 * Connects ProfileEditActivity's views and click handlers for Butter Knife. inject looks up each
 * view by id in source through the finder, casts it to the field's type and stores it on the
 * target. For the avatar, the birthday button and the phone-number button, it also attaches a
 * debouncing listener that calls the matching activity method. reset nulls the same seven fields
 * so the activity stops holding the views.
 */
package com.brirelor.android.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class ProfileEditActivity$$ViewInjector {
  public static void inject(Finder finder, final com.brirelor.android.ui.ProfileEditActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source. The quoted text names the field
    // and method, so that failure says which binding broke.
    view = finder.findRequiredView(source, 2131492961, "field 'profileAvatar' and method 'onAvatarClick'");
    target.profileAvatar = (com.brirelor.android.legacy.ui.view.RoundedImageView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(android.view.View v) {
          target.onAvatarClick();
        }
      });
    view = finder.findRequiredView(source, 2131492962, "field 'nameEdit'");
    target.nameEdit = (android.widget.EditText) view;
    view = finder.findRequiredView(source, 2131492963, "field 'genderChoice'");
    target.genderChoice = (android.widget.RadioGroup) view;
    view = finder.findRequiredView(source, 2131492966, "field 'birthdayBtn' and method 'onBirthdayClick'");
    target.birthdayBtn = (android.widget.Button) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(android.view.View v) {
          target.onBirthdayClick();
        }
      });
    view = finder.findRequiredView(source, 2131492968, "field 'phoneNumberBtn' and method 'onPhoneNumberClick'");
    // phoneNumberBtn and phoneNumberBlk are declared as plain View, so they need no cast. A layout
    // change to another widget type cannot break them here.
    target.phoneNumberBtn = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(android.view.View v) {
          target.onPhoneNumberClick();
        }
      });
    view = finder.findRequiredView(source, 2131492969, "field 'phoneNumberView'");
    target.phoneNumberView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, 2131492967, "field 'phoneNumberBlk'");
    target.phoneNumberBlk = view;
  }

  public static void reset(com.brirelor.android.ui.ProfileEditActivity target) {
    target.profileAvatar = null;
    target.nameEdit = null;
    target.genderChoice = null;
    target.birthdayBtn = null;
    target.phoneNumberBtn = null;
    target.phoneNumberView = null;
    target.phoneNumberBlk = null;
  }
}
