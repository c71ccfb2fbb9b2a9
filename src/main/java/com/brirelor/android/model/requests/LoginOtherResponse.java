/*
 * Immutable login result: the profile, a Facebook id, and whether the account is new.
 */
package com.brirelor.android.model.requests;

import com.brirelor.android.model.profile.Profile;

import lombok.Value;

@Value
public class LoginOtherResponse {

    private final boolean isNew;
    private final Profile profile;
    private final String fbId;
}
