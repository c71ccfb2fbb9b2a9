package com.brirelor.android.network.api.wakemode;

import com.brirelor.android.model.BrirelorResponse;
import com.brirelor.android.network.api.BrirelorCommand;

/**
 * Enters wake mode. The request has no body and a successful response carries no payload.
 */
public class EnterWakeModeCommand extends BrirelorCommand<Void> {

    public EnterWakeModeCommand() {
        super(Void.class);
    }

    @Override
    protected BrirelorResponse<Void> fetchResponse() {
        return getService().enterWakeMode();
    }
}
