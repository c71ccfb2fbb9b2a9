/*
 * Tells the service that an invite SMS was sent to a phone number for the given invite id; the
 * Void result class means nothing is read back.
 */
package com.brirelor.android.network.api.invites;

import com.brirelor.android.model.BrirelorResponse;
import com.brirelor.android.model.requests.ReportInviteSmsSentRequest;
import com.brirelor.android.network.api.BrirelorCommand;

public class ReportInviteSmsSentCommand extends BrirelorCommand<Void> {

    private final String phoneNumber;
    private final int inviteId;

    public ReportInviteSmsSentCommand(String phoneNumber, int inviteId) {
        super(Void.class);
        this.phoneNumber = phoneNumber;
        this.inviteId = inviteId;
    }

    @Override
    protected BrirelorResponse<Void> fetchResponse() {
        return getService().reportInviteSmsSent(new ReportInviteSmsSentRequest(phoneNumber, inviteId));
    }
}
