/*
 * Holds an fbId, a name and a fakeRequest flag for a pending friend invite, and can turn the id
 * and name into a Friend.
 */
package com.brirelor.android.legacy.api.invite;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class FriendInviteRequest implements Serializable {
    private static final long serialVersionUID = 7526472295622776147L;
    private String fbId;
    private String name;
    private boolean fakeRequest;

    public FriendInviteRequest(String fbId, String name) {
        this.fbId = fbId;
        this.name = name;
    }

    /**
     * Builds a new Friend on each call from the stored id and name; fakeRequest is not carried
     * over.
     */
    public Friend getFriend() {
        return new Friend(fbId, name);
    }
}
