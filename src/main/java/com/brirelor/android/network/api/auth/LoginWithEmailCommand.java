/*
 * Logs in with an email address and a confirmation code sent as a ConfirmEmailRequest, and returns
 * a LoginOtherResponse.
 */
package com.brirelor.android.network.api.auth;

import com.brirelor.android.model.BrirelorResponse;
import com.brirelor.android.model.requests.ConfirmEmailRequest;
import com.brirelor.android.model.requests.LoginOtherResponse;
import com.brirelor.android.network.api.BrirelorCommand;

public class LoginWithEmailCommand extends BrirelorCommand<LoginOtherResponse> {

    private final String email;
    private final String confirmationCode;

    //----------------------------------------------------------------------------------------------
    public LoginWithEmailCommand(String email, String confirmationCode) {
        super(LoginOtherResponse.class);
        this.email = email;
        this.confirmationCode = confirmationCode;
        // The flag is set before the request runs, so the base class syncs the auth token right
        // after the login call, even when the login fails.
        setShouldUpdateToken(true);
    }

    @Override
    protected BrirelorResponse<LoginOtherResponse> fetchResponse() {
        return getService().loginWithEmail(new ConfirmEmailRequest(email, confirmationCode));
    }
}
