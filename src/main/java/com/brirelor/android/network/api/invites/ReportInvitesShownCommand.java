/*
 * Reports to the service that SMS invites were shown, sending no parameters and expecting no
 * payload.
 */
package com.brirelor.android.network.api.invites;

import com.brirelor.android.model.BrirelorResponse;
import com.brirelor.android.network.api.BrirelorCommand;

public class ReportInvitesShownCommand extends BrirelorCommand<Void> {

    public ReportInvitesShownCommand() {
        super(Void.class);
    }

    @Override
    protected BrirelorResponse<Void> fetchResponse() {
        return getService().markSmsShown();
    }
}
