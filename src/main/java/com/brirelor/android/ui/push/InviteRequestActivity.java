/*
 * Push screen for a friend invite request kept in Preferences. onCreate reads the request, loads
 * the friend's avatar and fills in a message; with no stored request it closes at once. Either
 * reply button opens InvitePersonActivity for that friend, with a flag telling whether to invite.
 * onCreate relies on prefs being injected and on both view fields being non-null once the layout
 * is set.
 */
package com.brirelor.android.ui.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brirelor.android.legacy.api.invite.Friend;
import com.brirelor.android.legacy.api.invite.FriendInviteRequest;
import com.brirelor.android.legacy.ui.invite.InvitePersonActivity;
import com.brirelor.android.legacy.util.AvatarUtils;
import com.brirelor.android.legacy.util.Preferences;

import java.text.MessageFormat;

import javax.inject.Inject;

@SuppressWarnings("FieldCanBeLocal")
public class InviteRequestActivity extends BasePushActivity {

    @Inject Preferences prefs;

    ImageView friendAvatarView;
    TextView requestTextView;

    /**
     * Set in onCreate from the stored request and sent as the "person" extra by both reply paths.
     */
    private Friend friend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968591);

        FriendInviteRequest request = prefs.getFriendInviteRequest();
        // With no stored request there is nothing to show; the return keeps the code below from
        // using a null request.
        if (request == null) {
            finish();
            return;
        }

        friend = request.getFriend();
        ImageLoader.getInstance().displayImage(AvatarUtils.getFacebookPictureUrl(friend.getFbId()), friendAvatarView);
        // Fake and real requests use different message patterns. MessageFormat puts the friend's
        // name into {0}: a pattern "Invite {0}?" with the name Ann gives "Invite Ann?".
        requestTextView.setText(MessageFormat.format(request.isFakeRequest() ? getString(2131689655) :
                getString(2131689657), friend.getName()));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Going back clears the stored request, so prefs no longer return it.
        prefs.setFriendInviteRequest((FriendInviteRequest) null);
    }

    /**
     * Both reply paths open the same screen; only the result code and the is.invite extra differ.
     */
    void cancel() {
        setResult(Activity.RESULT_CANCELED);
        startInvitePersonActivity(false);
    }

    void invite() {
        setResult(Activity.RESULT_OK);
        startInvitePersonActivity(true);
    }

    private void startInvitePersonActivity(boolean invite) {
        Intent intent = new Intent(this, InvitePersonActivity.class);
        // The cast selects the Parcelable overload of putExtra and throws ClassCastException
        // unless Friend implements Parcelable.
        intent.putExtra("person", (Parcelable) friend);
        intent.putExtra("is.invite", invite);
        startActivity(intent);
    }

}
