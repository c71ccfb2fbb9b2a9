/*
 * List adapter that shows Contact rows with a name, a formatted phone number, an avatar, and
 * either an invite button or a sent marker. The constructor pulls InvitesController and Analytics
 * from the app's object graph. It keeps the caller's set of already-invited phone numbers by
 * reference, so marks made here and by the owner are seen by both. newView builds a row and
 * attaches a ViewHolder; bindView reads that holder back from the tag and chooses the button or
 * the marker from the shared set. Tapping invite reports the phone, adds it to the set and
 * refreshes the list, so the row redraws as sent.
 */
package com.brirelor.android.legacy.ui.invite.friends;

import android.content.Context;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.brirelor.android.BrirelorApp;
import com.brirelor.android.analytics.Analytics;
import com.brirelor.android.controllers.InvitesController;
import com.brirelor.android.legacy.api.invite.local.Contact;
import com.brirelor.android.widget.adapter.SimpleBindableAdapter;

import java.util.Set;

import javax.inject.Inject;

public class ContactsAdapter extends SimpleBindableAdapter<Contact>{

    @Inject InvitesController controller;
    @Inject Analytics analytics;

    // Phone numbers that have already been invited
    final Set<String> sentInvites;

    /**
     * A single drawable serves as placeholder, empty-URI image and failure image; images are
     * cached in memory and on disk, scaled exactly, and loading starts after a 100 ms delay.
     */
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .delayBeforeLoading(100)
            .showStubImage(2130838084)
            .showImageForEmptyUri(2130838084)
            .showImageOnFail(2130838084)
            .build();

    public ContactsAdapter(Context context, Set<String> sentInvites) {
        super(context, 2130968646);
        // controller and analytics stay null until this injection runs, so no row can be bound
        // before it.
        BrirelorApp.getInstance().injectObject(this);
        // The set is stored, not copied, so adds made by the click handler write straight into the
        // owner's set.
        this.sentInvites = sentInvites;
    }

    @Override
    public View newView(LayoutInflater inflater, int position, ViewGroup parent) {
        View view = super.newView(inflater, position, parent);
        ViewHolder holder = new ViewHolder();
        // The tag has to be set here, because bindView gets the holder only through view.getTag().
        view.setTag(holder);
        ButterKnife.inject(holder, view);

        holder.nameView.setMaxLines(1);
        // The formatting watcher is added once, when the row is created; bindView reuses rows, so
        // adding it there would stack watchers on recycled views.
        holder.phoneView.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        holder.phoneView.setVisibility(View.VISIBLE);

        return view;
    }

    @Override
    public void bindView(Contact contact, int position, View view) {
        ViewHolder holder = (ViewHolder)view.getTag();
        holder.nameView.setText(contact.getName());

        final String phone = contact.getPhone();
        holder.phoneView.setText("");
        holder.phoneView.setText(phone);

        // Matching is exact string equality on the contact's raw phone, so "555-0100" and
        // "5550100" count as different entries.
        final boolean isInviteSent = sentInvites.contains(phone);
        // INVISIBLE rather than GONE keeps each view's space, so the row layout does not shift
        // between the two states.
        holder.statusView.setVisibility(isInviteSent ? View.VISIBLE : View.INVISIBLE);
        holder.inviteButton.setVisibility(isInviteSent ? View.INVISIBLE : View.VISIBLE);

        if (isInviteSent) {
            holder.statusView.setImageResource(2130838011);
        } else {
            holder.inviteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The phone is added to the set before notifyDataSetChanged, so the rebind
                    // sees it and swaps the button for the sent marker.
                    controller.reportInviteSent(phone);
                    sentInvites.add(phone);
                    notifyDataSetChanged();
                    analytics.trackInvite("friends_list_add_invite");
                }
            });
        }

        // Loading into the recycled avatar view replaces whatever image the previous contact left
        // there.
        ImageLoader.getInstance().displayImage(
                contact.getThumbnailUri(),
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
