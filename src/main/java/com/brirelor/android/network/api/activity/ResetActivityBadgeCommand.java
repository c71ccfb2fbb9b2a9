/*
 * Calls the service's resetActivity endpoint with no arguments. The Void response carries no data,
 * so callers learn only of success or an ApiError.
 */
package com.brirelor.android.network.api.activity;

import com.brirelor.android.model.BrirelorResponse;
import com.brirelor.android.network.api.BrirelorCommand;

public class ResetActivityBadgeCommand extends BrirelorCommand<Void> {

    //----------------------------------------------------------------------------------------------
    public ResetActivityBadgeCommand() {
        super(Void.class);
    }

    @Override
    protected BrirelorResponse<Void> fetchResponse() {
        return getService().resetActivity();
    }
}
