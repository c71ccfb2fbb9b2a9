/*
 * Carries the server's reply to an authentication call: it extends the shared Response with an
 * fbId, two invite flags and a Profile, and Lombok generates accessors whose setters return this
 * for chaining.
 */
package com.brirelor.android.legacy.api.invite;

import com.brirelor.android.legacy.api.response.Response;
import com.brirelor.android.model.profile.Profile;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class AuthResponse extends Response implements Serializable {
    private static final long serialVersionUID = 7526472295622776147L;
    private String fbId;
    private boolean withInvite;
    private boolean justReceivedInvite;
    private Profile profile;
}
