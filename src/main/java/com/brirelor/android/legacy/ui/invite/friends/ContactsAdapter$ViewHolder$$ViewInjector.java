/*
 * Butter Knife view binding for ContactsAdapter.ViewHolder. inject looks up five required child
 * views in source and casts each into the matching holder field; reset sets them all back to null.
 * findRequiredView fails, naming the quoted field, when an id is absent, so the row layout must
 * contain all five ids.
 */
package com.brirelor.android.legacy.ui.invite.friends;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brirelor.android.R;

public class ContactsAdapter$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, final ContactsAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.nameView = (TextView) view;
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phoneView = (TextView) view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatarView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.btn_invite, "field 'inviteBtn'");
    // The invite button is held as a plain View, so the widget carrying btn_invite can be of any
    // View type.
    target.inviteButton = (View) view;
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.statusView = (ImageView) view;
  }

  /**
   * Dropping the references means a discarded holder no longer keeps its row views reachable.
   */
  public static void reset(ContactsAdapter.ViewHolder target) {
    target.nameView = null;
    target.phoneView = null;
    target.avatarView = null;
    target.inviteButton = null;
    target.statusView = null;
  }
}
