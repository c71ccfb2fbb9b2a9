/*
 * Asks the server to send a confirmation code for a login through the chosen
 * ConfirmationCodeTransport, and returns nothing on success. Unlike the login commands, it leaves
 * shouldUpdateToken false, so no token sync follows.
 */
package com.brirelor.android.network.api.auth;

import com.brirelor.android.model.BrirelorResponse;
import com.brirelor.android.model.auth.ConfirmationCodeTransport;
import com.brirelor.android.model.requests.GetConfirmationCodeRequest;
import com.brirelor.android.network.api.BrirelorCommand;

public class GetLoginConfirmationCodeCommand extends BrirelorCommand<Void> {

    private final String login;
    private final ConfirmationCodeTransport transport;

    //----------------------------------------------------------------------------------------------
    public GetLoginConfirmationCodeCommand(String login, ConfirmationCodeTransport transport) {
        super(Void.class);
        this.login = login;
        this.transport = transport;
    }

    @Override
    protected BrirelorResponse<Void> fetchResponse() {
        return getService().requestConfirmationCode(new GetConfirmationCodeRequest(login, transport));
    }
}
