/*
 * Fetches the profile through a TimedRequest built fresh on each fetchResponse call, so the
 * command takes no arguments.
 */
package com.brirelor.android.network.api.profile;

import com.brirelor.android.model.BrirelorResponse;
import com.brirelor.android.model.profile.Profile;
import com.brirelor.android.model.requests.TimedRequest;
import com.brirelor.android.network.api.BrirelorCommand;

public class GetProfileCommand extends BrirelorCommand<Profile> {

    public GetProfileCommand() {
        super(Profile.class);
    }

    @Override
    protected BrirelorResponse<Profile> fetchResponse() {
        return getService().getProfile(new TimedRequest());
    }
}
