/*
 * Command that leaves wake mode: fetchResponse wraps the reason given at construction in an
 * ExitWakeModeRequest and sends it through the service, expecting no payload.
 */
package com.brirelor.android.network.api.wakemode;

import com.brirelor.android.model.BrirelorResponse;
import com.brirelor.android.model.requests.ExitWakeModeRequest;
import com.brirelor.android.network.api.BrirelorCommand;

/**
 * Exits wake mode, telling the server why.
 */
public class ExitWakeModeCommand extends BrirelorCommand<Void> {

    private final ExitWakeModeRequest.Reason reason;

    public ExitWakeModeCommand(ExitWakeModeRequest.Reason reason) {
        super(Void.class);
        this.reason = reason;
    }

    @Override
    protected BrirelorResponse<Void> fetchResponse() {
        // A fresh request object is built on each call, and each one carries the same reason.
        return getService().exitWakeMode(new ExitWakeModeRequest(reason));
    }
}
