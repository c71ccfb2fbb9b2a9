/*
 * Sectioned adapter that shows Friend rows with a name, a status icon, an avatar and an invite
 * button. getChildViewIds fixes the indices update uses with view(n): 0 is the name, 1 the status,
 * 2 the avatar and 3 the invite button. update picks the status icon from the invite-status string
 * and shows either the status or the button depending on isWithInvite. It wires the button to pass
 * the friend's fb id to IInviteFriend, mark the item as sent by me, and refresh the list.
 */
package com.brirelor.android.legacy.ui.invite.friends;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.kevinsawicki.wishlist.SectionSingleTypeAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.brirelor.android.R;
import com.brirelor.android.legacy.api.invite.Friend;

import java.util.List;

public class FriendsListAdapter extends SectionSingleTypeAdapter<Friend> {

    DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .delayBeforeLoading(100)
            .showStubImage(2130837766)
            .build();

    private Activity activity;
    IInviteFriend inviter;

    public FriendsListAdapter(Activity activity, List<Friend> friendsList, IInviteFriend inviter) {
        super(activity, 2130968646);

        setItems(friendsList);

        this.activity = activity;
        this.inviter = inviter;
    }
    @Override
    protected int[] getChildViewIds() {
        // Reordering this array changes which view each view(n) call in update returns.
        return new int [] {
                R.id.name,
                R.id.status,
                R.id.avatar,
                R.id.btn_invite
        };
    }

    @Override
    protected void update(int position, final Friend item) {

        // -1 means no icon is chosen, and the status image is cleared.
        int icon = -1;

        final TextView nameView = (TextView)view(0);
        // Names here may wrap onto two lines, unlike the single-line contact rows.
        nameView.setMaxLines(2);
        nameView.setSingleLine(false);

        nameView.setText(item.getName());

        // equals is called on the status string, so getInviteStatus must not return null.
        // "invite_accepted" and "invite_sent_by_me" each select an icon; any other value leaves
        // icon at -1.
        if (item.getInviteStatus().equals("invite_accepted")) {
        icon = 2130838012;
        } else if (item.getInviteStatus().equals("invite_sent_by_me")) {
            icon = 2130838011;
        }

        if (icon != -1) {
            ((ImageView)view(1)).setImageResource(icon);
        } else {
            ((ImageView)view(1)).setImageDrawable(null);
        }

        view(1).setVisibility(item.isWithInvite() ? View.VISIBLE : View.INVISIBLE);
        view(3).setVisibility(item.isWithInvite() ? View.INVISIBLE : View.VISIBLE);

        // The listener is replaced on every bind, so a recycled row's button always acts on the
        // item currently bound to it.
        view(3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isWithInvite is checked again at tap time, so a tap does nothing for a friend
                // that already has an invite.
                if (!item.isWithInvite()) {
                    inviter.inviteFriend(item.getFbId());
                    item.setInviteStatus("invite_sent_by_me");
                    notifyDataSetChanged();
                }
            }
        });

        // Index 2 is the avatar view in getChildViewIds.
        ImageLoader.getInstance().displayImage(
                item.getThumbnailUri(),
                (ImageView)imageView(2),
                imageOptions
        );
    }

}
