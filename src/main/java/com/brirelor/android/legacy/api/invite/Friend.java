package com.brirelor.android.legacy.api.invite;

import com.brirelor.android.legacy.util.AvatarUtils;

import java.io.Serializable;

/**
 * A Facebook friend from the friends list (fields filled by Gson from snake_case keys): the
 * invite status is the server's string ("invite_accepted", "invite_sent_by_me" ...), withInvite
 * tells whether an invite already links the two.
 */
public class Friend implements IPerson, Serializable {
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
}
