/*
 * Sends a Profile to the service for update and expects no payload back. The object is held by
 * reference, so edits made to it before fetchResponse runs are included in what is sent.
 */
package com.brirelor.android.network.api.profile;

import com.brirelor.android.model.BrirelorResponse;
import com.brirelor.android.model.profile.Profile;
import com.brirelor.android.model.requests.UpdateProfileRequest;
import com.brirelor.android.network.api.BrirelorCommand;

public class UpdateProfileCommand extends BrirelorCommand<Void> {

    private Profile profile;

    public UpdateProfileCommand(Profile profile) {
        super(Void.class);
        this.profile = profile;
    }

    @Override
    protected BrirelorResponse<Void> fetchResponse() {
        return getService().updateProfile(new UpdateProfileRequest(profile));
    }
}
