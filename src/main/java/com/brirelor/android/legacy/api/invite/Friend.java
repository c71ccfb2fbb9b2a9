/*
 * Holds one friend for the invite screens and exposes it through IPerson, with picture URLs built
 * from the Facebook id. The public constructor sets only fbId and name, and the setter can add the
 * invite status. Instances can cross components as a Parcelable or through Java serialization.
 * writeToParcel and CREATOR must handle the fields in the same order.
 */
package com.brirelor.android.legacy.api.invite;

import com.brirelor.android.legacy.util.AvatarUtils;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A Facebook friend from the friends list (fields filled by Gson from snake_case keys): the
 * invite status is the server's string ("invite_accepted", "invite_sent_by_me" ...), withInvite
 * tells whether an invite already links the two.
 */
public class Friend implements IPerson, Serializable, Parcelable {
    /**
     * A fixed id lets serialized instances stay readable while the fields keep a compatible shape.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String fbId;
    private String name;
    private String inviteStatus;
    private boolean withInvite;

    public Friend(String fbId, String name) {
        this.fbId = fbId;
        this.name = name;
    }

    @Override public String getId() {
        return id;
    }

    public String getFbId() {
        return fbId;
    }

    @Override public String getName() {
        return name;
    }

    /** The Facebook picture of the friend's profile. */
    @Override public String getPhotoUri() {
        // Both URLs are built from fbId alone, and the server-side id plays no part in them.
        return AvatarUtils.getLargeFacebookPictureUrl(fbId);
    }

    public String getThumbnailUri() {
        return AvatarUtils.getFacebookPictureUrl(fbId);
    }

    @Override public boolean isLocal() {
        return false;
    }

    public String getInviteStatus() {
        return inviteStatus;
    }

    public void setInviteStatus(String inviteStatus) {
        this.inviteStatus = inviteStatus;
    }

    public boolean isWithInvite() {
        return withInvite;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(fbId);
        dest.writeString(name);
        dest.writeString(inviteStatus);
        // The boolean is stored as 1 or 0, and createFromParcel treats any non-zero value as true.
        dest.writeInt(withInvite ? 1 : 0);
    }

    public static final Creator<Friend> CREATOR = new Creator<Friend>() {
        @Override public Friend createFromParcel(Parcel in) {
            // The instance starts with null values and then overwrites each field in write order:
            // id, fbId, name, inviteStatus, withInvite. Changing the order here or in
            // writeToParcel without the other would shift values into the wrong fields.
            final Friend friend = new Friend(null, null);
            friend.id = in.readString();
            friend.fbId = in.readString();
            friend.name = in.readString();
            friend.inviteStatus = in.readString();
            friend.withInvite = in.readInt() != 0;
            return friend;
        }

        @Override public Friend[] newArray(int size) {
            return new Friend[size];
        }
    };
}
