/*
 * Logs in by passing a Facebook token in a LoginWithFacebookRequest and returns the
 * LoginWithFacebookResponse.
 */
package com.brirelor.android.network.api.auth;

import com.brirelor.android.model.BrirelorResponse;
import com.brirelor.android.model.requests.LoginWithFacebookRequest;
import com.brirelor.android.model.requests.LoginWithFacebookResponse;
import com.brirelor.android.network.api.BrirelorCommand;

public class LoginWithFacebookCommand extends BrirelorCommand<LoginWithFacebookResponse> {

    private final String facebookToken;

    //----------------------------------------------------------------------------------------------
    public LoginWithFacebookCommand(String facebookToken) {
        super(LoginWithFacebookResponse.class);
        this.facebookToken = facebookToken;
        // With this flag on, the base class syncs the auth token after each fetch, before it
        // checks whether the login succeeded.
        setShouldUpdateToken(true);
    }

    @Override
    protected BrirelorResponse<LoginWithFacebookResponse> fetchResponse() {
        return getService().loginWithFacebook(new LoginWithFacebookRequest(facebookToken));
    }
}
