/*
 * Sends a whole Settings object wrapped in an UpdateSettingsRequest. It returns the Settings
 * object from the server's response, not the one passed in, so callers get whatever the server
 * reports back.
 */
package com.brirelor.android.network.api.activity;

import com.brirelor.android.model.BrirelorResponse;
import com.brirelor.android.model.activity.Settings;
import com.brirelor.android.model.requests.UpdateSettingsRequest;
import com.brirelor.android.network.api.BrirelorCommand;

public class UpdateSettingsCommand extends BrirelorCommand<Settings> {

    private final Settings settings;

    //----------------------------------------------------------------------------------------------
    public UpdateSettingsCommand(Settings settings) {
        super(Settings.class);
        this.settings = settings;
    }

    @Override
    protected BrirelorResponse<Settings> fetchResponse() {
        return getService().updateSettings(new UpdateSettingsRequest(settings));
    }
}
