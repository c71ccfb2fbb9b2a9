/*
 * Fetches Settings from the service with no request argument and returns them as they are once the
 * base class's success check passes.
 */
package com.brirelor.android.network.api.activity;

import com.brirelor.android.model.BrirelorResponse;
import com.brirelor.android.model.activity.Settings;
import com.brirelor.android.network.api.BrirelorCommand;

public class GetSettingsCommand extends BrirelorCommand<Settings> {

    //----------------------------------------------------------------------------------------------
    public GetSettingsCommand() {
        super(Settings.class);
    }

    @Override
    protected BrirelorResponse<Settings> fetchResponse() {
        return getService().getSettings();
    }
}
