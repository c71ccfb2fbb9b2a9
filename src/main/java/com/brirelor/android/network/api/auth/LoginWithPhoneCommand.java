/*
 * Logs in with a phone number and a confirmation code sent as a ConfirmPhoneRequest, and returns
 * the same LoginOtherResponse type as the email login.
 */
package com.brirelor.android.network.api.auth;

import com.brirelor.android.model.BrirelorResponse;
import com.brirelor.android.model.requests.ConfirmPhoneRequest;
import com.brirelor.android.model.requests.LoginOtherResponse;
import com.brirelor.android.network.api.BrirelorCommand;

public class LoginWithPhoneCommand extends BrirelorCommand<LoginOtherResponse> {

    private final String phone;
    private final String confirmationCode;

    //----------------------------------------------------------------------------------------------
    public LoginWithPhoneCommand(String phone, String confirmationCode) {
        super(LoginOtherResponse.class);
        this.phone = phone;
        this.confirmationCode = confirmationCode;
        // Turning the flag on here means the auth token sync runs after the login call on every
        // run, before any ApiError for a failed login is thrown.
        setShouldUpdateToken(true);
    }

    @Override
    protected BrirelorResponse<LoginOtherResponse> fetchResponse() {
        return getService().loginWithPhone(new ConfirmPhoneRequest(phone, confirmationCode));
    }
}
