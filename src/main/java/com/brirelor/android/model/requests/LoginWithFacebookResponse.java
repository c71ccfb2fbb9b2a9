/*
 * Immutable reply to a Facebook login, holding the Facebook id and the profile.
 */
package com.brirelor.android.model.requests;

import com.brirelor.android.model.profile.Profile;

import lombok.Value;

@Value
public class LoginWithFacebookResponse {

    private final String fbId;
    private final Profile profile;
}
