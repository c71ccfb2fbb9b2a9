/*
 * Butter Knife view binding for ContactsCursorAdapter.ViewHolder. inject finds five required child
 * views in source and assigns each, cast, to its holder field; reset nulls them all. A missing id
 * makes findRequiredView fail and name the quoted field, so the row layout needs all five ids.
 */
package com.brirelor.android.legacy.ui.invite.friends;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brirelor.android.R;

public class ContactsCursorAdapter$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, final ContactsCursorAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.nameView = (TextView) view;
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phoneView = (TextView) view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatarView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.btn_invite, "field 'inviteBtn'");
    // The invite button is kept as a plain View, so any widget type may use btn_invite.
    target.inviteButton = (View) view;
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.statusView = (ImageView) view;
  }

  /**
   * Clearing the fields lets the holder outlive its row without keeping the views alive.
   */
  public static void reset(ContactsCursorAdapter.ViewHolder target) {
    target.nameView = null;
    target.phoneView = null;
    target.avatarView = null;
    target.inviteButton = null;
    target.statusView = null;
  }
}
