/*
 * CursorAdapter version of the contact rows. Each cursor row is turned into a Contact by
 * ContactsHelper.fromCursor and shown with the same name, phone, avatar and invite-or-sent toggle.
 * sentInvites is shared state: bindView reads it to choose the button or the marker, and the click
 * handler adds to it. It must therefore be non-null before any row is bound. Unlike
 * ContactsAdapter, a tap here only reports to the controller and refreshes the list; nothing is
 * sent to analytics.
 */
package com.brirelor.android.legacy.ui.invite.friends;

import android.content.Context;
import android.database.Cursor;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brirelor.android.controllers.InvitesController;
import com.brirelor.android.legacy.api.invite.local.Contact;
import com.brirelor.android.util.ContactsHelper;

import java.util.Set;

import javax.inject.Inject;

public class ContactsCursorAdapter extends CursorAdapter {

    @Inject
    InvitesController controller;

    /**
     * Package-private and assigned nowhere in this class, so package code must set it before the
     * first bindView.
     */
    Set<String> sentInvites;

    private DisplayImageOptions imageOptions;

    /**
     * With a null cursor, CursorAdapter reports zero items, so no row is created until a cursor is
     * supplied, for example through changeCursor or swapCursor.
     */
    protected ContactsCursorAdapter() {
        super(null, null);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // The inflater comes from the context CursorAdapter passes in, since the constructor
        // stored none.
        final LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(2130968646, parent, false);
        ViewHolder holder = new ViewHolder();
        view.setTag(holder);
        ButterKnife.inject(holder, view);

        holder.nameView.setMaxLines(1);
        holder.phoneView.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        holder.phoneView.setVisibility(View.VISIBLE);

        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // CursorAdapter has already moved the cursor to this row's position before calling
        // bindView.
        Contact c = ContactsHelper.fromCursor(cursor);
        ViewHolder holder = (ViewHolder)view.getTag();
        holder.nameView.setText(c.getName());

        final String phone = c.getPhone();
        holder.phoneView.setText("");
        holder.phoneView.setText(phone);

        final boolean isInviteSent = sentInvites.contains(phone);
        // INVISIBLE keeps both views' space reserved, so the row does not reflow when the state
        // flips.
        holder.statusView.setVisibility(isInviteSent ? View.VISIBLE : View.INVISIBLE);
        holder.inviteButton.setVisibility(isInviteSent ? View.INVISIBLE : View.VISIBLE);

        if (isInviteSent) {
            holder.statusView.setImageResource(2130838011);
        } else {
            holder.inviteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The phone is added before the refresh, so the rebind finds it and hides the
                    // button.
                    controller.reportInviteSent(phone);
                    sentInvites.add(phone);
                    notifyDataSetChanged();
                }
            });
        }

        ImageLoader.getInstance().displayImage(
                c.getThumbnailUri(),
                holder.avatarView,
                imageOptions
        );
    }

    protected static class ViewHolder {

        TextView nameView;
        TextView phoneView;
        ImageView avatarView;
        View inviteButton;
        ImageView statusView;

    }
}
